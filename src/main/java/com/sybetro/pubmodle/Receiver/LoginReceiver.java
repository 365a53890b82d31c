package com.sybetro.pubmodle.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "com.sybetro.message" broadcast (a social-security login result) and hands its Intent on.
 */
public class LoginReceiver extends BroadcastReceiver {

    private final LoginReceiverInterface loginInterface;

    public LoginReceiver(LoginReceiverInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loginInterface.setLoginType(intent);
    }
}
