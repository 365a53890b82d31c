package com.lanmevel.uamodule.bean;

/**
 * One tracked record: ids, time and its content.
 */
public class UADataModel {
    private String uuid;
    private String seq_id;
    private String service;
    private String time;
    private UADataContent content;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UADataContent getContent() {
        return content;
    }

    public void setContent(UADataContent content) {
        this.content = content;
    }
}
