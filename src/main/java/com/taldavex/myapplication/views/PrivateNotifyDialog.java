/*
 * Builds a privacy-consent dialog. The constructor inflates the layout, binds views with
 * ButterKnife, sets the window to 80% of screen width, fills the notice and permission texts, and
 * builds an agreement sentence with two clickable links. Each link opens WebViewActivity on its
 * address and records an analytics event. The cancel and confirm texts report to
 * NotifyClickListener and record an event, but only when a listener is set. Outside touches and
 * the back key are both ignored, and the dialog never calls dismiss itself, so closing it is left
 * to the listener's owner.
 */
package com.taldavex.myapplication.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.CustomLinkMovementMethod;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

public class PrivateNotifyDialog extends Dialog {
    
    /**
     * Fields are package-visible so the view injector can assign them directly.
     */
    @InjectView(R.id.text_content)
    TextView contentText;
    @InjectView(R.id.text_agree)
    TextView agreeText;
    @InjectView(R.id.text_sm)
    TextView smText;
    @InjectView(R.id.text_cancle)
    TextView cancleText;
    @InjectView(R.id.text_ensure)
    TextView ensureText;
    @InjectView(R.id.scrollView_content)
    ScrollView contentLayout;

    NotifyClickListener listener;

    public PrivateNotifyDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privatenotify);
        setCanceledOnTouchOutside(false);
        // Needs the content view set above to find the ids, and must run before any of the fields
        // are used below.
        ButterKnife.inject(this);
        setDialogWidth();
        contentText.setText("1. 您在使用我们的产品或服务时，可能需要提供与具体功能相关的个人信息，" +
                "以便我们更好地为您服务；\n\n2. 您可以对个人信息进行访问、更正、删除和撤回同意等操作；" +
                "\n\n3. 未经您的同意，我们不会将您的个人信息用于您未授权的其他用途或目的。");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString span1 = new SpannableString("点击「同意」即表示您已阅读并同意");
        builder.append(span1);
        SpannableString span2 = new SpannableString("《用户协议》");
        MyClickableSpan span2C = new MyClickableSpan("https://agreement.example/user.html?appname=demo");
        // Offsets 0 to 6 cover all six characters of the bracketed title, so both the color and
        // the click area span it.
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#3884ff")), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(span2C, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(span2);
        SpannableString span3 = new SpannableString("和《隐私协议》");
        MyClickableSpan span3C = new MyClickableSpan("https://agreement.example/privacy.html?appname=demo");
        // The string has seven characters; offsets 1 to 7 skip the leading connective character
        // and cover only the bracketed title.
        span3.setSpan(new ForegroundColorSpan(Color.parseColor("#3884ff")), 1, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span3.setSpan(span3C, 1, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(span3);
        builder.append("。我们将尽全力保护您的个人信息及合法权益，感谢您的信任。\n");
        // A TextView needs a movement method for taps to reach its ClickableSpans; without it the
        // links would not respond.
        agreeText.setMovementMethod(CustomLinkMovementMethod.getInstance());
        agreeText.setText(builder);

        smText.setText("权限使用说明：\n\n1. 短信相关权限将用于为您自动填入验证码；\n\n2. 通讯录相关权限将用于您完善资料时更便捷地添加联系人；\n\n3. 位置权限将用于为您提供更精准的服务；" +
                "\n\n4. 其他说明可查看《用户协议》和《隐私协议》。");


        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and records no event.
                if (null != listener) {
                    listener.onDisagree();
                    UACountUtil.recordEventWithContext("1060620000000+不同意","","协议点击",getContext());
                }
            }
        });

        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onAgree();
                    UACountUtil.recordEventWithContext("1060620000000+同意","","协议点击",getContext());
                }
            }
        });

    }

    // The back key is ignored so the user has to pick one of the buttons
    @Override
    public void onBackPressed() {
    }
    
    // Fits the scroll area to the span from the content text to the bottom of the agreement text
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Sizes the scroll view to the distance from the top of the content text to the bottom of
        // the agreement text. For example, a top of 0 and a bottom of 900 gives a height of 900
        // pixels. This runs on every focus change, both gained and lost, after the views have been
        // laid out.
        params.height = agreeText.getBottom() - contentText.getTop();
        contentLayout.setLayoutParams(params);
    }
    
    private void setDialogWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 80% of screen width, truncated, so 1080 pixels gives 864.
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        dialogWindow.setAttributes(params);
    }

    class MyClickableSpan extends ClickableSpan {
        private String url;
        public MyClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the default underline; the link color comes from the separate
            // ForegroundColorSpan.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            final Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            // The event name depends on the address prefix: the privacy page address gives the
            // privacy event, and any other address gives the user-agreement event.
            String javaName = url.startsWith("https://agreement.example/privacy.html") ? "1060620000000+隐私协议" : "1060620000000+用户协议";
            UACountUtil.recordEventWithContext(javaName,"","协议点击",getContext());
            getContext().startActivity(intent);
        }
    }



    public void setNotifyClickListener(NotifyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons.
     */
    public interface NotifyClickListener {
        void onDisagree();
        void onAgree();
    }
}
