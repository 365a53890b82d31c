/*
 * Extends EhemReplyOne with a list of ReplyTwoList entries; the setter keeps the given list
 * itself, not a copy, and the list stays null until set.
 */
package com.taldavex.myapplication.models.bean;

import java.util.List;

public class EhemReplyOneList extends EhemReplyOne{

    private List<ReplyTwoList> replyTwoList;

    public List<ReplyTwoList> getReplyTwoList() {
        return replyTwoList;
    }

    public void setReplyTwoList(List<ReplyTwoList> replyTwoList) {
        this.replyTwoList = replyTwoList;
    }
}
