/*
 * Describes, serializes and parses role plugin definitions. getDescription builds a display label
 * from the source; getPluginXml writes a role element with source, logicCal and extract
 * attributes, plus a roles child for "spec" or a nodes child for "node". parseElement, parseJson
 * and parsePlugin read the definition back from XML, JSON or a map. All three parsers set only the
 * source and its spec or node fields, and none of them sets logicCal or extract.
 */
package com.lc.ibps.bpmn.plugin.usercalc.role.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.role.def.RolePluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.role.runtime.RolePlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

/**
 * 角色插件定义的上下文
 * 
 *
 */
public class RolePluginContext extends AbstractUserCalcPluginContext implements IPluginParser {

    /**
     * For example, source "spec" with role name "经理" gives "指定角色[经理]"; an unknown source gives an
     * empty string.
     */
    @Override
	public String getDescription() {
		RolePluginDefine def=(RolePluginDefine)this.getBpmPluginDefine();
		String source=def.getSource();
		StringBuffer sb=new StringBuffer();
		if("start".equals(source)){
			sb.append("发起人角色");
		}else if("prev".equals(source)){
			sb.append("上一步执行人角色");
		}else if("spec".equals(source)){
			sb.append("指定角色");
			sb.append("[").append(def.getRoleName()).append("]");
		}else if("node".equals(source)){
			sb.append("节点[").append(def.getNodeName()).append("]");
		}
		return sb.toString();
	}

	@Override
	public String getTitle() {
		return "角色";
	}

	@Override
	public Class<? extends RolePlugin> getPluginClass() {
		return RolePlugin.class;
	}

    /**
     * For source "spec", the result is a role element carrying source, logicCal and extract, with
     * a roles child holding roleKey and roleName.
     */
    @Override
    public String getPluginXml() {
        RolePluginDefine def=(RolePluginDefine)this.getBpmPluginDefine();
        String source=def.getSource();
        try {
	        XMLBuilder xmlBuilder = XMLBuilder.create("role")
                    .a("xmlns", "http://www.bpm.example/bpm/plugins/userCalc/role")
                    .a("source", source)
                    .a("logicCal", def.getLogicCal().getKey())
                    .a("extract", def.getExtract().getKey());

            // Sources "start" and "prev" add no child element, because they need no extra fields.
            if ("spec".equals(source)) {
                xmlBuilder.e("roles")
                        .a("roleKey", def.getRoleKey())
                        .a("roleName", def.getRoleName());
            }else if("node".equals(source)){
                // up() moves the builder back to the role element after the nodes child is added.
                xmlBuilder.e("nodes")
						.a("nodeId", def.getNodeId())
						.a("nodeName", def.getNodeName()).up();
			}


	        return xmlBuilder.asString();
        } catch (ParserConfigurationException e) {
        	e.printStackTrace();
        } catch (FactoryConfigurationError e) {
        	e.printStackTrace();
        } catch (TransformerException e) {
        	e.printStackTrace();
        }
        // Reached only after a builder or transformer exception has been printed, so callers
        // receive an empty string instead of an exception.
        return "";
    }

    /**
     * Mirrors getPluginXml, reading source from the role element and the role or node fields from
     * its roles or nodes child.
     */
    @Override
    protected IBpmPluginDefine parseElement(Element element) {

        RolePluginDefine def = new RolePluginDefine();
        String source=element.getAttribute("source");
        def.setSource(source);

        if("spec".equals(source)){
            // Looks up the child element named "roles", the name getPluginXml writes for a
            // specified role.
            Element rolesEl = XmlUtil.getChildNodeByName(element,"roles");

            String roleKey = rolesEl.getAttribute("roleKey");
            String roleName = rolesEl.getAttribute("roleName");

            def.setRoleKey(roleKey);
            def.setRoleName(roleName);
        }else if("node".equals(source)){
			Element memberEl = XmlUtil.getChildNodeByName(element,"nodes");

			String nodeId = memberEl.getAttribute("nodeId");
			String nodeName = memberEl.getAttribute("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);

		}

        return def;
    }

    /**
     * Reads the same keys as parsePlugin, but from a flat JSON object instead of nested elements.
     */
    @Override
    protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
        RolePluginDefine def = new RolePluginDefine();
        String source=pluginJson.getString("source");
        def.setSource(source);

        if("spec".equals(source)){
            String roleKey = pluginJson.getString("roleKey");
            String roleName = pluginJson.getString("roleName");

            def.setRoleKey(roleKey);
            def.setRoleName(roleName);
        }else if("node".equals(source)){
			String nodeId = pluginJson.getString("nodeId");
			String nodeName = pluginJson.getString("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
        return def;
    }

    /**
     * Takes the same flat key layout as parseJson, read through MapUtil.getString.
     */
    @Override
    protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
        RolePluginDefine def = new RolePluginDefine();
        String source=MapUtil.getString(pluginMap,"source");
        def.setSource(source);

        if("spec".equals(source)){
            String roleKey = MapUtil.getString(pluginMap,"roleKey");
            String roleName = MapUtil.getString(pluginMap,"roleName");

            def.setRoleKey(roleKey);
            def.setRoleName(roleName);
        }else if("node".equals(source)){
			String nodeId = MapUtil.getString(pluginMap,"nodeId");
			String nodeName = MapUtil.getString(pluginMap,"nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}

        return def;
    }
}
