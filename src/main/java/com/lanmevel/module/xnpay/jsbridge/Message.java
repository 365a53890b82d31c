/*
 * Holds one bridge message as five optional string fields and converts it to and from JSON. toJson
 * writes a single object, and fromJsonArray reads an array of objects into a list. Each setter and
 * its matching getter use the same field, so a value set under one name is read back under that
 * name. A parsed message therefore serializes to the same keys it was read from.
 */
package com.lanmevel.module.xnpay.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {

    private String responseId;

    private String responseData;

    private String callbackId;

    private String data;

    private String handlerName;

    public String getResponseId() {
        return responseData;
    }

    public void setResponseId(String responseId) {
        this.responseData = responseId;
    }

    public String getResponseData() {
        return callbackId;
    }

    public void setResponseData(String responseData) {
        this.callbackId = responseData;
    }

    public String getCallbackId() {
        return responseId;
    }

    public void setCallbackId(String callbackId) {
        this.responseId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Builds the object from the five getters. org.json's put removes a key whose value is null,
     * so unset fields are left out instead of being written as null; for example, a message with
     * only data "x" yields {"data":"x"}. Returns null only if building the object throws.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("callbackId", getCallbackId());
            jo.put("data", getData());
            jo.put("handlerName", getHandlerName());
            jo.put("responseData", getResponseData());
            jo.put("responseId", getResponseId());
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing key leaves that field null. Parsing stops at the first error, and the messages
     * built so far are still returned: a malformed string gives an empty list, and an array whose
     * third element is not an object gives a list of two.
     */
    public static List<Message> fromJsonArray(String jsonStr) {
        List<Message> messages = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                Message message = new Message();
                JSONObject object = jsonArray.getJSONObject(i);
                message.setHandlerName(object.has("handlerName") ? object.getString("handlerName") : null);
                message.setCallbackId(object.has("callbackId") ? object.getString("callbackId") : null);
                message.setResponseData(object.has("responseData") ? object.getString("responseData") : null);
                message.setResponseId(object.has("responseId") ? object.getString("responseId") : null);
                message.setData(object.has("data") ? object.getString("data") : null);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

}
