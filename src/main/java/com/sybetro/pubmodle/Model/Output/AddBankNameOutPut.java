package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.AddBankName;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class AddBankNameOutPut extends BaseTowOutput {
    private List<AddBankName> dataRows;

    public List<AddBankName> getDataRows() {
        return dataRows;
    }
}
