/*
 * Collects a name and an ID-card number in a dialog that cannot be cancelled, with an optional
 * agreement checkbox, links to two web documents and an optional notice line. The constructor
 * stores display flags. onCreate inflates the layout, loads saved applicant data and calls
 * initViews, which applies the flags and wires all clicks. The next button validates input and
 * reports through onConfirm when no product detail was given, otherwise through
 * onConfirmWithDetail. The close control clears the fields and reports onCancel before dismissing.
 */
package com.taldavex.myapplication.views.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.AppKeyBoardMgr;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

public class InputUserApplyDialog extends Dialog {

    private Activity activity;
    private RelativeLayout closeLayout;
    private EditText nameEdit;
    private EditText idCardEdit;
    private RelativeLayout chooseLayout;
    private ImageView chooseIcon;
    private TextView notesText;
    private TextView statementText;
    private TextView sureInfoText;
    private Button nextButton;

    /**
     * Drives both the visibility of the checkbox row and the starting value of agreed that
     * initViews sets.
     */
    private boolean chooseVisible;
    /**
     * Defaults to true, so the short constructor hides the notice line and skips prefilling.
     */
    private boolean sureInfoHidden = true;
    /**
     * initViews resets this from chooseVisible, and the checkbox icon then toggles it; it reaches
     * the listener as isChoose.
     */
    private boolean agreed = true;
    /**
     * A null or empty value keeps the button label from the layout.
     */
    private String buttonText;

    public void setBtnClickListener(BtnCLickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    private BtnCLickListener btnClickListener;
    private ProductMsgDetail productDetail;
    /**
     * Loaded in onCreate, so it stays null until the dialog is first shown.
     */
    UserApplyLoanInfo loanInfo;
    public interface BtnCLickListener{
        void onConfirm(String name, String idCard);
        void onConfirmWithDetail(String name, String idCard, ProductMsgDetail productDetail, boolean isChoose, boolean sureInfoHidden);
        void onCancel(boolean sureInfoHidden);
    }

    public InputUserApplyDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        // With no product detail, a valid submit calls onConfirm rather than onConfirmWithDetail.
        productDetail = null;
        setCanceledOnTouchOutside(false);
        // The back key and outside touches do not close the dialog; the close control or a direct
        // dismiss call is needed.
        setCancelable(false);
    }

    public InputUserApplyDialog(@NonNull Activity activity, int themeResId, ProductMsgDetail productDetail, boolean chooseVisible, boolean sureInfoHidden,  String buttonText) {
        super(activity, themeResId);
        this.activity = activity;
        this.productDetail = productDetail;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.chooseVisible = chooseVisible;
        this.buttonText = buttonText;
        this.sureInfoHidden = sureInfoHidden;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_user_apply_info);
        // This must run before initViews, because the prefill step reads it.
        loanInfo = Utility.getUserApplyLoanInfo(activity);
        initViews();
    }

    private void initViews() {
        closeLayout  = (RelativeLayout) findViewById(R.id.dialog_rl_close);
        nameEdit = (EditText) findViewById(R.id.dialog_et_name);
        idCardEdit = (EditText) findViewById(R.id.dialog_et_idcard);
        chooseLayout = (RelativeLayout) findViewById(R.id.dialog_rl_choose);
        chooseIcon = (ImageView) findViewById(R.id.dialog_iv_choose);
        notesText = (TextView) findViewById(R.id.dialog_tv_notes);
        statementText = (TextView) findViewById(R.id.dialog_tv_statement);
        sureInfoText = (TextView)findViewById(R.id.tv_sure_info_txt);
        nextButton = (Button) findViewById(R.id.dialog_btn_gonext);
        notesText.setText(Html.fromHtml("同意 <u>投保须知</u>"));
        statementText.setText(Html.fromHtml("及 <u>重要声明</u>,免费领取安全意外险福利"));
        // Prefill happens only when the notice line is shown; empty saved fields leave the inputs
        // blank.
        if (sureInfoHidden) {
            sureInfoText.setVisibility(View.GONE);
        } else {
            sureInfoText.setVisibility(View.VISIBLE);
            if (loanInfo != null) {
                if (!TextUtils.isEmpty(loanInfo.getRealName())) {
                    nameEdit.setText(loanInfo.getRealName());
                }
                if (!TextUtils.isEmpty(loanInfo.getCardId())) {
                    idCardEdit.setText(loanInfo.getCardId());
                }
            }
        }
        // Hiding the row also forces agreed to false, so the listener gets isChoose false when the
        // user never saw the checkbox.
        if (chooseVisible) {
            chooseLayout.setVisibility(View.VISIBLE);
            agreed = true;
            chooseIcon.setImageResource(R.drawable.ic_glo_cell);
        } else {
            chooseLayout.setVisibility(View.GONE);
            agreed = false;
            chooseIcon.setImageResource(R.drawable.ic_glo_cell_normal2);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            nextButton.setText(buttonText);
        }
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are cleared before dismissal so that a reused instance reopens empty.
                nameEdit.setText("");
                idCardEdit.setText("");
                AppKeyBoardMgr.hideKeyboard(nameEdit);
                AppKeyBoardMgr.hideKeyboard(idCardEdit);
                if (btnClickListener != null) {
                    btnClickListener.onCancel(sureInfoHidden);
                }
                dismiss();
            }
        });
        chooseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    agreed = false;
                    chooseIcon.setImageResource(R.drawable.ic_glo_cell_normal2);
                } else {
                    agreed = true;
                    chooseIcon.setImageResource(R.drawable.ic_glo_cell);
                }
            }
        });
        // Both text links open WebViewActivity with a fixed "url" extra and leave agreed
        // unchanged.
        notesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(activity,WebViewActivity.class);
                webIntent.putExtra("url","https://www.agreements.example/agreement/agreementInsurancePolicy.html");
                activity.startActivity(webIntent);
            }
        });
        statementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(activity,WebViewActivity.class);
                webIntent.putExtra("url","https://www.agreements.example/agreement/agreementImportantStatement.html");
                activity.startActivity(webIntent);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString();
                String idCard = idCardEdit.getText().toString();
                // The checks run in order: both fields must be non-empty, then the ID must have at
                // least 18 characters. For example, 17 characters shows the format toast, while 18
                // passes. No characters are checked here.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
                    if (idCard.length() >= 18) {
                        // Without a listener, a valid submit does nothing, not even hiding the
                        // keyboard. This path never dismisses the dialog itself.
                        if (btnClickListener != null) {

                            AppKeyBoardMgr.hideKeyboard(nameEdit);
                            AppKeyBoardMgr.hideKeyboard(idCardEdit);
                            if (productDetail == null) {
                                btnClickListener.onConfirm(name, idCard);
                            } else {
                                btnClickListener.onConfirmWithDetail(name, idCard, productDetail, agreed, sureInfoHidden);
                            }
                        }
                    } else {
                        ToastUtil.show2(activity,"请输入正确的身份证号！");
                    }
                } else {
                    ToastUtil.show2(activity,"姓名或身份证号不能为空！");
                }

            }
        });
    }
}
