package com.taldavex.myapplication.utils.ClearEditTextUtil;

public interface ClearEditTextInterface {

    /** The clear icon emptied the field. */
    void onClear();
}
