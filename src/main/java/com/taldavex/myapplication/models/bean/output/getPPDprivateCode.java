package com.taldavex.myapplication.models.bean.output;

public class getPPDprivateCode extends BaseTowOutput {
    private String privateKey;

    public String getPrivateKey() {
        return privateKey;
    }
}
