package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class ProductOperatorOutput extends BaseTowOutput {
    private Operator data;

    public Operator getData() {
        return data;
    }

    public static class Operator {
        private String mobile;
        private String password;

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }
    }
}
