/*
 * Carries a single boolean, isRemoveMsg, fixed at construction unless setRemoveMsg changes it
 * later.
 */
package com.taldavex.myapplication.models.bean.newCommunityBean;

public class hasMsgEvent {
    private boolean isRemoveMsg;

    public hasMsgEvent(boolean isRemoveMsg) {
        this.isRemoveMsg = isRemoveMsg;
    }

    public boolean isRemoveMsg() {
        return isRemoveMsg;
    }

    public void setRemoveMsg(boolean removeMsg) {
        isRemoveMsg = removeMsg;
    }
}
