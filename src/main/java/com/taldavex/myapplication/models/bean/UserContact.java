package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class UserContact implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
