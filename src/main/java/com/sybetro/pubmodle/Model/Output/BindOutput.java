package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class BindOutput extends BaseTowOutput {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
