package com.lanmevel.uamodule.bean.output;

import com.lanmevel.uamodule.bean.ExposeData;

/**
 * The recommendation an event reports, sent with it once.
 */
public class UARecommend {
    private String recommend_id;
    private ExposeData expose_data;

    public String getRecommend_id() {
        return recommend_id;
    }

    public void setRecommend_id(String recommend_id) {
        this.recommend_id = recommend_id;
    }

    public ExposeData getExpose_data() {
        return expose_data;
    }

    public void setExpose_data(ExposeData expose_data) {
        this.expose_data = expose_data;
    }
}
