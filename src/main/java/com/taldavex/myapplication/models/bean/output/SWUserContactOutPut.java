/*
 * Wraps a UserContact payload with a canChange flag that defaults to false when unset; the two
 * fields are independent, and neither setter touches the other.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.UserContact;

public class SWUserContactOutPut extends BaseTowOutput {
    private UserContact data;
    private boolean canChange;

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public UserContact getData() {
        return data;
    }

    public void setData(UserContact data) {
        this.data = data;
    }
}
