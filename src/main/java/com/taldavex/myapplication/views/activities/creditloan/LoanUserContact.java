/*
 * Collects two contacts for a loan application, each with a relation, name and phone, and submits
 * them. initViews fetches the views and reads reportNo and autoId from the launching intent. The
 * two relation labels are filled through a wheel-picker dialog. Confirming it maps the chosen
 * label to an integer code stored in firstContactRelation or secondContactRelation. saveClick
 * reads and validates all six values, then submitContactInfo posts them on a background thread and
 * handles the reply on the UI thread, setting result 4 and finishing on success. Both pickers
 * share one wheel view and the selectedWheelIndex field.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.LimitEditText.LimitChinsesEditText;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoanUserContact extends BaseFActivity {

    private Context mContext;
    private LimitChinsesEditText contactNameEdit, otherContactNameEdit;
    private EditText contactPhoneEdit, otherContactPhoneEdit;
    /**
     * Filled by saveClick from the on-screen fields, trimmed, just before validation.
     */
    private String relationship, firstContactName, firstContactPhone;
    private String otherRelationship, secondContactName, secondContactPhone;
    private TextView relationshipView, titleView, otherRelationshipView;

    /**
     * The order here matches the codes 1 to 7 assigned in showRelationWheel, but the code is
     * looked up from the label text, not from the position.
     */
    private ArrayList<String> relationOptions = new ArrayList<String>();
    private WheelView wheelView;
    /**
     * Inflated once and handed to every wheel dialog, so both relation pickers reuse the same
     * wheel.
     */
    private View wheelViewContainer;

    private Bundle extras;
    private String reportNo, autoId;
    /**
     * Holds a code from 1 to 7, or -1 for an unmatched label. It is set only when the first picker
     * is confirmed and stays at the int default of 0 until then.
     */
    private int firstContactRelation;
    private int  secondContactRelation;
    private ZXApplication application;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_user_information_contact;
    }

    @Override
    protected void initViews() {
        this.application= (ZXApplication) getApplication();
        mContext = this;
        initViews12();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initViews12() {
        wheelViewContainer = LayoutInflater.from(mContext).inflate(R.layout.wheel_basic, null);
        wheelView = (WheelView) wheelViewContainer.findViewById(R.id.basic_wheel);
        relationshipView = (TextView) findViewById(R.id.et_loan_user_information_contact_relationship);
        contactNameEdit = (LimitChinsesEditText) findViewById(R.id.et_loan_user_information_contact_name);
        contactPhoneEdit = (EditText) findViewById(R.id.et_loan_user_information_contact_phone);
        otherRelationshipView = (TextView) findViewById(R.id.et_loan_user_information_contact_other_relationship);
        otherContactNameEdit = (LimitChinsesEditText) findViewById(R.id.et_loan_user_information_other_contact_name);
        otherContactPhoneEdit = (EditText) findViewById(R.id.et_loan_user_information_other_contact_phone);
        titleView = (TextView) findViewById(R.id.tv_loan_user_information_contact_title);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // The launching intent must carry an extras bundle; a missing reportNo or autoId key
        // leaves that field null.
        extras = getIntent().getExtras();
        reportNo = extras.getString("reportNo");
        autoId = extras.getString("autoId");
        // Clearing first keeps the list at exactly seven entries if this runs again.
        relationOptions.clear();
        relationOptions.add("配偶");
        relationOptions.add("子女");
        relationOptions.add("父母");
        relationOptions.add("兄弟姐妹");
        relationOptions.add("朋友");
        relationOptions.add("同事");
        relationOptions.add("其他亲戚");
    }

    /**
     * 保存
     */
    @OnClick(R.id.btn_loan_user_information_contact_submit)
    public void saveClick() {
        // Every value is trimmed, so input made only of spaces counts as empty.
        relationship = relationshipView.getText().toString().trim();
        firstContactName = contactNameEdit.getText().toString().trim();
        firstContactPhone = contactPhoneEdit.getText().toString().trim();
        otherRelationship = otherRelationshipView.getText().toString().trim();
        secondContactName = otherContactNameEdit.getText().toString().trim();
        secondContactPhone = otherContactPhoneEdit.getText().toString().trim();
        // Checks run in this order, and only the first failing one shows a toast; nothing is
        // submitted unless all pass.
        if (TextUtils.isEmpty(relationship)) {
            ToastUtil.show(mContext, "请输入直属联系人关系！");
        } else if (TextUtils.isEmpty(firstContactName)) {
            ToastUtil.show(mContext, "请输入直属联系人姓名！");
        } else if (TextUtils.isEmpty(firstContactPhone) || !CommonUtil.isPhoneNumber(firstContactPhone)) {
            ToastUtil.show(mContext, "请输入直属联系人正确的手机号！");
        } else if (TextUtils.isEmpty(otherRelationship)) {
            ToastUtil.show(mContext, "请输入其他联系人关系！");
        } else if (TextUtils.isEmpty(secondContactName)) {
            ToastUtil.show(mContext, "请输入其他联系人姓名！");
        } else if (TextUtils.isEmpty(secondContactPhone) || !CommonUtil.isPhoneNumber(secondContactPhone)) {
            ToastUtil.show(mContext, "请输入其他联系人正确的手机号！");
        } else if (relationship.equals(otherRelationship)) {
            ToastUtil.show(mContext, "联系人信息相同，可能导致审核失败！");
        } else if (firstContactPhone.equals(secondContactPhone)) {
            ToastUtil.show(mContext, "联系人信息相同，可能导致审核失败！");
        } else {
            //友盟统计
            UACountUtil.countEvent("x_d_c", mContext);
            MobclickAgent.onEvent(mContext, "x_d_c");
            submitContactInfo();
        }
    }

    /**
     * 关系选择
     */
    @OnClick(R.id.ll_loan_user_information_contact_relationship)
    public void relationShipClick() {
        // Passing true makes the confirmed code go to firstContactRelation.
        showRelationWheel(relationOptions, relationshipView, true);
    }

    /**
     * 其他关系选择
     */
    @OnClick(R.id.ll_loan_user_information_contact_other_relationship)
    public void otherRelationShipClick() {
        showRelationWheel(relationOptions, otherRelationshipView, false);
    }

    /**
     * 提交信息
     */
    private void submitContactInfo() {
        // Relations are sent as the integer codes set by the pickers, not as labels; appId comes
        // from the stored account's user id.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("firstContactRealName", firstContactName);//直属联系人姓名
        params.put("firstContactRelation", firstContactRelation);//与直属联系人关系
        params.put("firstContactPhone", firstContactPhone);//直属联系人手机
        params.put("secondContactRealName", secondContactName);//紧急联系人姓名
        params.put("secondContactRelation", secondContactRelation);//与紧急联系人关系
        params.put("secondContactPhone", secondContactPhone);//紧急联系人手机
        params.put("step", "4");
        params.put("reportNo", reportNo);
        params.put("autoId", autoId);
        params.put("appId", Utility.getAccount(mContext).getUserId());
        // The loading view is shown before the thread starts and dismissed in each UI-thread
        // branch below.
        final LoadingView loadingView = new LoadingView(mContext);
        loadingView.show();
        // The post runs off the main thread; every view change is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpBaseUtil.sendPost("https://mobileloan.lender.example/mobile/ppd/submit.action", params, mContext).toString();
                // An empty response skips parsing and goes straight to the network-error toast.
                if (!TextUtils.isEmpty(response)){
                    // A null result from parsing is treated the same as an empty response.
                    final BaseTowOutput output = GsonUtil.fromJson(response, BaseTowOutput.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (output != null) {
                                // A true flag hands result code 4 to the caller and finishes the
                                // screen; the server message is shown in both cases.
                                if (output.getFlag()) {
                                    setResult(4);
                                    finish();
                                }
                                ToastUtil.show(mContext, output.getMsg());
                                if (loadingView != null && loadingView.isShowing()) {
                                    loadingView.dismiss();
                                }
                            } else {
                                ToastUtil.show(mContext, "网络不稳定，请稍后重试！");
                                if (loadingView != null && loadingView.isShowing()) {
                                    loadingView.dismiss();
                                }
                            }
                        }
                    });
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext, "网络不稳定，请稍后重试！");
                            if (loadingView != null && loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * -1 means the wheel has not moved since the picker opened. Both pickers share this field.
     */
    private int selectedWheelIndex = -1; // 选中的wheel下标

    /**
     * 弹出滚动选项框
     *
     * @param relationOptions 关系
     * @param tv              赋值标签
     * @param isFirst         是否是直属联系人
     */
    private void showRelationWheel(final ArrayList<String> relationOptions, final TextView tv, final boolean isFirst) {
        // The shared wheel is reloaded and reset to the first item each time a picker opens.
        wheelView.setWheelItemList(relationOptions);
        wheelView.setCurrentItem(0);
        // Rebinding the listener on each open makes it write to this picker's label; the label
        // changes live as the wheel moves, before any confirm.
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String value) {
                tv.setText(value);
                selectedWheelIndex = position;
            }
        });
        // Reset after binding so a selection left over from the other picker is not taken as a
        // move in this one.
        selectedWheelIndex = -1;
        // Saved so Cancel can restore the label the wheel may have changed while scrolling.
        final String previousText = tv.getText().toString();
        AlertDialogUtil.getInstance().showWheelDialog(mContext, wheelViewContainer, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void onPositive(Object arg0) {
                // If the wheel never moved, the first option is written. For example, confirming
                // an untouched picker gives the spouse label and code 1.
                if (selectedWheelIndex == -1) {
                    tv.setText(relationOptions.get(0));
                } else {
                    selectedWheelIndex = -1;// 还原选中的下标
                }

                // The code is derived from the label text now on screen. For example, the parents
                // label maps to 3.
                String index = tv.getText().toString().trim();
                // Remains -1 if the text matches none of the seven labels.
                int relation = -1;
                switch (index) {
                    case "配偶":
                        relation = 1;
                        break;
                    case "子女":
                        relation = 2;
                        break;
                    case "父母":
                        relation = 3;
                        break;
                    case "兄弟姐妹":
                        relation = 4;
                        break;
                    case "朋友":
                        relation = 5;
                        break;
                    case "同事":
                        relation = 6;
                        break;
                    case "其他亲戚":
                        relation = 7;
                        break;
                }
                if (isFirst){
                    firstContactRelation = relation;
                }else {
                    secondContactRelation = relation;
                }
            }

            @Override
            public void onNegative(Object arg) {
                // Cancel restores the label but leaves the stored relation code from any earlier
                // confirm unchanged.
                tv.setText(previousText);
                selectedWheelIndex = -1;
            }
        });
    }
    /**
     * Closes the screen without submitting or setting a result.
     */
    public void back(View view){
        finish();
    }
}
