/*
 * Describes the user-property calculation plugin to the engine. It supplies the plugin's title and
 * description and binds it to the UserPropPlugin runtime class. It also converts the
 * UserPropPluginDefine to XML, and parses one back from an XML element, a JSON object or a map. In
 * this class, the three parse methods restore only the json query and the description;
 * getPluginXml also writes logicCal and extract attributes.
 */
package com.lc.ibps.bpmn.plugin.usercalc.userprop.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.userprop.def.UserPropPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.userprop.runtime.UserPropPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

/**
 * 用户属性
 * 
 */
public class UserPropPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {

    @Override
    public String getDescription() {
        // The cast assumes the stored define was produced by this context's parse methods.
        UserPropPluginDefine def = (UserPropPluginDefine) this.getBpmPluginDefine();
        return def.getDescription();
    }

    @Override
    public String getTitle() {
        return "用户属性";
    }

    @Override
    public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
        return UserPropPlugin.class;
    }

    @Override
    public String getPluginXml() {
        UserPropPluginDefine def = (UserPropPluginDefine) this.getBpmPluginDefine();

        try {
            // The logicCal and extract attributes are written here and read back by the base's parse.
            XMLBuilder xmlBuilder = XMLBuilder.create("userProp").a("xmlns", "http://www.workflow.example/bpm/plugins/userCalc/userProperty").a("logicCal", def.getLogicCal().getKey()).a("extract", def.getExtract().getKey());
            xmlBuilder.e("json").text(def.getJson());
            xmlBuilder.e("description").text(def.getDescription());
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
        UserPropPluginDefine def = new UserPropPluginDefine();
        // The child element names match those written by getPluginXml, so XML produced there
        // parses back here.
        Element jsonEl = XmlUtil.getChildNodeByName(element, "json");
        Element descEl = XmlUtil.getChildNodeByName(element, "description");

        String json = jsonEl.getTextContent();
        def.setJson(json);
        def.setDescription(descEl.getTextContent());
        return def;
    }
    
    @Override
	protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
    	UserPropPluginDefine def = new UserPropPluginDefine();
		// The JSON form uses the same "json" and "description" keys as the XML children.
		String json = JsonUtil.getString(pluginJson, "json");
		String description = JsonUtil.getString(pluginJson, "description");
		
		def.setJson(json);
        def.setDescription(description);
		
		return def;
	}
    
	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
        UserPropPluginDefine def = new UserPropPluginDefine();
		// The map form reads the same two keys, keeping all three parse paths in agreement.
		String json = MapUtil.getString(pluginMap, "json");
		String description = MapUtil.getString(pluginMap, "description");
		
		def.setJson(json);
        def.setDescription(description);
		
		return def;
	}
}
