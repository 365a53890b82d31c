package com.taldavex.myapplication.models;

public class LendIndexHome {

    public static class LendIntroductionMsgBOListBean {
    }

    public static class UserMsgBOBean {
    }

    public static class UserRollMsgBOListBean {
    }
}
