package com.taldavex.myapplication.models;

public class MoxieProgressBean {
    private String bankName;
    private int currentProgress;
    private String description;
    private String inputType;
    private String inputValue;
    private int inputWaitSeconds;
    private String phase;
    private String phaseStatus;
    private String taskId;

    public String getBankName() {
        return bankName;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getDescription() {
        return description;
    }

    public String getInputType() {
        return inputType;
    }

    public String getInputValue() {
        return inputValue;
    }

    public int getInputWaitSeconds() {
        return inputWaitSeconds;
    }

    public String getPhase() {
        return phase;
    }

    public String getPhaseStatus() {
        return phaseStatus;
    }

    public String getTaskId() {
        return taskId;
    }
}
