/*
 * Holds an Advert list in dataRows on top of BaseTowOutput, stored and returned by reference and
 * null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Advert;

import java.util.List;

public class HomeGridOutput extends BaseTowOutput {

    private List<Advert> dataRows;

    public List<Advert> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<Advert> dataRows) {
        this.dataRows = dataRows;
    }
}
