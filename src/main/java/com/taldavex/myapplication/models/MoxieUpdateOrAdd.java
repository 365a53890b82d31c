/*
 * Request parameters holding a boolean mode flag and an int task type; the inherited toString
 * prints both as JSON.
 */
package com.taldavex.myapplication.models;

public class MoxieUpdateOrAdd extends ParamRequest{
    public boolean isUpdate;//判断 是更新还是新增
    public int paramTaskType;

    public MoxieUpdateOrAdd(boolean isUpdate, int paramTaskType) {
        this.isUpdate = isUpdate;
        this.paramTaskType = paramTaskType;
    }
}
