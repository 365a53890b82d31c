package com.taldavex.myapplication.models.bean;

import java.util.List;

public class LoanChannelType {
    private List<Advert> dataRows;
    private String name;

    public List<Advert> getDataRows() {
        return dataRows;
    }

    public String getName() {
        return name;
    }
}
