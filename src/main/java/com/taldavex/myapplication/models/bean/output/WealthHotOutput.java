/*
 * Holds a list of WealthHotList rows in dataRows together with allPage, an int that defaults to 0
 * when unset; the two are set separately and are never cross-checked.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.WealthHotList;

import java.util.List;

public class WealthHotOutput extends BaseTowOutput {

    private List<WealthHotList> dataRows;
    private int allPage;

    public List<WealthHotList> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<WealthHotList> dataRows) {
        this.dataRows = dataRows;
    }

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }
}
