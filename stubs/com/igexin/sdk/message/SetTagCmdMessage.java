// Stand-in for Getui's set-tag result (com.igexin.sdk.message.SetTagCmdMessage).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    public SetTagCmdMessage(String sn, String code) {
        super(10009, sn, code);
    }
}
