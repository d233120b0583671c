/*
 * Plain holder of fields shared by requests: type, action, request id, an extra field and the app
 * version. The no-argument constructor pre-fills appVersion, so every instance carries a version
 * string unless setAppVersion replaces it; the other fields stay null or 0 until set.
 */
package com.obsavel.videodownload.VsCommunity.entity;

public class BaseRequestParam {
    // 数据类型
    public int param_type;
    // 请求动作ID
    public String actionId;
    // 请求之ID
    public String requestId;
    // 额外字段
    public String external;
    // app版本号
    public String appVersion;

    /**
     * Subclasses that call this constructor also inherit the default version.
     */
    public BaseRequestParam() {
        appVersion = "1.1.4";
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getParam_type() {
        return param_type;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
