/*
 * Design-time context for the org-manager user calculation rule. It reads a definition from an XML
 * element, a JSON object or a map, writes a definition back as XML, and builds a readable
 * description. All of these branch on the same source value: "spec" carries an org key and name,
 * "var" an executor variable, and "node" a node id and name, while "start" and "prev" carry only
 * the source itself. getDescription and getPluginXml cast getBpmPluginDefine() to
 * OrgManagerPluginDefine, so a definition of that type must be set before either is called.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orgmanager.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.orgmanager.def.OrgManagerPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.orgmanager.runtime.OrgManagerPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

/**
 * 组织负责人插件
 *
 */
public class OrgManagerPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {

    /**
     * 返回规则的描述。
     */
    @Override
    public String getDescription() {
        OrgManagerPluginDefine def = (OrgManagerPluginDefine) getBpmPluginDefine();
        String source = def.getSource();

        // Any other source value leaves the buffer empty, so the description is an empty string.
        StringBuffer sb = new StringBuffer();
        if ("start".equals(source)) {
            sb.append("发起人组织");
        } else if ("prev".equals(source)) {
            sb.append("上一步执行人组织");
        } else if ("var".equals(source)) {
            // For a variable source, the description shows only the variable's name, read through
            // getVar().
            sb.append("组织变量[" + def.getVar().getName() + "]");
        } else if ("spec".equals(source)) {
            sb.append("指定组织");
            sb.append("[");
            sb.append(def.getOrgName());
            sb.append("]");
        } else if ("node".equals(source)) {
            // For example, a node named "Approve" yields "节点[Approve]".
            sb.append("节点[").append(def.getNodeName()).append("]");
        }
        return sb.toString();
    }

    /**
     * 返回规则的名称
     */
    @Override
    public String getTitle() {
        return "组织负责人";
    }

    @Override
    public Class<? extends OrgManagerPlugin> getPluginClass() {
        // Names the runtime class that evaluates definitions built by this context.
        return OrgManagerPlugin.class;
    }

    @Override
    public String getPluginXml() {
        OrgManagerPluginDefine def = (OrgManagerPluginDefine) getBpmPluginDefine();
        String source = def.getSource();

        try {
            // The root element always carries source, logicCal and extract. getKey is called on
            // both the logic calculation and the extract value, so neither may be null when
            // serializing.
            XMLBuilder xmlBuilder = XMLBuilder.create("orgManager").a("xmlns", "http://www.bpm-vendor.example/bpm/plugins/userCalc/orgManager").a("source", source).a("logicCal", def.getLogicCal().getKey()).a("extract", def.getExtract().getKey());
            if ("spec".equals(source)) {
                // The attribute names orgKey and orgName match what parseElement reads back from
                // the "orgs" child.
                xmlBuilder.e("orgs").a("orgKey", def.getOrgKey()).a("orgName", def.getOrgName());
            } else if ("var".equals(source)) {
                // Writes the five executor variable attributes that parseElement reads back from
                // the "executorVar" child.
                xmlBuilder.e("executorVar").a("source", def.getExecutorVar().getSource()).a("name", def.getExecutorVar().getName()).a("value", def.getExecutorVar().getValue()).a("executorType", def.getExecutorVar().getExecutorType()).a("valType", def.getExecutorVar().getValType()).up();
            } else if ("node".equals(source)) {
                xmlBuilder.e("nodes").a("nodeId", def.getNodeId()).a("nodeName", def.getNodeName()).up();
            }
            return xmlBuilder.asString();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (FactoryConfigurationError e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected IBpmPluginDefine parseElement(Element element) {
        OrgManagerPluginDefine def = new OrgManagerPluginDefine();

        // A missing attribute gives a source that matches no branch, so the definition carries
        // only that source.
        String source = element.getAttribute("source");
        def.setSource(source);

        if ("spec".equals(source)) {
            // The "orgs" child is used without a null check, so a "spec" element must contain it.
            Element orgsEl = XmlUtil.getChildNodeByName(element, "orgs");
            String orgAlias = orgsEl.getAttribute("orgKey");
            String orgName = orgsEl.getAttribute("orgName");
            def.setOrgKey(orgAlias);
            def.setOrgName(orgName);
        } else if ("var".equals(source)) {
            Element varEl = XmlUtil.getChildNodeByName(element, "executorVar");
            String varSource = varEl.getAttribute("source");
            String valType = varEl.getAttribute("valType");
            String executorType = varEl.getAttribute("executorType");
            String name = varEl.getAttribute("name");
            String value = varEl.getAttribute("value");
            // The constructor takes source, name, executorType, valType and value, in that order,
            // which differs from the order the attributes are read above.
            ExecutorVar executorVar = new ExecutorVar(varSource, name, executorType, valType, value);
            def.setExecutorVar(executorVar);
        } else if ("node".equals(source)) {
            // A "node" element must contain a "nodes" child, because its result is used directly.
            Element memberEl = XmlUtil.getChildNodeByName(element, "nodes");
            String nodeId = memberEl.getAttribute("nodeId");
            String nodeName = memberEl.getAttribute("nodeName");
            def.setNodeId(nodeId);
            def.setNodeName(nodeName);
        }

        return def;
    }

    @Override
    protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
        OrgManagerPluginDefine def = new OrgManagerPluginDefine();
        // With net.sf.json, getString throws a JSONException when the key is missing, so every
        // JSON definition needs "source", and the chosen branch needs its own keys.
        String source = pluginJson.getString("source");
        def.setSource(source);

        if ("spec".equals(source)) {
            String orgAlias = pluginJson.getString("orgKey");
            String orgName = pluginJson.getString("orgName");
            def.setOrgKey(orgAlias);
            def.setOrgName(orgName);
        } else if ("var".equals(source)) {
            JSONObject var = pluginJson.getJSONObject("executorVar");
            // The nested "executorVar" object is mapped onto an ExecutorVar bean by matching
            // property names.
            ExecutorVar executorVar = (ExecutorVar) JSONObject.toBean(var, ExecutorVar.class);
            def.setExecutorVar(executorVar);
        } else if ("node".equals(source)) {
            String nodeId = pluginJson.getString("nodeId");
            String nodeName = pluginJson.getString("nodeName");
            def.setNodeId(nodeId);
            def.setNodeName(nodeName);
        }

        return def;
    }

    @Override
    protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
        OrgManagerPluginDefine def = new OrgManagerPluginDefine();
        // Here the same keys as parseJson are read from a flat map, so the definition can be built
        // from either form.
        String source = MapUtil.getString(pluginMap, "source");
        def.setSource(source);

        if ("spec".equals(source)) {
            String orgAlias = MapUtil.getString(pluginMap, "orgKey");
            String orgName = MapUtil.getString(pluginMap, "orgName");
            def.setOrgKey(orgAlias);
            def.setOrgName(orgName);
        } else if ("var".equals(source)) {
            // In map form, the executor variable is held as a JSON string and is deserialized with
            // Jackson rather than read as a nested object.
            String var = MapUtil.getString(pluginMap, "executorVar");
            ExecutorVar executorVar = JacksonUtil.getDTO(var, ExecutorVar.class);
            def.setExecutorVar(executorVar);
        } else if ("node".equals(source)) {
            String nodeId = MapUtil.getString(pluginMap, "nodeId");
            String nodeName = MapUtil.getString(pluginMap, "nodeName");
            def.setNodeId(nodeId);
            def.setNodeName(nodeName);
        }

        return def;
    }
}
