package com.taldavex.myapplication.models;

public class NewCheatSwitchBean {
    private DataBean data;
    private ResultRp result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ResultRp getResult() {
        return result;
    }

    public void setResult(ResultRp result) {
        this.result = result;
    }

    public static class DataBean {
        private String cheat;

        public String getCheat() {
            return cheat;
        }

        public void setCheat(String cheat) {
            this.cheat = cheat;
        }
    }
}
