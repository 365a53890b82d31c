package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class RealName implements Serializable {
    private int id;
    private String img1;
    private String img2;
    private String img3;
    private String imgDomain;

    public int getId() {
        return id;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImgDomain() {
        return imgDomain;
    }
}
