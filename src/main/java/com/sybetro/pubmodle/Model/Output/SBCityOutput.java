package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.SheBaoProvince;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class SBCityOutput extends BaseTowOutput {
    private List<SheBaoProvince> dataRows;

    public List<SheBaoProvince> getDataRows() {
        return dataRows;
    }
}
