package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.HomeProductBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class HomeProduceOutput extends BaseTowOutput {
    private int allPage;
    private List<HomeProductBean> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<HomeProductBean> getDataRows() {
        return dataRows;
    }
}
