package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class MyCenterHoldDetailsOutput {
    private List<ClassifyBOListBean> classifyBOList;

    public List<ClassifyBOListBean> getClassifyBOList() {
        return classifyBOList;
    }

    public static class ClassifyBOListBean {
        private List<ProductMsgDetail> adveMsgAssembleBOList;
        private String name;

        public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
            return adveMsgAssembleBOList;
        }

        public String getName() {
            return name;
        }
    }
}
