/*
 * Base for the community responses: it holds one resultModel that each subclass here inherits next
 * to its own payload field.
 */
package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.newCommunityBean.resultModel;

public class BaseOutput {

    private resultModel result;

    public resultModel getResult() {
        return result;
    }

    public void setResult(resultModel result) {
        this.result = result;
    }
}
