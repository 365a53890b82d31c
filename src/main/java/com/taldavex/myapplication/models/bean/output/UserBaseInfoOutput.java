/*
 * Wraps one UserBaseInfos under the field userBasicMsgBO on top of BaseResultOutput; the getter
 * returns null until the setter stores a value.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.UserBaseInfos;

public class UserBaseInfoOutput extends BaseResultOutput {

    private UserBaseInfos userBasicMsgBO;

    public UserBaseInfos getUserBasicMsgBO() {
        return userBasicMsgBO;
    }

    public void setUserBasicMsgBO(UserBaseInfos userBasicMsgBO) {
        this.userBasicMsgBO = userBasicMsgBO;
    }
}
