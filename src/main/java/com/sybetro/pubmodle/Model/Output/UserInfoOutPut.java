package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.Operator;
import com.sybetro.pubmodle.Model.RealName;
import com.sybetro.pubmodle.Model.UserBank;
import com.taldavex.myapplication.models.bean.UserBase;
import com.taldavex.myapplication.models.bean.UserContact;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class UserInfoOutPut extends BaseTowOutput {
    private UserContact contact;
    private Operator operator;
    private RealName realName;
    private UserBank userBank;
    private UserBase userBase;
    private boolean canChange;
    private boolean state1;
    private boolean state2;
    private boolean state3;
    private boolean state4;
    private boolean state5;

    public UserContact getContact() {
        return contact;
    }

    public Operator getOperator() {
        return operator;
    }

    public RealName getRealName() {
        return realName;
    }

    public UserBank getUserBank() {
        return userBank;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public boolean isState1() {
        return state1;
    }

    public boolean isState2() {
        return state2;
    }

    public boolean isState3() {
        return state3;
    }

    public boolean isState4() {
        return state4;
    }

    public boolean isState5() {
        return state5;
    }
}
