package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.Login;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class LoginOutPut extends BaseTowOutput {
    private Login data;

    public Login getData() {
        return data;
    }
}
