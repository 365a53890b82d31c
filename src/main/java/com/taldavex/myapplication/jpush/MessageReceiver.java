/*
 * Turns com.sybetro.message broadcasts into calls on the listener passed to the constructor:
 * onReceive checks the action, reads the "type" string extra and hands it to onMessage; broadcasts
 * with any other action are ignored.
 */
package com.taldavex.myapplication.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldavex.myapplication.ZXApplication;

/**
 * Receives com.sybetro.message broadcasts and passes their "type" extra to the registered listener.
 */
public class MessageReceiver extends BroadcastReceiver{
    private MessageReceiverInterface messageListener;
    private ZXApplication application;

    public MessageReceiver(MessageReceiverInterface messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        application = (ZXApplication) context.getApplicationContext();
        Bundle bundle = intent.getExtras();
        if ("com.sybetro.message".equals(intent.getAction())) {
            // If the broadcast carries no "type" extra, getString yields null and that null is
            // passed to the listener as is.
            String type = bundle.getString("type");
            // With a null listener, matching broadcasts are read and then dropped without effect.
            if (null!=messageListener) {
                messageListener.onMessage(type);
            }
        }
    }
}
