// Stand-in for the Moxie SDK's task result (com.moxie.client.manager.MoxieCallBackData): code, task
// type ("email" or "bank"), task id and the appended result of an import task.
package com.moxie.client.manager;

public class MoxieCallBackData {

    private int code;
    private String taskType;
    private String taskId;
    private String appendResult;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAppendResult() {
        return appendResult;
    }

    public void setAppendResult(String appendResult) {
        this.appendResult = appendResult;
    }
}
