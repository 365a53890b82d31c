package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import java.util.List;

public class CommunityTagOutput extends BaseOutput {
    private List<NoteTag> communityTypeVOList;

    public List<NoteTag> getCommunityTypeVOList() {
        return communityTypeVOList;
    }

    public static class NoteTag {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
