package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CommunityGrid implements Serializable {
    private String description;
    private int id;
    private String img;
    private int isHot;
    private String name;
    private int notOpen;
    private String type;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getName() {
        return name;
    }

    public int getNotOpen() {
        return notOpen;
    }

    public String getType() {
        return type;
    }
}
