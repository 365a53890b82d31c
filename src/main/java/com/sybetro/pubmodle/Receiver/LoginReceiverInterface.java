package com.sybetro.pubmodle.Receiver;

/**
 * Told of a social-security login result; the object is the broadcast Intent.
 */
public interface LoginReceiverInterface {
    void setLoginType(Object o);
}
