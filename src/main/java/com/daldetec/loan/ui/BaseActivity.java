package com.daldetec.loan.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daldetec.loan.ESB.RequestClient;
import com.daldetec.loan.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the SDK's screens: the title bar (its text is {@link #titleText}, shown once onCreate is done), toasts,
 * a loading dialog, and requests to the SDK server whose answers go to a {@link ResultHandler}.
 */
public abstract class BaseActivity extends Activity {

    private static final List<Activity> FLOW = new ArrayList<>();
    private static final long REQUEST_TIMEOUT = 30 * 1000;

    protected String titleText;
    private TextView titleView;

    protected final UiHelper uiHelper = new UiHelper();
    protected final LoadingDialog loadingDialog = new LoadingDialog();
    protected final HttpHelper httpHelper = new HttpHelper();

    protected abstract String getAppName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLOW.add(this);
    }

    protected void initTitleBar() {
        titleView = (TextView) findViewById(R.id.ppd_title_text);
        titleView.setText(titleText == null ? getAppName() : titleText);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (titleView != null && titleText != null) {
            titleView.setText(titleText);
        }
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        FLOW.remove(this);
        super.onDestroy();
    }

    /** Finishes every open screen of the SDK. */
    protected void finishFlow() {
        for (Activity activity : new ArrayList<>(FLOW)) {
            activity.finish();
        }
    }

    /** Receives the body of a successful answer. */
    protected abstract static class ResultHandler {
        protected abstract void handleResult(String result);
    }

    protected class UiHelper {
        public void showToast(String text) {
            Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
        }

        /** Leaves the SDK for the host's screen below it. */
        public void backToHome(Activity activity) {
            activity.finish();
        }
    }

    protected class LoadingDialog {
        private ProgressDialog dialog;

        public void show(Context context) {
            if (dialog == null) {
                dialog = new ProgressDialog(context, R.style.ppd_loading_dialog);
                dialog.setMessage("加载中...");
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    protected class HttpHelper {
        /**
         * Posts params to url; an answer with Result 0 goes to handler, any other answer or a network error is
         * shown as a toast. The loading dialog is dismissed either way.
         */
        public void request(Context context, String url, Map<String, String> params, final ResultHandler handler) {
            RequestClient.getInstance().send(context, url, new HashMap<>(params), REQUEST_TIMEOUT,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            loadingDialog.dismiss();
                            if (response.optInt("Result", 1) == 0) {
                                handler.handleResult(response.toString());
                            } else {
                                uiHelper.showToast(response.optString("ResultMessage", "请求失败"));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loadingDialog.dismiss();
                            uiHelper.showToast("网络异常，请稍后重试");
                        }
                    });
        }
    }
}
