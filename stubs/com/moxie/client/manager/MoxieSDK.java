// Stand-in for the Moxie data-import SDK (com.moxie.client.manager.MoxieSDK): it runs one import task at a time
// and reaches no mailbox or bank. A task of type "email" (a mailbox) or "bank" (online banking) runs with the login
// it is given (the update of a saved account) or, given none, with what the user types on the stand-in's plain
// login screen (MoxieLoginActivity). The task then reports to the caller's listener, on the main thread, a
// MoxieCallBackData: code 1, the task type, a task id made on the device, and the login as the appended result
// {"taskInfo":"<login as JSON text>"} (a mailbox's param.arguments.username and password with an empty context, a
// bank's bank, account and password). Leaving the screen ends the task with code 0 and no result; finish() ends
// the running task without a report.
package com.moxie.client.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class MoxieSDK {

    /** Gets the end of the task it was given. */
    public interface Listener {
        void onResult(MoxieCallBackData data);
    }

    private static MoxieSDK instance;
    private String taskType;
    private Listener listener;
    private Activity screen;

    public static synchronized MoxieSDK getInstance() {
        if (instance == null) {
            instance = new MoxieSDK();
        }
        return instance;
    }

    public boolean isDoing() {
        return listener != null;
    }

    public void finish() {
        listener = null;
        if (screen != null) {
            screen.finish();
            screen = null;
        }
    }

    /** Starts a task of the type; with an account it logs in with that login, else the user types one. */
    public void start(Activity activity, String taskType, final String bank, final String account, final String password,
                      Listener listener) {
        finish();
        this.taskType = taskType;
        this.listener = listener;
        if (account != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    end(bank, account, password);
                }
            });
        } else {
            activity.startActivity(new Intent(activity, MoxieLoginActivity.class).putExtra("taskType", taskType));
        }
    }

    String taskType() {
        return taskType;
    }

    void shown(Activity screen) {
        this.screen = screen;
    }

    /** The login screen is gone: when it was the running task's, the task ends with no login. */
    void left(Activity gone) {
        if (screen == gone) {
            end(null, null, null);
        }
    }

    /** The task's end: a login (code 1), or none when the user left the screen (code 0). */
    void end(String bank, String account, String password) {
        Listener to = listener;
        screen = null;
        listener = null;
        if (to == null) {
            return;
        }
        MoxieCallBackData data = new MoxieCallBackData();
        data.setTaskType(taskType);
        data.setTaskId(UUID.randomUUID().toString());
        data.setCode(account == null ? 0 : 1);
        try {
            if (account != null && "email".equals(taskType)) {
                JSONObject login = new JSONObject().put("username", account).put("password", password);
                JSONObject task = new JSONObject().put("param", new JSONObject().put("arguments", login)).put("context", new JSONObject());
                data.setAppendResult(new JSONObject().put("taskInfo", task.toString()).toString());
            } else if (account != null) {
                JSONObject task = new JSONObject().put("bank", bank).put("account", account).put("password", password);
                data.setAppendResult(new JSONObject().put("taskInfo", task.toString()).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        to.onResult(data);
    }
}
