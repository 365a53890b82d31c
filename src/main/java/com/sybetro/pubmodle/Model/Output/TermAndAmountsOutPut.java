package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.TermAndAmounts;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class TermAndAmountsOutPut extends BaseTowOutput {
    private TermAndAmounts data;

    public TermAndAmounts getData() {
        return data;
    }
}
