package com.lc.ibps.bpmn.api.cmd;

/**
 * Stand-in for the engine's task finish command.
 */
public class TaskFinishCmd extends ActionCmd {
}
