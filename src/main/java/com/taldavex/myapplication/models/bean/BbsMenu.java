package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class BbsMenu implements Serializable {
    private List<MenuSecond> children;
    private String id;
    private String image;
    private String name;

    public List<MenuSecond> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public static class MenuSecond implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
