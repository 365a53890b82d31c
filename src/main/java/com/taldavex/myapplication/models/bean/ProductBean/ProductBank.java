package com.taldavex.myapplication.models.bean.ProductBean;

import java.io.Serializable;

public class ProductBank implements Serializable {
    private String bankcode;
    private String bankname;

    public String getBankcode() {
        return bankcode;
    }

    public String getBankname() {
        return bankname;
    }
}
