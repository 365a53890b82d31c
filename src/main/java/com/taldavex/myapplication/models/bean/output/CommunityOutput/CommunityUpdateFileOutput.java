package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import java.util.List;

public class CommunityUpdateFileOutput extends BaseOutput {
    private List<String> imagesPaths;

    public List<String> getImagesPaths() {
        return imagesPaths;
    }
}
