package com.taldavex.myapplication.models.bean.output;

public class OrderIdOutput extends BaseTowOutput {
    private int newOrderId;
    private int orderId;
    private int postFlag;

    public int getNewOrderId() {
        return newOrderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPostFlag() {
        return postFlag;
    }
}
