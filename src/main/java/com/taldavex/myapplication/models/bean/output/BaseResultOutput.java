package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.ResultRp;

public class BaseResultOutput {
    private ResultRp result;

    public ResultRp getResult() {
        return result;
    }
}
