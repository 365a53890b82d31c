package com.lanmevel.uamodule.bean.output;

/**
 * The answer of session/create and session/refresh:
 * {"result":{"success":true},"data":{"sessionInfo":{"sessionId":"..."}}}.
 */
public class CreateSessionOutput {
    private Result result;
    private Data data;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Result {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class Data {
        private SessionInfo sessionInfo;

        public SessionInfo getSessionInfo() {
            return sessionInfo;
        }

        public void setSessionInfo(SessionInfo sessionInfo) {
            this.sessionInfo = sessionInfo;
        }
    }

    public static class SessionInfo {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
