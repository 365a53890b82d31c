/*
 * Bundles a task id string with two boolean refresh flags. The only constructor sets all three
 * together, and the fields stay public and mutable afterwards.
 */
package com.taldavex.myapplication.models;

public class MoxieApiTaskId{
    public String mxTaskId;
    public boolean isNeedrefreshBy5CSecond;
    public boolean isNeedXnMainRefershByTaskid;

    public MoxieApiTaskId(String mxTaskId,boolean isNeedrefreshBy5CSecond,boolean isNeedXnMainRefershByTaskid) {
        this.mxTaskId = mxTaskId;
        this.isNeedrefreshBy5CSecond = isNeedrefreshBy5CSecond;
        this.isNeedXnMainRefershByTaskid = isNeedXnMainRefershByTaskid;
    }
}
