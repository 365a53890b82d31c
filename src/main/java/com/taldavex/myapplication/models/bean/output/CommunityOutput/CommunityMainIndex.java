/*
 * Response model that adds a list of communityType entries to whatever BaseOutput holds. The
 * setter stores the given list reference and the getter returns it unchanged.
 */
package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.newCommunityBean.communityType;

import java.util.List;

public class CommunityMainIndex extends BaseOutput{
    private List<communityType> communityTypeVOList;

    public List<communityType> getCommunityTypeVOList() {
        return communityTypeVOList;
    }

    public void setCommunityTypeVOList(List<communityType> communityTypeVOList) {
        this.communityTypeVOList = communityTypeVOList;
    }
}
