package com.taldavex.myapplication.models.bean.output;

public class XiaoHuaLoginOutput extends BaseTowOutput {
    private String url;

    public String getUrl() {
        return url;
    }
}
