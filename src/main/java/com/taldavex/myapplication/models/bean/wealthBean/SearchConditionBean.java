package com.taldavex.myapplication.models.bean.wealthBean;

import com.taldavex.myapplication.models.ResultRp;

import java.util.List;

public class SearchConditionBean {
    private DataBean data;
    private String flag;
    private String msg;
    private ResultRp result;

    public DataBean getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ResultRp getResult() {
        return result;
    }

    public static class DataBean {
        private List<TermListBean> amountList;
        private List<CategoryListBean> categoryList;
        private FloatingConfigBOBean floatingConfigBO;
        private List<TermListBean> loanAmountBOList;
        private List<CategoryListBean> loanCategoryBOList;
        private List<TermListBean> loanTermBOList;
        private List<TermListBean> termList;

        public List<TermListBean> getAmountList() {
            return amountList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public FloatingConfigBOBean getFloatingConfigBO() {
            return floatingConfigBO;
        }

        public List<TermListBean> getLoanAmountBOList() {
            return loanAmountBOList;
        }

        public List<CategoryListBean> getLoanCategoryBOList() {
            return loanCategoryBOList;
        }

        public List<TermListBean> getLoanTermBOList() {
            return loanTermBOList;
        }

        public List<TermListBean> getTermList() {
            return termList;
        }

        public static class FloatingConfigBOBean {
            private String logo;
            private String url;
            private boolean control;

            public String getLogo() {
                return logo;
            }

            public String getUrl() {
                return url;
            }

            public boolean isControl() {
                return control;
            }
        }

        public static class CategoryListBean {
            private String icon;
            private String id;
            private String logUrl;
            private String name;
            private String statisticsId;
            private String value;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getLogUrl() {
                return logUrl;
            }

            public String getName() {
                return name;
            }

            public String getStatisticsId() {
                return statisticsId;
            }

            public String getValue() {
                return value;
            }
        }

        public static class TermListBean {
            private String id;
            private int max;
            private int min;
            private String name;
            private String statisticsId;

            public String getId() {
                return id;
            }

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }

            public String getName() {
                return name;
            }

            public String getStatisticsId() {
                return statisticsId;
            }
        }
    }
}
