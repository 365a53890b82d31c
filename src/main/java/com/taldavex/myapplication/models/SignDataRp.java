/*
 * Sign-in result fields: an int status, the continue-days count as text, and today's score and
 * experience as text. Extending ParamRequest makes toString produce JSON built from these getters.
 */
package com.taldavex.myapplication.models;

public class SignDataRp extends ParamRequest {
    private int signStatus;
    /**
     * The day count is held as a String, so arithmetic needs parsing by the caller, and a
     * non-numeric value passes through unchecked.
     */
    private String continueDays;
    private String todaySignScore;
    private String todaySignExperience;

    public String getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(String continueDays) {
        this.continueDays = continueDays;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getTodaySignExperience() {
        return todaySignExperience;
    }

    public void setTodaySignExperience(String todaySignExperience) {
        this.todaySignExperience = todaySignExperience;
    }

    public String getTodaySignScore() {
        return todaySignScore;
    }

    public void setTodaySignScore(String todaySignScore) {
        this.todaySignScore = todaySignScore;
    }
}
