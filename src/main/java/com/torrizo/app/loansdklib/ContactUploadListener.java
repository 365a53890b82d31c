/*
 * Tracks a contact upload for the page. It shows a loading dialog when the upload reports
 * completion. On a result code, it dismisses that dialog and sends the page a JSON reply holding
 * code, msg and a millisecond timestamp. Both callbacks do nothing once the host activity is null
 * or finishing, so no dialog is touched on a closing window.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.interfaces.OnUploadContactListener;
import com.torrizo.app.loansdklib.util.CheckUtils;
import com.torrizo.app.loansdklib.view.SimpleLoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ContactUploadListener implements OnUploadContactListener {

    final ComJSInterface owner;
    final String callbackId;
    /**
     * Created on the first completion and reused afterwards, so repeated completions show the same
     * dialog.
     */
    private SimpleLoadingDialog loadingDialog;

    ContactUploadListener(ComJSInterface comJSInterface, String s) {
        owner = comJSInterface;
        callbackId = s;
    }

    @Override
    public void onUploadComplete() {
        if(isActivityGone()){
            return;
        }
        if(loadingDialog == null){
            loadingDialog = new SimpleLoadingDialog(owner.activity);
            loadingDialog.setLoadingText("正在处理中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onUploadFailed(int code, String msg) {
        if(isActivityGone()){
            return;
        }
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // Result codes map to page codes as follows: 0 gives 0 and success, 1 gives 1 and fail,
        // and -1 gives 2 and no contact. Any other code sends nothing, so the JS callback gets no
        // answer from this listener.
        JSONObject object;
        if (code == 0) {    //0-成功
            object = new JSONObject();
            try {
                object.put("code", 0);
                object.put("msg", "success");
                object.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.evaluateJs(callbackId, object.toString());
        } else if (1 == code) { //1-上传失败
            // Failures also show the given message to the user. The empty-string prefix turns a
            // null msg into the text "null".
            CheckUtils.showMessage(owner.activity, "" + msg);
            //回调JS失败结果
            object = new JSONObject();
            try {
                object.put("code", 1);
                object.put("msg", "fail");
                object.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.evaluateJs(callbackId, object.toString());
        } else if (-1 == code) {//-1--没有联系人
            CheckUtils.showMessage(owner.activity, "" + msg);
            //回调JS结果
            object = new JSONObject();
            try {
                object.put("code", 2);
                object.put("msg", "no contact");
                object.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.evaluateJs(callbackId, object.toString());
        }
    }

    private boolean isActivityGone(){
        return owner.activity == null || owner.activity.isFinishing();
    }
}
