package com.taldavex.myapplication.models.bean.output;

import java.util.List;

public class OrderListOutput extends BaseTowOutput {
    private int countOrder;
    private List<String> roundList;

    public int getCountOrder() {
        return countOrder;
    }

    public List<String> getRoundList() {
        return roundList;
    }
}
