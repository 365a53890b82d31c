/*
 * Base-output subclass with a reapply int, a unionpayurl string and an applytoken string, each a
 * plain field with direct accessors.
 */
package com.taldavex.myapplication.models.bean.output;

public class NewCardValidateOutput extends BaseTowOutput {

    /**
     * An int code that reads 0 when never set. No meaning for its values is defined here.
     */
    private int reapply;

    private String unionpayurl;

    private String applytoken;

    public String getUnionpayurl() {
        return unionpayurl;
    }

    public void setUnionpayurl(String unionpayurl) {
        this.unionpayurl = unionpayurl;
    }

    public String getApplytoken() {
        return applytoken;
    }

    public void setApplytoken(String applytoken) {
        this.applytoken = applytoken;
    }

    public int getReapply() {
        return reapply;
    }

    public void setReapply(int reapply) {
        this.reapply = reapply;
    }
}
