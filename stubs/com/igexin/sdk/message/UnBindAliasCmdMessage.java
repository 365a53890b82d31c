// Stand-in for Getui's unbind-alias result (com.igexin.sdk.message.UnBindAliasCmdMessage).
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    public UnBindAliasCmdMessage(String sn, String code) {
        super(10011, sn, code);
    }
}
