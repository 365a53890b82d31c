/*
 * Holds one list of ZxUserInfotList entries on top of BaseTowOutput; setUserInfotList keeps the
 * passed reference, so later changes to that list show through.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ZxUserInfotList;

import java.util.List;

public class ZxUserInfotListOutPut extends BaseTowOutput {
    private List<ZxUserInfotList> userInfotList;

    public List<ZxUserInfotList> getUserInfotList() {
        return userInfotList;
    }

    public void setUserInfotList(List<ZxUserInfotList> userInfotList) {
        this.userInfotList = userInfotList;
    }

}
