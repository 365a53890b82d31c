package com.taldavex.myapplication.models.bean;

public class UserInfo {
    private String img;
    private String nickName;
    private String phoneNumber;
    private String userId;
    private int autoid;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }
}
