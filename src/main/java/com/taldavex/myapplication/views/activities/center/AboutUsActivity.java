/*
 * Shows the about screen. It first sets a fixed title and the app version, and its contact rows
 * then respond to taps. A tap copies text to the clipboard, opens a link or chat view after a
 * short delay, opens the license screen, or offers to call the displayed number. Views and clicks
 * are bound through ButterKnife annotations, and getLayoutId and initViews override
 * BaseMainFActivity methods. Calling goes through a CallPhoneViewDialog whose bottom-click
 * callback places the call only while the call permission is held.
 */
package com.taldavex.myapplication.views.activities.center;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.LicenseActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.CallPhoneViewDialog;

public class AboutUsActivity extends BaseMainFActivity {

    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.tv_version)
    TextView versionTextView;
    @InjectView(R.id.tv_firm)
    TextView appName;
    @InjectView(R.id.tv_phone)
    TextView phoneTextView;
    @InjectView(R.id.tv_weibo)
    TextView weiBoTextView;
    @InjectView(R.id.tv_qq_group)
    TextView qqGroupTextView;
    @InjectView(R.id.tv_weixin_service)
    TextView weiXinSerciceTextView;
    @InjectView(R.id.tv_qq)
    TextView qqTextView;
    private String contactTitle = "联系我们";
    private CallPhoneViewDialog callPhoneDialog;
    /**
     * Only type 1 acts, by building an ACTION_CALL intent for the given number; any other type
     * does nothing.
     */
    private CallPhoneViewDialog.BottomClick bottomClickListener = new CallPhoneViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int type, String number) {
            switch (type) {
                case 1:
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    // Without CALL_PHONE granted, only a toast is shown and no call starts. No
                    // permission request is made here.
                    if (ActivityCompat.checkSelfPermission(AboutUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(AboutUsActivity.this, "请打开拨打电话权限");
                        return;
                    }
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.my_about_us_activity;
    }

    @Override
    protected void initViews() {
        titleTextView.setText(contactTitle);
        // The version name gets a "v " prefix, so 1.2.0 is shown as "v 1.2.0".
        versionTextView.setText("v " + CommonUtil.getVersionName(this));
    }

    @OnClick
    public void clickBack() {
        closeWithAnimation();
    }

    @OnClick
    public void clickUserLicense(RelativeLayout rl) {
        startActivity(new Intent(this, LicenseActivity.class));
    }

    @OnClick
    public void clickCallPhone() {
        // The displayed number is trimmed before it reaches the dialog, so surrounding spaces
        // never enter the tel: URI.
        callPhone(phoneTextView.getText().toString().trim());
    }

    @OnClick
    public void clickSina() {
        // Copies the text exactly as shown, without trimming, and repeats it in the toast.
        String labelCopy = weiBoTextView.getText().toString();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(labelCopy);
        ToastUtil.showToast(AboutUsActivity.this, "已复制\"" + labelCopy + "\"到剪切板");
    }

    @OnClick
    public void clickWeiXin() {
        // Starts the intent 500 ms later on a Handler tied to the thread that received the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://jq.qq.com/?_wv=1027&k=exampleGroup"));
                startActivity(intent);
            }
        }, 500);

    }

    @OnClick
    public void clickWeiXinService() {
        // Mirrors clickSina, but for the service row's text.
        String labelCopy = weiXinSerciceTextView.getText().toString();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(labelCopy);
        ToastUtil.showToast(AboutUsActivity.this, "已复制\"" + labelCopy + "\"到剪切板");
    }

    @OnClick
    public void clickQQ() {
        // Uses the same 500 ms delay. If no installed app handles this URI scheme, startActivity
        // throws ActivityNotFoundException.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http://undefined")));
            }
        }, 500);
    }

    private void callPhone(String phoneNumber) {
        // A new dialog is built on every tap and replaces the stored reference.
        callPhoneDialog = new CallPhoneViewDialog(this, R.style.MyDialog, phoneNumber);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = callPhoneDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The offsets come from ScreenUtil's size, so on a 1080x1920 screen x is -540 and y is
        // 960. These offsets are relative to the window's gravity.
        p.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        p.y = ScreenUtil.getInstance(this).getHeight() / 2;

        // The width comes from the default display rather than from ScreenUtil.
        p.width = d.getWidth(); //宽度
        // The listener is attached before show, so the call action works from the first tap.
        callPhoneDialog.setBottomClick(bottomClickListener);
        callPhoneDialog.getWindow().setAttributes(p); //设置生效
        // A touch outside the dialog cancels it without invoking the listener.
        callPhoneDialog.setCanceledOnTouchOutside(true);
        callPhoneDialog.show();
    }
}
