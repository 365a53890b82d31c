/*
 * Centered, non-cancelable dialog that shows an app version and its release notes, and starts an
 * APK download on confirm. showUpdateDialog fills the views that initViews looked up, so initViews
 * must have run first or the fields are still null. A non-empty confirmText makes the update
 * mandatory: the close button is hidden and the dialog stays open while the download runs. With an
 * empty confirmText the user may close the dialog, and confirming starts the download and
 * dismisses it.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.lanmevel.uamodule.util.UACountUtil;
import com.taldavex.myapplication.utils.updateapp.DownLoadUtils;
import com.taldavex.myapplication.utils.updateapp.DownloadApk;

public class UpdateAppDialog extends BaseDialog {
    private TextView contentView;
    private TextView versionView;
    private TextView confirmView;
    private ImageView closeView;
    private LinearLayout readyLayout;

    public interface CloseListener{
        void onClose();
    }

    /**
     * Optional; when null, closing only records the event and dismisses.
     */
    CloseListener closeListener;

    public void setCloseListener(CloseListener closeListener){
        this.closeListener = closeListener;
    }


    public UpdateAppDialog(Context context) {
        super(context);
    }

    public UpdateAppDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.update_app_dialog;
    }

    @Override
    protected void initViews() {
        contentView = (TextView) findViewById(R.id.update_content);
        versionView = (TextView) findViewById(R.id.tv_update_version);
        confirmView = (TextView) findViewById(R.id.tv_update_confirm);
        closeView = (ImageView) findViewById(R.id.img_close);
        readyLayout = (LinearLayout)findViewById(R.id.ll_ready);
    }

    public void showUpdateDialog(String version, String content, final String confirmText, final String downloadUrl) {
        // Each user action is reported through UACountUtil with its own event code, and showing
        // the dialog is reported here.
        UACountUtil.recordEvent("1025000000000", "25", "强制升级弹框", context);
        if(!TextUtils.isEmpty(confirmText)){
            // Hiding the close button, together with setupWindow's non-cancelable setting, leaves
            // no way out but confirming.
            closeView.setVisibility(View.GONE);
        }
        versionView.setText("v" + version);
        contentView.setText(content);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1025110000000", "25", "取消", context);
                if (closeListener != null){
                    closeListener.onClose();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1025100000000", "25", "确认升级", context);
                if (!TextUtils.isEmpty(confirmText)) {
                    // Mandatory path: the button shows confirmText and is made unclickable, so a
                    // second tap cannot start another download, and the dialog is not dismissed.
                    confirmView.setText(confirmText);
                    confirmView.setClickable(false);
                    DownloadApk.init(context);
                    DownloadApk.prepare(context);
                    // If the system download manager is disabled, the user is sent to its settings
                    // and no download starts.
                    if (DownLoadUtils.getInstance(context).isDownloadManagerEnabled()) {
                        DownloadApk.startDownload(context, downloadUrl, "信用管家的最新版本", "信用管家");
                    } else {
                        DownLoadUtils.getInstance(context).openDownloadSettings();
                    }
                } else {
                    DownloadApk.init(context);
                    DownloadApk.prepare(context);
                    if (DownLoadUtils.getInstance(context).isDownloadManagerEnabled()) {
                        DownloadApk.startDownload(context, downloadUrl, "信用管家的最新版本", "信用管家");
                    } else {
                        DownLoadUtils.getInstance(context).openDownloadSettings();
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void setupWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Neither a touch outside nor the back key closes the dialog, so closing goes only through
        // the close button or confirm.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
