package com.taldavex.myapplication.models;

public class SWPhoneVerifyData {
    private int nextInput;
    private String pic;
    private Object verifyData;

    public int getNextInput() {
        return nextInput;
    }

    public String getPic() {
        return pic;
    }

    public Object getVerifyData() {
        return verifyData;
    }
}
