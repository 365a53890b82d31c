/*
 * Collects feedback text and a contact phone, checks the text, and posts both with device and
 * account details. Tapping the right title button records an analytics event and runs
 * submitFeedback. submitFeedback validates on the UI thread, sends the request on a new thread,
 * then returns to the UI thread to dismiss the loading view and show the result. A successful
 * submission closes the screen.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.output.FeedBackOutput;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

public class NewFeedBackActivity extends BaseFActivity {

    private ZXApplication app;

    @InjectView(R.id.back)
    TextView tvBack;
    @InjectView(R.id.center)
    TextView tvCenter;
    @InjectView(R.id.goNext)
    TextView tvNext;
    @InjectView(R.id.et_feed_content)
    EditText etFeedContent;
    @InjectView(R.id.et_mobile_phone)
    EditText etMobilePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        setupViews();
        bindListeners();
    }

    private void bindListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent("1061004010000", "写好了");
                submitFeedback();
            }
        });
    }

    private void setupViews() {
        tvCenter.setText("意见反馈");
        tvNext.setText("写好了");
    }

    private void submitFeedback() {
        final String feedback = etFeedContent.getText().toString().trim();
        final String phone = etMobilePhone.getText().toString().trim();

        if (feedback.length() == 0) {
            ToastUtil.show2(context, "请输入意见反馈内容");
            return;
        }

        // Length is counted in chars after trimming, so "abcd" is rejected and "abcde" passes. The
        // phone field is not checked and is sent trimmed, even if empty.
        if (feedback.length() < 5) {
            ToastUtil.show2(context, "反馈意见不能少于5个字");
            return;
        }

        final HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("communication", phone);
        requestData.put("content", feedback);
        requestData.put("appId", Utility.getAccount(context).getUserId());
        requestData.put("mobileType", DeviceInfo.getPhoneModel());
        requestData.put("appVersion", CommonUtil.getVersionName(context));
        // mobileSystem is the system version prefixed with "A_".
        requestData.put("mobileSystem", "A_" + DeviceInfo.getSystemVersion());

        final LoadingView loading = new LoadingView(context);
        loading.show();

        // The post blocks, so it runs on a separate thread. Its result goes back through
        // runOnUiThread because views and toasts are touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object o = HttpBaseUtil.sendPost("https://api.credit-service.example/help-wap/v10/mobile/credit/feedback",
                        requestData, context);
                final FeedBackOutput result = GsonUtil.fromJson(o.toString(), FeedBackOutput.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }

                        // Status 100 counts as success. Any other status shows the server message
                        // and keeps the screen open with the input intact.
                        if (result.getStatus() == 100) {
                            ToastUtil.show2(context, "发送成功");
                            finish();
                        } else {
                            ToastUtil.show2(context, result.getMsg());
                        }
                    }
                });
            }
        }).start();
    }

    public void reportEvent(String currentEvent, String eventRemark) {
        UADataEvents uaDataEvents = new UADataEvents();
        uaDataEvents.setCurrent_event(currentEvent);
        uaDataEvents.setCurrent_page("xygj-grzx-gd-yjfk");
        // Times are in seconds. start_time is the previous event time stored in the application,
        // and that value is then reset to now, so the next report starts where this one ended.
        uaDataEvents.setEnd_time(System.currentTimeMillis() / 1000);
        uaDataEvents.setEvent_remark(eventRemark);
        uaDataEvents.setStart_time(app.getWealth_preTime());
        app.setWealth_preTime(System.currentTimeMillis() / 1000);
        uaDataEvents.setPrevious_event("1061004000000");
        uaDataEvents.setPrevious_page("xygj-grzx-gd");
        uaDataEvents.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.sendEvents(uaDataEvents, context);
    }
}
