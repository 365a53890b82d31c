/*
 * Shows a themed dialog with an optional icon loaded from a URL, an optional message and a button
 * that dismisses it. The constructor only stores its arguments; they are applied in onCreate, when
 * the dialog is first shown.
 */
package com.taldavex.myapplication.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;

public class LetterCreditDialog extends Dialog{

    private Context context;
    private ImageView iconView;
    private Button nextButton;
    private TextView contentView;

    private String iconUrl;
    private String content;

    public LetterCreditDialog(@NonNull Context context, int themeResId,String iconUrl,String content) {
        super(context, themeResId);
        // Kept for Glide, which loads the icon against this context.
        this.context = context;
        this.iconUrl = iconUrl;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_letter_credit);
        initViews();
    }

    private void initViews(){
        iconView = (ImageView) findViewById(R.id.dialog_iv_icon);
        nextButton = (Button) findViewById(R.id.dialog_btn_gonext);
        contentView = (TextView) findViewById(R.id.dialog_tv_content);

        // A null URL skips loading and leaves the icon view as the layout defines it.
        if (iconUrl != null){
            Glide.with(context)
                    .load(iconUrl)
                    .into(iconView);
        }

        // Null or empty content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LetterCreditDialog.this.dismiss();
            }
        });
    }
}
