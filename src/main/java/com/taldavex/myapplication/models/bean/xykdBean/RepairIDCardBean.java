package com.taldavex.myapplication.models.bean.xykdBean;

public class RepairIDCardBean {

    public static class ResultBean {

        public static class IdBackUrlBean {
        }

        public static class IdFrontUrlBean {
        }

        public static class IdHandUrlBean {
        }
    }
}
