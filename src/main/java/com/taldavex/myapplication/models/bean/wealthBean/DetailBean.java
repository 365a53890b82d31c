package com.taldavex.myapplication.models.bean.wealthBean;

import java.io.Serializable;
import java.util.List;

public class DetailBean {
    private DataBean data;
    private String flag;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private AmountMaxBean amountMax;
        private AmountMinBean amountMin;
        private String bllType;
        private String condition;
        private int id;
        private String identification;
        private String imgPath;
        private InterestRateBean interestRate;
        private String lentNum;
        private String link;
        private List<ProductMsgDetail.MaterialObjBean> materialObj;
        private String maxSpeed;
        private String phone;
        private String platformName;
        private RibbonType1Bean ribbonType1;
        private RibbonType2Bean ribbonType2;
        private RibbonType3Bean ribbonType3;
        private String shareContent;
        private String shareImg;
        private String shareLink;
        private String shareTitle;
        private float successRatesStar;
        private List<String> tag;
        private TermMaxBean termMax;
        private TermMinBean termMin;
        private String urltype;
        private boolean hasFQA;
        private boolean isShowDetail;

        public AmountMaxBean getAmountMax() {
            return amountMax;
        }

        public AmountMinBean getAmountMin() {
            return amountMin;
        }

        public String getBllType() {
            return bllType;
        }

        public String getCondition() {
            return condition;
        }

        public int getId() {
            return id;
        }

        public String getIdentification() {
            return identification;
        }

        public String getImgPath() {
            return imgPath;
        }

        public InterestRateBean getInterestRate() {
            return interestRate;
        }

        public String getLentNum() {
            return lentNum;
        }

        public String getLink() {
            return link;
        }

        public List<ProductMsgDetail.MaterialObjBean> getMaterialObj() {
            return materialObj;
        }

        public String getMaxSpeed() {
            return maxSpeed;
        }

        public String getPhone() {
            return phone;
        }

        public String getPlatformName() {
            return platformName;
        }

        public RibbonType1Bean getRibbonType1() {
            return ribbonType1;
        }

        public RibbonType2Bean getRibbonType2() {
            return ribbonType2;
        }

        public RibbonType3Bean getRibbonType3() {
            return ribbonType3;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public float getSuccessRatesStar() {
            return successRatesStar;
        }

        public List<String> getTag() {
            return tag;
        }

        public TermMaxBean getTermMax() {
            return termMax;
        }

        public TermMinBean getTermMin() {
            return termMin;
        }

        public String getUrltype() {
            return urltype;
        }

        public boolean isHasFQA() {
            return hasFQA;
        }

        public boolean isIsShowDetail() {
            return isShowDetail;
        }

        public static class AmountMaxBean implements Serializable {
            private int value;

            public int getValue() {
                return value;
            }
        }

        public static class AmountMinBean implements Serializable {
            private int value;

            public int getValue() {
                return value;
            }
        }

        public static class InterestRateBean implements Serializable {
            private int type;
            private double value;

            public int getType() {
                return type;
            }

            public double getValue() {
                return value;
            }
        }

        public static class RibbonType1Bean implements Serializable {
            private String imgSrc;

            public String getImgSrc() {
                return imgSrc;
            }
        }

        public static class RibbonType2Bean implements Serializable {
            private String imgSrc;

            public String getImgSrc() {
                return imgSrc;
            }
        }

        public static class RibbonType3Bean implements Serializable {
            private String imgSrc;

            public String getImgSrc() {
                return imgSrc;
            }
        }

        public static class TermMaxBean implements Serializable {
            private int value;

            public int getValue() {
                return value;
            }
        }

        public static class TermMinBean implements Serializable {
            private int value;

            public int getValue() {
                return value;
            }
        }
    }
}
