/*
 * Plain data holder whose six private String fields Gson fills from the push JSON by field name,
 * so renaming a field breaks that mapping. Each field has a getter and a setter.
 */
package com.soldanix.simulatetrade.bean;

/**
 * A Huawei push payload: the JSON the push carries (id, type, payload, pid, title, url), parsed with Gson.
 */
public class HuaweiBean {
    /**
     * Fields a payload leaves out stay null, so readers must check before use.
     */
    private String id;
    private String type;
    private String payload;
    private String pid;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
