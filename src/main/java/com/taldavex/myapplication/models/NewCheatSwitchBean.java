package com.taldavex.myapplication.models;

public class NewCheatSwitchBean {
    private DataBean data;
    private ResultRp result;

    public DataBean getData() {
        return data;
    }

    public ResultRp getResult() {
        return result;
    }

    public static class DataBean {
        private String cheat;

        public String getCheat() {
            return cheat;
        }
    }
}
