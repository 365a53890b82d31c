package com.taldavex.myapplication.models.bean.homebean;

import java.util.List;

public class CardMsgBOBean {

    public static class DataListBean {
        private List<String> introduceList;
        private String logo;
        private String maximum;
        private String name;
        private String titleColor;

        public List<String> getIntroduceList() {
            return introduceList;
        }

        public String getLogo() {
            return logo;
        }

        public String getMaximum() {
            return maximum;
        }

        public String getName() {
            return name;
        }

        public String getTitleColor() {
            return titleColor;
        }
    }
}
