/*
 * Shows a message in a dialog styled with Theme_dialog, with a close control that dismisses it.
 */
package com.taldavex.myapplication.views.activities.web.creditweb;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;

public class TipDialog extends AppCompatDialog {

    private String message;
    /**
     * The message is only stored here. It is put into the view in onCreate, after the layout is
     * set.
     */
    public TipDialog(Activity activityContext, String message) {
        super(activityContext, R.style.Theme_dialog);
        this.message = message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_dialog);
        TextView content = (TextView) findViewById(R.id.tv_dialogcontent);
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(message))
            content.setText(message);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
