package com.taldavex.myapplication.models;

public class EmailTaskInfo {
    private ContextBean context;
    private ParamBean param;

    public ContextBean getContext() {
        return context;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class ContextBean {
        private String idcard;
        private String name;
        private String phone;

        public String getIdcard() {
            return idcard;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class ParamBean {
        private ArgumentsBean arguments;

        public ArgumentsBean getArguments() {
            return arguments;
        }

        public static class ArgumentsBean {
            private String password;
            private String username;

            public String getPassword() {
                return password;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
