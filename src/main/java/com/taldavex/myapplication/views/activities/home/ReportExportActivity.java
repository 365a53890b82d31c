/*
 * Screen that sends a credit report, named by the reportNo intent extra, to an email address the
 * user types, or opens an HTML preview of it in a web view. initViews reads the extra and caches
 * the application and context. The export button validates the address, may ask for confirmation,
 * and then calls sendEmailReport. sendEmailReport posts the request and closes the screen when the
 * server answers with code 0.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

/**
 * 分享到邮箱
 *
 */
public class ReportExportActivity extends BaseMainFActivity {

    /**
     * Report id read from the intent in initViews; the preview URL and the export request both use
     * it.
     */
    private String reportNo;
    private String exportTitle = "导出报告";
    /**
     * Same object as this, kept so the anonymous callbacks can hand it to tracking and account
     * lookups.
     */
    private Context context;
    private ZXApplication app;

    @InjectView(R.id.email)
    EditText emailEditText;

    @InjectView(R.id.center)
    TextView titleTextView;

    @Override
    protected int getLayoutId() {

        return R.layout.report_export_activity;
    }

    @Override
    protected void initViews() {
        titleTextView.setText(exportTitle);
        app = (ZXApplication)getApplication();
        reportNo = getIntent().getStringExtra("reportNo");
        context = this;
    }

    @OnClick(R.id.back)
    public void clickBack(){
        closeWithAnimation();
    }

    @OnClick(R.id.report_export)
    public void clickExport(){

        final String email = emailEditText.getText().toString().trim();
        String msg = "";
        // Only the empty and invalid cases fall through to the toast at the end; each valid path
        // returns early.
        if (TextUtils.isEmpty(email)) {
            msg = "请先输入您的邮箱！";
        } else {
            if(CommonUtil.isValidEmail(email)) {
                // A plain substring test: any address containing "@qq.com" first gets a dialog
                // warning that mail may not arrive. The positive button sends; the negative button
                // does nothing, so the user can edit the address.
                if (email.contains("@qq.com")) {
                    AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(ReportExportActivity.this, "温馨提示", "若使用QQ邮箱没有收到邮件，请使用其他邮箱重新导出报告。", "确认提交", "重新输入", new AlertDialogDoubleInterface() {

                        @Override
                        public void onPositive(Object obj) {
                            sendEmailReport(email);
                            UACountUtil.trackEventWithContext("1060181014100", "10", "导出", ReportExportActivity.this.context);
                        }

                        @Override
                        public void onNegative(Object obj) {
                        }
                    });
                    // Returns here because the send happens later, from the dialog callback, not
                    // now.
                    return;
                }else{
                    sendEmailReport(email);
                    return;
                }
            }else{
                msg = "邮箱地址不正确，请正确输入您的邮箱！";
            }
        }
        ToastUtil.show2(ReportExportActivity.this,msg);
    }

    @OnClick(R.id.report_preview)
    public void clickPreview(){

        MobclickAgent.onEvent(this,"reportPreview");
        Intent intent = new Intent(this, WebViewActivity.class);
        // The page is addressed by reportNo plus ".html" and passed with the title "报告预览" (report
        // preview) as extras.
        intent.putExtra("url", "https://www.reports.example//ReportHtml/"+ reportNo +".html");
        intent.putExtra("title","报告预览");
        startActivity(intent);
    }

    private void sendEmailReport(final String email){

        // Tracks the export under the shared event id before the network call, on every send
        // attempt.
        UACountUtil.trackEventWithContext("1060181014100", ConstantUA.reportExportUa, "导出", this);

        // Request parameters: the signed-in account's user id, the report number and the trimmed
        // address.
        HashMap<String, Object> map = new HashMap<>();
        map.put("e.appId", Utility.getAccount(context).getUserId());
        map.put("e.reportNo",reportNo);
        map.put("email",email);
        HttpUtil.getBbs(this, "/zxbbs/sendEmailExportReport.action", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {

                // The response text is parsed as JSON into BaseTowOutput, which carries a code and
                // a message.
                BaseTowOutput output = new Gson().fromJson(data.toString(), BaseTowOutput.class);
                try {
                    // Code 0 means the server accepted the request: the message is shown and the
                    // screen closes. Any other code shows the message and keeps the screen open
                    // for another try.
                    if (output.getCode() == 0) {
                        ToastUtil.show2(ReportExportActivity.this,output.getMsg());
                        closeWithAnimation();
                    }else{
                        ToastUtil.show2(ReportExportActivity.this,output.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
