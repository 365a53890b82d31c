/*
 * Pairs the inherited resultModel with one bbsMsgListBean payload, which stays null until
 * setBbsMsgList assigns it.
 */
package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.newCommunityBean.bbsMsgListBean;

public class ContentTypeOutput extends BaseOutput {

    private bbsMsgListBean bbsMsgList;

    public bbsMsgListBean getBbsMsgList() {
        return bbsMsgList;
    }

    public void setBbsMsgList(bbsMsgListBean bbsMsgList) {
        this.bbsMsgList = bbsMsgList;
    }
}
