/*
 * Bridges page-navigation actions from web content to Android activities. execute dispatches on
 * the action name: "push" starts a new activity, either a native class given by name or a
 * web-container activity that loads a URL, while "pop", "popTo" and "exit" each finish the current
 * activity with RESULT_OK. A push saves the caller's CallbackContext in mCallbackContext, and
 * onActivityResult completes it once the pushed activity returns. onDestroy clears that saved
 * callback.
 */
package com.galsanex.sdkservice.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import org.json.JSONObject;

/**
 * push - 将页面以native或Url方式添加到视图控制器数组中
 * pop - 将页面弹出
 * popTo - 将当前页面弹出
 */
public class PageController extends PDLPlugin {

    private static final String PLUGIN_PUSH = "push";
    private static final String PLUGIN_POP = "pop";
    private static final String PLUGIN_LOGOUT = "logout";
    private static final String PLUGIN_EXIT = "exit";
    private static final String PLUGIN_POPTO = "popTo";

    /**
     * Callback of the latest push, kept until the pushed activity returns a result; each new push
     * replaces it and onDestroy sets it to null.
     */
    CallbackContext mCallbackContext;

    /**
     * Request code sent with every pushed activity; onActivityResult does not compare it, so any
     * result delivered to this plugin completes the saved callback.
     */
    public static final int REQUEST_CODE_CORDOVA_ACTIVITY = 11;

    @Override
    public boolean execute(String action, final JSONObject args, final CallbackContext callbackContext) {
        // push returns true even when "type" is neither "class" nor "url"; in that case nothing is
        // started and no callback is sent.
        if (PLUGIN_PUSH.equals(action)) {
            String type = args.optString("type");
            if ("class".equals(type)) {
                String className = args.optString("className");
                String title = args.optString("title");
                // A missing "showNavigationBar" key defaults to true, so the pushed page shows its
                // bar unless told otherwise.
                boolean hasNavBar = args.optBoolean("showNavigationBar", true);
                pushNative(className, title, hasNavBar, callbackContext);
                return true;
            } else if ("url".equals(type)) {
                String url = args.optString("url");
                String title = args.optString("title");
                String className = args.optString("className");
                boolean showNavigationBar = args.optBoolean("showNavigationBar", true);
                pushUrl(url, title, className, showNavigationBar, callbackContext);
                return true;
            }
            return true;

        } else if (PLUGIN_EXIT.equals(action)) {
            exit(callbackContext);
            return false;

        } else if (PLUGIN_POP.equals(action)) {
            pop(callbackContext);
            return false;

        } else if (PLUGIN_POPTO.equals(action)) {
            // A missing "popNum" defaults to 1.
            popTo(args.optInt("popNum", 1), callbackContext);
            return false;
        } else if(PLUGIN_LOGOUT.equals(action)){
            return true;
        }
        return false;
    }

    /**
     * Saves the callback before posting to the UI thread, so both the error path inside the
     * Runnable and a later onActivityResult can reach it. An empty classStr falls back to the
     * common cordova activity. A name that Class.forName cannot load sends "class not find
     * exception" to the callback. Starting through pdlInterface with this plugin routes the result
     * back to onActivityResult.
     */
    private void pushUrl(final String url, final String title, final String classStr, final boolean showNavigationBar, final CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        pdlInterface.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = pdlInterface.getActivity();

                    Class cordovaClass = Class.forName(TextUtils.isEmpty(classStr) ? "com.galsanex.sdkservice.activity.GFDCordovaCommonActivity" : classStr);
                    Intent broswerDataIntent = new Intent(activity, cordovaClass);
                    broswerDataIntent.putExtra("cordova_load_url", url);
                    broswerDataIntent.putExtra("cordova_title", title);
                    broswerDataIntent.putExtra("hasNavBar", showNavigationBar);
                    pdlInterface.startActivityForResult(PageController.this, broswerDataIntent, REQUEST_CODE_CORDOVA_ACTIVITY);
                } catch (Exception e) {
                    mCallbackContext.error("class not find exception");
                }
            }
        });
    }

    /**
     * Runs on the calling thread and does nothing, not even a callback, when className is empty.
     * setClassName only records the name, so an unknown class fails inside startActivityForResult
     * and is caught here. mCallbackContext is assigned only after the start succeeds.
     */
    private void pushNative(final String className, String title, boolean showNavigationBar, final CallbackContext callbackContext) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Activity activity=pdlInterface.getActivity();
                Intent broswerDataIntent = new Intent();
                broswerDataIntent.setClassName(activity, className);
                broswerDataIntent.putExtra("cordova_title", title);
                broswerDataIntent.putExtra("hasNavBar", showNavigationBar);
                pdlInterface.startActivityForResult(this, broswerDataIntent, REQUEST_CODE_CORDOVA_ACTIVITY);
                mCallbackContext = callbackContext;
            } catch (Exception e) {
                callbackContext.error("class not find exception");
            }
        }
    }

    private void pop(CallbackContext callbackContext) {
        popTo(1, callbackContext);
    }

    private void exit(CallbackContext callbackContext) {
        pop(callbackContext);
    }

    /**
     * Finishes the current activity with RESULT_OK and an empty Intent, so the activity that
     * pushed it sees success in its own onActivityResult, and then reports success to this caller.
     */
    private void popTo(int num, CallbackContext callbackContext) {
        Activity activity=pdlInterface.getActivity();
        activity.setResult(Activity.RESULT_OK,new Intent());
        activity.finish();
        callbackContext.success();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallbackContext = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null callback means nothing was pushed or the plugin was destroyed, so the result is
        // ignored. RESULT_CANCELED maps to error code 10005. Any other result code leaves the
        // callback pending.
        if (mCallbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                mCallbackContext.success();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mCallbackContext.error(10005);
            }
        }
    }
}
