package com.taldavex.myapplication.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.moxie.client.manager.MoxieCallBackData;
import com.taldavex.myapplication.models.bean.BillUserMsgBean;

/**
 * Bill imports through the Moxie SDK for the main screen, which binds this service: a new import
 * chosen by type (1 online banking, 2 mailbox) and the update of a saved bill login. Each task's
 * end goes to the callback the main screen sets, with code 1 for a new import and 2 for an update.
 * The SDK is a stand-in here that starts no task (see stubs/com/moxie), so a task ends at once,
 * unrun, through onTaskResultWithMessage; imports run through the app's own API instead.
 */
public class MoxieUpdataService extends Service {

    public interface MoxieCallback {
        void onTaskResult(MoxieCallBackData moxieCallBackData, int code);

        void onTaskResultWithMessage(MoxieCallBackData moxieCallBackData, int code, String errorMessage);
    }

    public class MoxieSDKBinder extends Binder {
        public MoxieUpdataService getService() {
            return MoxieUpdataService.this;
        }
    }

    private final IBinder binder = new MoxieSDKBinder();
    private MoxieCallback callback;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setCallback(MoxieCallback callback) {
        this.callback = callback;
    }

    public void startTaskByType(Activity activity, int paramTaskType) {
        endTask(paramTaskType == 2 ? "email" : "bank", 1);
    }

    public void startTaskFromBill(Activity activity, BillUserMsgBean billUserMsg, int index) {
        endTask("2".equals(billUserMsg.getImprotType()) ? "email" : "bank", 2);
    }

    private void endTask(String taskType, int code) {
        MoxieCallBackData data = new MoxieCallBackData();
        data.setTaskType(taskType);
        if (callback != null) {
            callback.onTaskResultWithMessage(data, code, "数据获取错误");
        }
    }
}
