/*
 * Shows a dialog with a message and three choices, sized to 80% of the screen width. onCreate
 * inflates the layout and wires each of the three buttons to dismiss the dialog and then call the
 * matching ClickListener method if one is set. setContent and setMessage only take effect once
 * onCreate has looked up the message view.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.lanmevel.library.gjj.utils.DensityUtils;

/**
 * 多选dialog
 */
public class BDMultiChooseDialog extends Dialog {

    /**
     * Filled in by initView during onCreate; all four are null before the dialog is first shown.
     */
    TextView tvContent,tvImportWy,tvSignYh,tvCancel;
    ClickListener listener;

    public BDMultiChooseDialog(@NonNull Context context) {
        super(context);
    }

    public BDMultiChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button dismisses the dialog before the listener is told, and does so even
                // when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        tvImportWy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onImportClick();
                }
            }
        });
        tvSignYh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSignClick();
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_billdetai_multichoose);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is set, e.g. a 1080-pixel-wide screen gives 864; the height keeps the
        // layout's own value.
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        window.setAttributes(params);

        tvContent=findViewById(R.id.text_content);
        tvImportWy=findViewById(R.id.text_importwy);
        tvSignYh=findViewById(R.id.text_signyh);
        tvCancel=findViewById(R.id.text_cancle);



    }

    public void setContent (String string){
        // Before onCreate tvContent is null, so text set then is dropped; set it after show().
        if (tvContent!=null){
            tvContent.setText(string);
        }
    }


    public interface ClickListener {
        void onImportClick();
        void onSignClick();
        void onCancelClick();

    }


    public void setMessage(String message) {
        setContent(message);
    }
}
