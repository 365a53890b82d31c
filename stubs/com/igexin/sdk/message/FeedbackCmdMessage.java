// Stand-in for Getui's feedback result (com.igexin.sdk.message.FeedbackCmdMessage).
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

    private final String actionId;
    private final String result;
    private final long timeStamp;

    public FeedbackCmdMessage(String actionId, String result, long timeStamp) {
        super(10006, null, null);
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
