/*
 * Carries the same routing fields and JSON conversion as the Api package's
 * VsCommunityRequestParam: a type, an action path, an arbitrary data object and two integer
 * fields.
 */
package com.obsavel.videodownload.VsCommunity.entity;

import com.google.gson.Gson;

public class VsCommunityRequestParam {
    /**
     * Defaults to 0, the type the request thread routes.
     */
    public int param_type = 0;
    public String actionID;
    public Object data = null;
    public int channelID = 0;
    public int HttpMothod = 0;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getParam_type() {
        return param_type;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public int getHttpMothod() {
        return HttpMothod;
    }

    public void setHttpMothod(int httpMothod) {
        HttpMothod = httpMothod;
    }


    /**
     * Builds JSON from data via Gson's tree form; null data gives the text null, and each call
     * creates a new Gson.
     */
    public String getDataToString() {
        Gson gson = new Gson();

        return gson.toJsonTree(getData()).toString();
    }
}
