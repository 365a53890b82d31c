/*
 * Adds an int voteId to the inherited result; a voteId that is never set reads as 0.
 */
package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class CommunityVoteOutput  extends BaseOutput{

    private int voteId;

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
