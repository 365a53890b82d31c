/*
 * Holds a list of WealthClassifyList rows in dataRows together with allPage, an int that defaults
 * to 0 when unset; the two are set separately, and nothing here checks one against the other.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.WealthClassifyList;

import java.util.List;

public class WealthClassifyListOutput extends BaseTowOutput {

    private List<WealthClassifyList> dataRows;
    private int allPage;

    public List<WealthClassifyList> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<WealthClassifyList> dataRows) {
        this.dataRows = dataRows;
    }

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }
}
