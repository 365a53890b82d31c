/*
 * Carries one public boolean, set in the constructor, that marks whether saving is needed.
 */
package com.taldavex.myapplication.models;

public class SaveGeTuiClientIdMsg {
    public boolean isNeedSave;

    public SaveGeTuiClientIdMsg(boolean isNeedSave) {
        this.isNeedSave = isNeedSave;
    }
}
