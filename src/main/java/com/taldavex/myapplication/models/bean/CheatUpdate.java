package com.taldavex.myapplication.models.bean;

public class CheatUpdate {
    private int progress;

    public CheatUpdate(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
