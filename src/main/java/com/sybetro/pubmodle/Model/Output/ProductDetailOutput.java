package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductDetailBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class ProductDetailOutput extends BaseTowOutput {
    private ProductDetailBean loan;
    private String reasonDetail;
    private String refuseReason;
    private String url;
    private boolean canApply;

    public ProductDetailBean getLoan() {
        return loan;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanApply() {
        return canApply;
    }
}
