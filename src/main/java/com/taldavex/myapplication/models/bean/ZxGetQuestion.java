package com.taldavex.myapplication.models.bean;

import java.util.List;

public class ZxGetQuestion {
    private List<answer> answers;
    private String title;

    public List<answer> getAnswers() {
        return answers;
    }

    public String getTitle() {
        return title;
    }
}
