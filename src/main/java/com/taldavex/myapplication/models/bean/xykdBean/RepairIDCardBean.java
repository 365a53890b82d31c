package com.taldavex.myapplication.models.bean.xykdBean;

public class RepairIDCardBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String flowId;
        private IdBackUrlBean idBackUrl;
        private IdFrontUrlBean idFrontUrl;
        private IdHandUrlBean idHandUrl;
        private String userId;

        public String getFlowId() {
            return flowId;
        }

        public IdBackUrlBean getIdBackUrl() {
            return idBackUrl;
        }

        public IdFrontUrlBean getIdFrontUrl() {
            return idFrontUrl;
        }

        public IdHandUrlBean getIdHandUrl() {
            return idHandUrl;
        }

        public String getUserId() {
            return userId;
        }

        public static class IdBackUrlBean {
            private String flag;
            private String idBackUrl;

            public String getFlag() {
                return flag;
            }

            public String getIdBackUrl() {
                return idBackUrl;
            }
        }

        public static class IdFrontUrlBean {
            private String flag;
            private String idFrontUrl;

            public String getFlag() {
                return flag;
            }

            public String getIdFrontUrl() {
                return idFrontUrl;
            }
        }

        public static class IdHandUrlBean {
            private String flag;
            private String idHandUrl;

            public String getFlag() {
                return flag;
            }

            public String getIdHandUrl() {
                return idHandUrl;
            }
        }
    }
}
