/*
 * Plain holder for three string identifiers, each with its own getter and setter and no checks.
 */
package com.sybetro.pubmodle.Model.ocrmodule;

public class LivenessCallModule {

    private String liveness_data_id;
    private String request_id;
    /**
     * This is independent of liveness_data_id despite naming the same id in camelCase. Setting one
     * never updates the other.
     */
    private String livenessDataId;

    public String getLiveness_data_id() {
        return liveness_data_id;
    }

    public void setLiveness_data_id(String liveness_data_id) {
        this.liveness_data_id = liveness_data_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getLivenessDataId() {
        return livenessDataId;
    }

    public void setLivenessDataId(String livenessDataId) {
        this.livenessDataId = livenessDataId;
    }

}
