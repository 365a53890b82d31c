package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ShebaoListBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class SwitchSBOutput extends BaseTowOutput {
    private List<ShebaoListBean> dataRows;

    public List<ShebaoListBean> getDataRows() {
        return dataRows;
    }
}
