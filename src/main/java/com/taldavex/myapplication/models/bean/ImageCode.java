/*
 * Holds five independent String values, each null until set, behind plain getters and setters. It
 * has no logic, validation or links between fields, so any meaning or pairing among picToken,
 * picCode, picType, backgroundPic and slidePic is decided by the code that fills and reads it.
 */
package com.taldavex.myapplication.models.bean;

public class ImageCode {
    private String picToken;
    private String picCode;
    private String picType;
    private String backgroundPic;
    private String slidePic;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getSlidePic() {
        return slidePic;
    }

    public void setSlidePic(String slidePic) {
        this.slidePic = slidePic;
    }
}
