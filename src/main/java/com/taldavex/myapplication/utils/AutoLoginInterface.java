package com.taldavex.myapplication.utils;

import com.taldavex.myapplication.models.bean.output.LoginOutput;

public interface AutoLoginInterface {

    /** The report site answered the login; output's code and msg tell how it went. */
    void onAutoLoginSuccess(LoginOutput output, String userName, String password, String autoId);

    /** No answer could be had (network, server or unreadable reply). */
    void onAutoLoginFailed();
}
