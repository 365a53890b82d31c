/*
 * Pairs the inherited result with a payload of the ResultObjBean type nested in
 * DetailReplyOutput.PageBeanBean, so changing that nested type also changes this payload.
 */
package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class ReplyOutput extends BaseOutput{

    private DetailReplyOutput.PageBeanBean.ResultObjBean replyMsgVO;

    public DetailReplyOutput.PageBeanBean.ResultObjBean getReplyMsgVO() {
        return replyMsgVO;
    }

    public void setReplyMsgVO(DetailReplyOutput.PageBeanBean.ResultObjBean replyMsgVO) {
        this.replyMsgVO = replyMsgVO;
    }
}
