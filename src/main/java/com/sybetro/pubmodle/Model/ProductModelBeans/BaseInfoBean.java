package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.util.List;

public class BaseInfoBean {
    private List<DatasBean> datas;
    private String flag;
    private String msg;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public static class DatasBean {
        private String column;
        private List<OptionsBean> options;
        private String placeholder;
        private String textColumn;
        private String textValue;
        private String title;
        private String type;
        private String value;
        private String viewMark;

        public String getColumn() {
            return column;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getTextColumn() {
            return textColumn;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getViewMark() {
            return viewMark;
        }

        public static class OptionsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
