/*
 * Shows a permission prompt whose root panel is widened to the screen width minus a 40dp margin.
 * The OK button calls a caller-supplied agree listener, and the help text opens WebViewActivity on
 * an explanation page. setState stores a mode and passes it to updateTipView: mode 2 shows the tip
 * and help text with a settings label, and any other mode hides them and shows a plain OK label.
 * The agree listener is read only when the button is clicked, so setOnAgreeListener may be called
 * at any point before that.
 */
package com.taldavex.myapplication.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class PermissionDialogFragment extends Dialog {
    private LinearLayout totalLayout;
    private Button okButton;
    private OnAgreeDialgoListener listener;
    private TextView tipText;
    /**
     * Starts at -1, which updateTipView handles as the plain form.
     */
    private int state = -1;
    private TextView helpText;
    

    public PermissionDialogFragment(@NonNull final Context context) {
        super(context, R.style.permissionDialog);
        setContentView(R.layout.fragment_dialog_permission);
        totalLayout = (LinearLayout) findViewById(R.id.ll_total);


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) totalLayout.getLayoutParams();
        // The screen width has the 40dp margin, converted to pixels, taken off it. For example, if
        // dip2px returns 120 on a 1080-pixel-wide screen, the panel becomes 960 pixels wide.
        params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 40);
        totalLayout.setLayoutParams(params);

        okButton = (Button) findViewById(R.id.btn_per_ok);
        tipText = (TextView) findViewById(R.id.text_per_tip);
        helpText = (TextView) findViewById(R.id.text_open_help);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not when the dialog is built.
                listener.onAgree();
            }
        });

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setClass(context, WebViewActivity.class);
                // WebViewActivity gets the page address from the "url" extra, the same key
                // PrivateNotifyDialog uses.
                intent.putExtra("url","https://help.example/permission/rootExplanation");
                context.startActivity(intent);
            }
        });

        // State 2 shows the hint, the help link and the settings button
        if (state == 2) {
            tipText.setVisibility(View.VISIBLE);
            okButton.setText("去设置");
            helpText.setVisibility(View.VISIBLE);
        }


    }

    public void setState(int state) {
        this.state = state;
        updateTipView(state);
    }

    public void updateTipView(int state) {
        // Returns without change if any of the three views was not found in the layout.
        if (tipText == null || okButton == null || helpText == null) return;
        // Only state 2 selects the expanded form; -1 and every other value fall to the plain form
        // below.
        if (2 == state) {
            tipText.setVisibility(View.VISIBLE);
            okButton.setText("去设置");
            helpText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
            okButton.setText("好的");
            helpText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Callback for the OK button.
     */
    public interface OnAgreeDialgoListener {
        void onAgree();
    }

    public void setOnAgreeListener(OnAgreeDialgoListener listener) {
        this.listener = listener;
    }
}
