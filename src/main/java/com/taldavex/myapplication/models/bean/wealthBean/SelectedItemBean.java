package com.taldavex.myapplication.models.bean.wealthBean;

import java.io.Serializable;

public class SelectedItemBean implements Serializable {
    private String max;
    private String min;

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = String.valueOf(max);
    }

    public void setMin(int min) {
        this.min = String.valueOf(min);
    }
}
