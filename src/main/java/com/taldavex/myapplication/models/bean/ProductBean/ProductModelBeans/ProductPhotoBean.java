package com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans;

public class ProductPhotoBean {
    private String backPic;
    private String frontPic;
    private String headPic;
    private String idCardNO;
    private String realName;

    public String getBackPic() {
        return backPic;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public String getRealName() {
        return realName;
    }
}
