package com.taldavex.myapplication.models.bean.ProductBean;

import java.io.Serializable;
import java.util.List;

public class ProductDetailBean implements Serializable {
    private String loanDetailTitle;
    private String loanDetailURL;
    private AgreementBean agreement;
    private IssuesBean issues;

    public String getLoanDetailTitle() {
        return loanDetailTitle;
    }

    public String getLoanDetailURL() {
        return loanDetailURL;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public IssuesBean getIssues() {
        return issues;
    }

    public static class AgreementBean implements Serializable {
        private List<BaseKeyValue> agreements;
        private boolean visible;

        public List<BaseKeyValue> getAgreements() {
            return agreements;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    public static class IssuesBean implements Serializable {
        private String link;
        private boolean visible;

        public String getLink() {
            return link;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
