package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import java.io.Serializable;
import java.util.List;

public class AskHotWordOutput extends BaseOutput {
    private List<words> searchWordVOList;

    public List<words> getSearchWordVOList() {
        return searchWordVOList;
    }

    public static class words implements Serializable {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
