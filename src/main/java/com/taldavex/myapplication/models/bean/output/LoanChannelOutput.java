/*
 * Base-output subclass that carries one list of LoanChannelType under the name content. The getter
 * returns the stored reference, which is null if nothing was set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.LoanChannelType;

import java.util.List;

public class LoanChannelOutput extends BaseTowOutput {
    private List<LoanChannelType> content;

    public List<LoanChannelType> getContent() {
        return content;
    }

    public void setContent(List<LoanChannelType> content) {
        this.content = content;
    }
}
