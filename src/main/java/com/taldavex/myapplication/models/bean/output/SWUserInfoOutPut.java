/*
 * Wraps a UserBase payload with a canChange flag that defaults to false when unset; the two fields
 * are independent, and neither setter touches the other.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.UserBase;

public class SWUserInfoOutPut extends BaseTowOutput {
    private UserBase data;
    private boolean canChange;

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public UserBase getData() {
        return data;
    }

    public void setData(UserBase data) {
        this.data = data;
    }
}
