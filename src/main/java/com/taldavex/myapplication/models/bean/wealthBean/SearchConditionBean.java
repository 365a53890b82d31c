package com.taldavex.myapplication.models.bean.wealthBean;

public class SearchConditionBean {

    public static class DataBean {

        public static class FloatingConfigBOBean {
        }

        public static class CategoryListBean {
        }

        public static class TermListBean {
        }
    }

    public static class ResultBean {
    }
}
