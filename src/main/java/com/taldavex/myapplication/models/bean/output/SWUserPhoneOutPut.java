package com.taldavex.myapplication.models.bean.output;

public class SWUserPhoneOutPut extends BaseTowOutput {
    private Phone data;

    public Phone getData() {
        return data;
    }

    public static class Phone {
        private String mobile;
        private String servicePwd;

        public String getMobile() {
            return mobile;
        }

        public String getServicePwd() {
            return servicePwd;
        }
    }
}
