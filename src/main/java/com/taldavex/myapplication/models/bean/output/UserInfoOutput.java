package com.taldavex.myapplication.models.bean.output;

public class UserInfoOutput {

    public static class AccountInfoBOBean {
    }

    public static class CouponBOBean {
    }

    public static class IntegralBOBean {
    }

    public static class ResultBean {
    }

    public static class UserMsgAssistBOBean {
    }
}
