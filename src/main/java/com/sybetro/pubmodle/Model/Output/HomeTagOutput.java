package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.HomeTag;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class HomeTagOutput extends BaseTowOutput {
    private List<HomeTag> data;

    public List<HomeTag> getData() {
        return data;
    }
}
