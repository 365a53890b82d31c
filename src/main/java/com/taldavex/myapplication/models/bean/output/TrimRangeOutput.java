package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.TrimRange;

import java.util.List;

public class TrimRangeOutput extends BaseTowOutput {
    private List<TrimRange> dataRows;
    private int type;

    public List<TrimRange> getDataRows() {
        return dataRows;
    }

    public int getType() {
        return type;
    }
}
