package com.taldavex.myapplication.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieSDK;
import com.taldavex.myapplication.models.bean.BillUserMsgBean;
import com.taldavex.myapplication.models.bean.MoxieUpdataBean;
import com.taldavex.myapplication.utils.DESedeUtil;
import com.taldavex.myapplication.utils.Utility;

import java.util.List;

/**
 * Bill imports through the Moxie SDK for the main screen, which binds this service: a new import
 * chosen by type (1 online banking, 2 mailbox), whose login the user gives to the SDK, and the
 * update of a saved bill login (a mailbox's names no bank), which the SDK runs with that login.
 * Each task's end goes to the callback the main screen sets, with code 1 for a new import and 2
 * for an update: onTaskResult when the SDK reports a login, onTaskResultWithMessage when the task
 * ended without one.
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
        startTask(activity, paramTaskType == 2 ? "email" : "bank", null, 1);
    }

    /** A bill with no saved login (import type 3, a mailbox's) is updated with the login the user gives again. */
    public void startTaskFromBill(Activity activity, BillUserMsgBean billUserMsg, int index) {
        List<MoxieUpdataBean> logins = billUserMsg.getBillUserMsgVOList();
        if (logins == null) {
            startTask(activity, "3".equals(billUserMsg.getImprotType()) ? "email" : "bank", null, 2);
        } else {
            MoxieUpdataBean login = logins.get(index);
            startTask(activity, TextUtils.isEmpty(login.getBank()) ? "email" : "bank", login, 2);
        }
    }

    /** The saved login is kept encrypted with the account's bill key, as the bank login screen reads it. */
    private void startTask(Activity activity, String taskType, MoxieUpdataBean login, final int code) {
        String account = null;
        String password = null;
        if (login != null) {
            try {
                account = DESedeUtil.decrypt(login.getAccount(), Utility.getBillKey(activity));
                password = DESedeUtil.decrypt(login.getPassword(), Utility.getBillKey(activity));
            } catch (Exception e) {
                account = null;
            }
        }
        MoxieSDK.getInstance().start(activity, taskType, login == null ? null : login.getBank(), account, password, new MoxieSDK.Listener() {
            @Override
            public void onResult(MoxieCallBackData data) {
                if (callback == null) {
                    return;
                }
                if (data.getCode() == 1) {
                    callback.onTaskResult(data, code);
                } else {
                    callback.onTaskResultWithMessage(data, code, "导入已取消");
                }
            }
        });
    }
}
