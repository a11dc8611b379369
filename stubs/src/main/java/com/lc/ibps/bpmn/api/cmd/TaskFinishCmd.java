/*
 * Stand-in for the engine's task finish command.
 */
package com.lc.ibps.bpmn.api.cmd;

public class TaskFinishCmd extends ActionCmd {
}
