/*
 * Holds a list of SearchCredit entries in data; setData keeps the reference it is given, and the
 * field is null, not empty, when never set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.SearchCredit;

import java.util.List;

public class SearchCreditOutput extends BaseTowOutput {
    private List<SearchCredit> data;

    public List<SearchCredit> getData() {
        return data;
    }

    public void setData(List<SearchCredit> data) {
        this.data = data;
    }
}
