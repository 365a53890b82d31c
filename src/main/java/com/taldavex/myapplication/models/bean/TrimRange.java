package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class TrimRange implements Serializable {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
