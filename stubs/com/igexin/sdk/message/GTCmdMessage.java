// Stand-in for Getui's command-result message (com.igexin.sdk.message.GTCmdMessage): the action says
// which command the result answers (10006 feedback, 10009 set tag, 10010 bind alias, 10011 unbind
// alias, as the app's GetuiIntentService reads them); the tag and alias results add the request's
// serial number and the result code.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    private final int action;
    private final String sn;
    private final String code;

    public GTCmdMessage(int action, String sn, String code) {
        this.action = action;
        this.sn = sn;
        this.code = code;
    }

    public int getAction() {
        return action;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
