package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class LoanClassifyBean {
    private List<ProductMsgDetail> adveMsgAssembleBOList;
    private BindQueryConfigBOBean bindQueryConfigBO;
    private List<ProductMsgDetail> productMsgBOList;

    public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
        return adveMsgAssembleBOList;
    }

    public BindQueryConfigBOBean getBindQueryConfigBO() {
        return bindQueryConfigBO;
    }

    public List<ProductMsgDetail> getProductMsgBOList() {
        return productMsgBOList;
    }

    public static class BindQueryConfigBOBean {
        private String icon;
        private String type;

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }
    }
}
