/*
 * Screen for choosing how to import a credit card bill: online banking, email, or manual entry in
 * a web page. initData reads the manual-entry URL and an optional bill type from the intent,
 * registers with EventBus and, when a type is given, hides manual entry and shows the matching
 * options. Online banking either opens a bank picker in API mode or, like email, posts a
 * MoxieUpdateOrAdd event once it has checked that no bill update is running and has ended any
 * silent update. The screen closes when a screen it started reports success or when a
 * MoxieBillRefreshMsg arrives with isAddSuccess set.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.MoxieBillRefreshMsg;
import com.taldavex.myapplication.models.MoxieUpdateOrAdd;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.SelectBankActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.moxie.client.manager.MoxieSDK;
import com.lanmevel.uamodule.util.UACountUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillChoseMoXie extends BaseFragmentActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bills_moxie;
    }

    private Context context;
    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.back)
    TextView toBack;

    @InjectView(R.id.rl_wangying)
    RelativeLayout llWangYing;
    @InjectView(R.id.rl_youxiang)
    RelativeLayout llYouXiang;
    @InjectView(R.id.rl_shoudong)
    RelativeLayout llShouDong;

    private String addHandUrl;
    private String h5BillType;

    /**
     * The two request codes let onActivityResult tell the manual web page apart from the bank
     * picker.
     */
    private int webRequestCode = 1000;
    private int moxieRequestCode = 2000;
    private ZXApplication app;

    @Override
    public void initCustomViews() {

    }

    @Override
    public void initData() {
        context = this;
        titleTextView.setText("信用卡账单");
        // 手工导入的地址
        addHandUrl = getIntent().getStringExtra("addhandurl");
        if (getIntent().hasExtra("h5AddBillType")) {
            h5BillType = getIntent().getStringExtra("h5AddBillType");
        }
        app = (ZXApplication) getApplication();
        // Registration happens before the early return below, so it always pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 没有指定账单类型时不再判断
        if (TextUtils.isEmpty(h5BillType))
            return;
        // 隐藏手工
        llShouDong.setVisibility(View.GONE);
        // 根据账单类型显示邮箱或网银
        if ("EMAIL".equals(h5BillType)) {
            llYouXiang.setVisibility(View.VISIBLE);
            llWangYing.setVisibility(View.GONE);
        } else if ("BANK".equals(h5BillType)) {
            llYouXiang.setVisibility(View.GONE);
            llWangYing.setVisibility(View.VISIBLE);
        } else {
            // Any other non-empty bill type shows both the email and online-banking options.
            llYouXiang.setVisibility(View.VISIBLE);
            llWangYing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        toBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 网银导入
        llWangYing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1020221110000+1+2", "", "添加账单+账单类型(11)+加导入方式");
                // In API mode the bank picker is opened for a result; a RESULT_OK reply closes
                // this screen.
                if ("API".equals(app.getMoxieCurrentMode())) {
                    Intent toBankListIntent = new Intent(context, SelectBankActivity.class);
                    startActivityForResult(toBankListIntent, moxieRequestCode);
                } else {
                    // While the SDK is busy and a bill update id is stored, the tap only shows a
                    // toast and nothing starts.
                    if (MoxieSDK.getInstance().isDoing() && !TextUtils.isEmpty(app.getUpdateBillId())) {
                        ToastUtil.show2(context, "请在所有项目更新完成后再操作...");
                        return;
                    }
                    // 结束正在进行的静默更新
                    if (MoxieSDK.getInstance().isDoing() && app.isSilenceUpdate()) {
                        // A silent update is ended and its flag cleared before the new import is
                        // requested, so the two do not overlap.
                        MoxieSDK.getInstance().finish();
                        app.setSilenceUpdate(false);
                    }

                    // The event differs from the email handler's only in its second argument, 1
                    // here and 2 there.
                    EventBus.getDefault().post(new MoxieUpdateOrAdd(false, 1));
                }
            }
        });

        // 邮箱导入
        llYouXiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1020221110000+1+3", "", "添加账单+账单类型(11)+加导入方式");
                // This is the same busy check as the online-banking path, applied here without the
                // API-mode branch.
                if (MoxieSDK.getInstance().isDoing() && !TextUtils.isEmpty(app.getUpdateBillId())) {
                    ToastUtil.show2(context, "请在所有项目更新完成后再操作...");
                    return;
                }
                // 结束正在进行的静默更新
                if (MoxieSDK.getInstance().isDoing() && app.isSilenceUpdate()) {
                    MoxieSDK.getInstance().finish();
                    app.setSilenceUpdate(false);
                }

                EventBus.getDefault().post(new MoxieUpdateOrAdd(false, 2));
            }
        });

        // 手工导入
        llShouDong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1020221110000+1+1", "", "添加账单+账单类型(11)+加导入方式");
                // With no manual-entry URL from the intent, the tap does nothing beyond logging
                // the event.
                if (!TextUtils.isEmpty(addHandUrl)) {
                    Intent addHandIntent = new Intent(context,
                            WebViewActivity.class);
                    addHandIntent.putExtra("url", addHandUrl);
                    addHandIntent.putExtra("title", "手工账单导入");
                    addHandIntent.putExtra("rightOpen", false);

                    startActivityForResult(addHandIntent, webRequestCode);
                }
            }
        });

    }

    @Override
    public void initFinalState() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web page closes this screen only when it returns WebViewActivity.billsResultCode;
        // any other result keeps the screen open.
        if (requestCode == webRequestCode) {
            if (resultCode == WebViewActivity.billsResultCode) {
                this.finish();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == moxieRequestCode) {
            this.finish();
        }

    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageUpdateOrAdd(MoxieBillRefreshMsg msg) {
        if (msg.isAddSuccess) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
