/*
 * Holds one message passed through the page's JavaScript bridge. A call carries handlerName, data
 * and callbackId, while a reply carries responseId and responseData. fromJson and toJson convert
 * between this object and a JSON string using the same five keys.
 */
package com.nortevio.jsbridge;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BridgeMessage {

	public String callbackId;
	public String responseId;
	public String responseData;
	public String data;
	public String handlerName;

    /**
     * Each absent key leaves its field null. On a JSONException the stack trace is printed and the
     * message is still returned, never null, keeping only the fields set before the failure;
     * malformed text leaves all five null.
     */
    public static BridgeMessage fromJson(String json){
        BridgeMessage msg = new BridgeMessage();
        try{
            JSONObject obj = new JSONObject(json);
            msg.setHandlerName(obj.has("handlerName")?obj.getString("handlerName"):null);
            msg.setCallbackId(obj.has("callbackId")?obj.getString("callbackId"):null);
            msg.setResponseData(obj.has("responseData")?obj.getString("responseData"):null);
            msg.setResponseId(obj.has("responseId")?obj.getString("responseId"):null);
            msg.setData(obj.has("data")? obj.getString("data"):null);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return msg;
    }
    
	public String getCallbackId() {
		return callbackId;
	}
	public String getData() {
		return data;
	}
	public String getHandlerName() {
		return handlerName;
	}
	public String getResponseData() {
		return responseData;
	}
	public String getResponseId() {
		return responseId;
	}
	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}
	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}
	/**
	 * JSONObject.put with a null value removes the key, so null fields are left out. For example,
	 * a call with no response fields yields only callbackId, data and handlerName. Null is
	 * returned only if a put throws.
	 */
	public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("callbackId", getCallbackId());
            obj.put("data", getData());
            obj.put("handlerName", getHandlerName());
            obj.put("responseData", getResponseData());
            obj.put("responseId", getResponseId());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

		return NBSJSONObjectInstrumentation.toString(obj);
	}

}
