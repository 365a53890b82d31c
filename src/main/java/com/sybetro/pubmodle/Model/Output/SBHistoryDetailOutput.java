package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.SBDetail;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class SBHistoryDetailOutput extends BaseTowOutput {
    private List<SBDetail> details;

    public List<SBDetail> getDetails() {
        return details;
    }
}
