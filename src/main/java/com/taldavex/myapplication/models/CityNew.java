package com.taldavex.myapplication.models;

public class CityNew {
    private int id;
    private String code;
    private String name;
    private String parentId;
    private int level;

    public CityNew(int id, String code, String name, String parentId, int level) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentId = parentId;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }
}
