package com.taldavex.myapplication.models;

import java.util.List;

public class ServiceClassifyAndChoice {
    private List<ChoiceListBean> choiceList;
    private List<ClassifyListBean> classifyList;

    public List<ChoiceListBean> getChoiceList() {
        return choiceList;
    }

    public List<ClassifyListBean> getClassifyList() {
        return classifyList;
    }

    public static class ClassifyListBean {
        private String id;
        private String name;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class ChoiceListBean {
        private String id;
        private String name;
        private String picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
