// Stand-in for Getui's pass-through message (com.igexin.sdk.message.GTTransmitMessage): the payload
// the sender put in the push.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
