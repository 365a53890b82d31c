package com.sybetro.pubmodle.Model.ProductModelBeans;

public class OcrInitBean {
    private DataBean data;
    private String msg;
    private boolean flag;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFlag() {
        return flag;
    }

    public static class DataBean {
        private OcrInfoBean ocrInfo;
        private boolean isVerified;

        public OcrInfoBean getOcrInfo() {
            return ocrInfo;
        }

        public boolean isIsVerified() {
            return isVerified;
        }

        public static class OcrInfoBean {
            private String address;
            private String backPic;
            private String birthDay;
            private String expirationDate;
            private String frontPic;
            private String gender;
            private String idCardNO;
            private String livenessAction;
            private String livenessDataId;
            private String nation;
            private String realName;
            private String signDepartment;

            public String getAddress() {
                return address;
            }

            public String getBackPic() {
                return backPic;
            }

            public String getBirthDay() {
                return birthDay;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public String getFrontPic() {
                return frontPic;
            }

            public String getGender() {
                return gender;
            }

            public String getIdCardNO() {
                return idCardNO;
            }

            public String getLivenessAction() {
                return livenessAction;
            }

            public String getLivenessDataId() {
                return livenessDataId;
            }

            public String getNation() {
                return nation;
            }

            public String getRealName() {
                return realName;
            }

            public String getSignDepartment() {
                return signDepartment;
            }
        }
    }
}
