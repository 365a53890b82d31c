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

    public void setAdveMsgAssembleBOList(List<ProductMsgDetail> adveMsgAssembleBOList) {
        this.adveMsgAssembleBOList = adveMsgAssembleBOList;
    }

    public BindQueryConfigBOBean getBindQueryConfigBO() {
        return bindQueryConfigBO;
    }

    public void setBindQueryConfigBO(BindQueryConfigBOBean bindQueryConfigBO) {
        this.bindQueryConfigBO = bindQueryConfigBO;
    }

    public List<ProductMsgDetail> getProductMsgBOList() {
        return productMsgBOList;
    }

    public void setProductMsgBOList(List<ProductMsgDetail> productMsgBOList) {
        this.productMsgBOList = productMsgBOList;
    }

    public static class BindQueryConfigBOBean {
        private String icon;
        private String type;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
