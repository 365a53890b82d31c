/*
 * Asks the user to type the characters shown in a Base64-encoded picture. The views are built in
 * onCreate, which runs when the dialog is first shown, so imageCode must be assigned before show;
 * otherwise the picture load throws NullPointerException. Confirm passes the typed text to the
 * IMageCodeListener, tapping the picture asks the listener for a refresh, and the close frame
 * dismisses the dialog.
 */
package com.taldavex.myapplication.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.ImageCode;
import com.taldavex.myapplication.utils.ToastUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class ImageCodeDialog extends Dialog {
    ImageCode imageCode;

    @InjectView(R.id.fl_close)
    FrameLayout closeFl;

    @InjectView(R.id.edit_imagecode)
    EditText codeEdit;

    @InjectView(R.id.img_code)
    ImageView codeImg;

    @InjectView(R.id.text_done)
    TextView doneText;

    IMageCodeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since a window feature cannot be added after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_imagecode);
        ButterKnife.inject(this);
        resizeWindow();
        setCanceledOnTouchOutside(false);
        closeFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCodeDialog.this.dismiss();
            }
        });

        Glide.with(getContext()).load(Base64.decode(imageCode.getPicCode(), Base64.DEFAULT)).into(codeImg);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and returns, so the listener never receives an empty
                // string.
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    ToastUtil.show2(getContext(), "请输入短信验证码");
                    return;
                }
                // The listener is optional; without one, confirm does nothing after the empty
                // check.
                if (listener != null) {
                    listener.onConfirm(codeEdit.getText().toString());
                }

            }
        });

        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }

            }
        });
    }

    private void resizeWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 90% of the screen width, truncated to whole pixels.
        lp.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9);
        window.setAttributes(lp);
    }

    /**
     * Protected, so only code in this package or subclasses can create the dialog.
     */
    protected ImageCodeDialog(Context context) {
        super(context);
    }

    public interface IMageCodeListener {
        void onConfirm(String imageCode);

        void onRefresh();
    }
}
