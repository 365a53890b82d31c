package com.sybetro.pubmodle.Model;

public class TermKeyValue {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
