package com.taldavex.myapplication.models;

public class EmailTaskInfo {

    public static class ContextBean {
    }

    public static class ParamBean {

        public static class ArgumentsBean {
        }
    }
}
