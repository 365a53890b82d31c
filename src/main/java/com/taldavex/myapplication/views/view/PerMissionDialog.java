/*
 * Shows a permission notice with three actions. Cancel dismisses the dialog, go-to-settings opens
 * the system app-details page for a fixed package, and help opens WebViewActivity with a page
 * address. Each tap first records an event through UACountUtil. Views are bound by ButterKnife in
 * onCreate, so they are null until the dialog is first created. show is guarded so that repeated
 * calls while the dialog is visible do nothing.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

public class PerMissionDialog extends Dialog {

    @InjectView(R.id.text_cancle)
    TextView text_cancle;

    @InjectView(R.id.text_gosetting)
    TextView text_gosetting;

    @InjectView(R.id.text_help)
    TextView text_help;

    @InjectView(R.id.text_permission)
    TextView text_permission;

    /**
     * Uses the default dialog theme.
     */
    public PerMissionDialog(@NonNull Context context) {
        super(context);
    }

    public PerMissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_permissionnotify);
        // Runs after setContentView so the ids can be found, and fills the four @InjectView
        // fields.
        ButterKnife.inject((Dialog)this);
        android.view.WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // For example, a 900px-wide screen gives a 720px-wide dialog.
        layoutParams.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(layoutParams);
        text_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1020903000000","","取消按钮",getContext());
                PerMissionDialog.this.dismiss();
            }
        });
        text_gosetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1020903100000","","去设置按钮",getContext());
                // The settings page opened is the one for the package named in this string.
                Uri packageURI = Uri.parse("package:" + "com.taldavex.myapplication");
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from settings.
                getContext().startActivity(intent);
            }
        });
        text_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1020903200000","","查看帮助链接",getContext());
                // The page address is passed under the "url" extra key.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url","https://testhtml.example/rootExplanation");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Before onCreate the field is null and the text is dropped silently, so call this after the
     * dialog has been shown.
     */
    public void setPermissionText(String content){
        if(text_permission!=null)text_permission.setText(content);
    }



    @Override
    public void show() {
        // Skipping super.show when already visible stops repeated calls from running the show path
        // again.
        if(!isShowing())super.show();
    }
}
