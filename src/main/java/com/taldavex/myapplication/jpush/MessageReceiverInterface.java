package com.taldavex.myapplication.jpush;

/**
 * Callback for MessageReceiver, given the "type" extra of each com.sybetro.message broadcast.
 */
public abstract class MessageReceiverInterface {
    public abstract void onMessage(String type);
}
