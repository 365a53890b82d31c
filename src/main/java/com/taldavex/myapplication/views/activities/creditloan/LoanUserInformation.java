/*
 * Collects a borrower's employment, contact, education, marriage and address details and posts
 * them as step 3 of a loan report. Choice rows open a shared wheel picker whose confirm handler
 * writes the shown text and stores a numeric code in marriage, education or identity. The two
 * address rows launch LoanUserAddress and read its result back in onActivityResult. submit reads
 * the widgets and checks them in a fixed order; if all pass, submitInformation sends the codes and
 * texts on a worker thread and returns result code 3 on a positive server flag. reportNo and
 * autoId must arrive in the launching intent's extras.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanUserInformation extends BaseFActivity {
    private ZXApplication app;
    private Context context;
    private TextView marriageText;
    private String occupation = "";
    private TextView moneyFromText;
    private TextView workText;
    private Intent intent;
    private EditText schoolNameEdit;
    private EditText workNameEdit;
    private EditText workTelEdit;
    private EditText qqEdit;
    private TextView cultureText;
    private TextView addressText;
    private TextView workAddressText;
    private LinearLayout companyLayout;
    private RelativeLayout moneyFromLayout;
    private RelativeLayout schoolNameLayout;
    private String mainAddress = "";
    private String subAddress = "";
    private String childAddress = "";
    private String streetAddress = "";
    private String detailAddress = "";
    /**
     * Ids returned with the chosen residence and work addresses; they stay 0 until an address is
     * picked.
     */
    private int addressId;
    private int workAddressId;
    private String moneySource = "";//赚钱来源
    private String companyName = "";//公司名称
    private String workTel = "";//公司电话
    private String workAddress = "";//公司地址
    private String qq = "";//qq
    private String reportNo;
    private String autoId;
    private String culture = "";//文化程度
    private String marriageStatus = "";//婚姻状态
    private String address = "";//住址
    /**
     * Server codes set by the picker's confirm handler, not by submit; each stays 0 until its row
     * has been confirmed at least once.
     */
    private int marriage;//婚姻状态
    private int education;//教育程度
    private int identity;//工作状态
    private Bundle extras;

    private WheelView wheelView;
    /**
     * -1 means the wheel has not reported a selection since the picker opened; it is set by the
     * select listener and reset on confirm or cancel.
     */
    private int selectedIndex = -1;
    /**
     * One list reused by every picker: each select method clears and refills it before showing the
     * wheel.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Inflated once and handed to every wheel dialog, so all pickers share the same WheelView.
     */
    private View wheelLayout;

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        context = this;
        // A single Intent is reused for both address requests; only its target class, title extra
        // and request code change.
        intent = new Intent();
        bindViews();
        readIntentExtras();
    }

    private void bindViews() {
        wheelLayout = LayoutInflater.from(context).inflate(R.layout.wheel_basic, null);
        wheelView = (WheelView) wheelLayout.findViewById(R.id.basic_wheel);
        cultureText = (TextView) findViewById(R.id.tv_loan_user_information_culture);
        marriageText = (TextView) findViewById(R.id.tv_loan_user_information_marriage);
        moneyFromText = (TextView) findViewById(R.id.tv_loan_user_information_money_from);
        workText = (TextView) findViewById(R.id.tv_loan_user_information_work);
        schoolNameEdit = (EditText) findViewById(R.id.et_loan_user_information_school_name);
        workNameEdit = (EditText) findViewById(R.id.et_loan_user_information_work_name);
        workTelEdit = (EditText) findViewById(R.id.et_loan_user_information_work_tel);
        qqEdit = (EditText) findViewById(R.id.et_loan_user_information_qq);
        addressText = (TextView) findViewById(R.id.tv_loan_user_information_address);
        workAddressText = (TextView) findViewById(R.id.tv_loan_user_information_work_address);
        companyLayout = (LinearLayout) findViewById(R.id.ll_loan_information_company);
        moneyFromLayout = (RelativeLayout) findViewById(R.id.rl_loan_user_information_money_from);
        schoolNameLayout = (RelativeLayout) findViewById(R.id.rl_loan_user_information_school_name);
    }

    private void readIntentExtras() {
        // Assumes the launching intent carries extras; reportNo and autoId are later sent
        // unchanged with the form.
        extras = getIntent().getExtras();
        reportNo = extras.getString("reportNo");
        autoId = extras.getString("autoId");
    }

    @OnClick(R.id.rl_loan_user_information_marriage)
    public void selectMarriage() {
        options.clear();
        // Order matters: the confirm handler maps these three texts to codes 1, 2 and 4 in turn.
        options.add("未婚");
        options.add("已婚");
        options.add("离婚");
        showWheelPicker(options, marriageText);
    }

    @OnClick(R.id.rl_loan_user_information_money_from)
    public void selectMoneyFrom() {
        options.clear();
        options.add("零花钱");
        options.add("生意收入");
        options.add("生活费");
        options.add("零工");
        showWheelPicker(options, moneyFromText);
    }

    @OnClick(R.id.rl_loan_user_information_culture)
    public void selectCulture() {
        options.clear();
        // Listed from lowest to highest, while the codes run the other way: the first option
        // becomes education 6 and the last becomes 1.
        options.add("初中及以下");
        options.add("中专");
        options.add("高中");
        options.add("大专");
        options.add("本科");
        options.add("研究生及以上");
        showWheelPicker(options, cultureText);
    }

    @OnClick(R.id.rl_loan_user_information_work)
    public void selectWork() {
        options.clear();
        // Choosing one of these also switches which fields are visible; see the confirm handler in
        // showWheelPicker.
        options.add("工薪族");
        options.add("个体/私营业主");
        options.add("其他");
        showWheelPicker(options, workText);
    }

    @OnClick(R.id.rl_loan_user_information_address)
    public void selectLiveAddress() {
        intent.setClass(context, LoanUserAddress.class);
        intent.putExtra("title", "住宅地址");
        // Request code 1 tells onActivityResult to fill the residence address; selectWorkAddress
        // uses 2 for the work address.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_loan_user_information_work_address)
    public void selectWorkAddress() {
        intent.setClass(context, LoanUserAddress.class);
        intent.putExtra("title", "单位地址");
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_loan_user_information_submit)
    public void submit() {
        // Values are taken from the widgets at submit time; address and occupation are used as
        // shown, while the rest are trimmed.
        moneySource = moneyFromText.getText().toString().trim();
        companyName = workNameEdit.getText().toString().trim();
        workTel = workTelEdit.getText().toString().trim();
        qq = qqEdit.getText().toString().trim();
        culture = cultureText.getText().toString().trim();
        marriageStatus = marriageText.getText().toString().trim();
        address = addressText.getText().toString();
        workAddress = workAddressText.getText().toString().trim();
        occupation = workText.getText().toString();

        // Checks run in order and stop at the first failure with a toast. For 其他 only a money
        // source is needed; for any other occupation at least one of company name, work phone and
        // work address must be filled, so a 工薪族 form with just a work phone passes this step.
        if (TextUtils.isEmpty(occupation)) {
            ToastUtil.show(context, "请选择就业状态！");
        } else if ("其他".equals(occupation) && TextUtils.isEmpty(moneySource)) {
            ToastUtil.show(context, "请填写详细的还款来源！");
        } else if ((!"其他".equals(occupation)) && TextUtils.isEmpty(companyName) && TextUtils.isEmpty(workTel) && TextUtils.isEmpty(workAddress)) {
            ToastUtil.show(context, "请填写详细的就业信息！");
        } else if (TextUtils.isEmpty(qq)) {
            ToastUtil.show(context, "请填写qq！");
        } else if (TextUtils.isEmpty(culture)) {
            ToastUtil.show(context, "请选择文化程度！");
        } else if (TextUtils.isEmpty(marriageStatus)) {
            ToastUtil.show(context, "请选择婚姻状态!");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.show(context, "请完善详细住宅地址！");
        } else {
            // Analytics events are recorded only once every check has passed, right before
            // sending.
            UACountUtil.trackButtonClick("x_d_i", context);
            MobclickAgent.onEvent(context, "x_d_i");
            submitInformation();
        }
    }

    private void submitInformation() {
        // Sends the numeric marriage, education and identity codes rather than the displayed
        // texts, plus the account's user id as appId.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("qq", qq);
        params.put("education", education);
        params.put("marriage", marriage);
        params.put("address", address);
        params.put("identity", identity);
        params.put("source", moneySource);
        params.put("company", companyName);
        params.put("workTelephone", workTel);
        params.put("workAddress", workAddress);
        params.put("addressId", addressId);
        params.put("workAddressId", workAddressId);
        params.put("step", "3");
        params.put("reportNo", reportNo);
        params.put("autoId", autoId);
        params.put("appId", Utility.getAccount(context).getUserId());
        // The loading view is shown before the worker starts and is dismissed in every branch the
        // worker posts back.
        final LoadingView loadingView = new LoadingView(context);
        loadingView.show();
        // The POST runs off the main thread; all toasts, result setting and finishing are posted
        // back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpBaseUtil.sendPost("https://mobileloan.lender.example/mobile/ppd/submit.action", params, context).toString();
                if (!TextUtils.isEmpty(response)) {
                    // A parse that yields null is reported with the same network toast as an empty
                    // response.
                    final BaseTowOutput output = GsonUtil.fromJson(response, BaseTowOutput.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (output != null) {
                                if (output.getFlag()) {
                                    ToastUtil.show(context, output.getMsg());
                                    // Result code 3 tells the caller the step was accepted; on a
                                    // false flag the server's message is shown and the screen
                                    // stays open.
                                    setResult(3);
                                    finish();
                                } else {
                                    ToastUtil.show(context, output.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, "网络不稳定，请稍后重试！");
                            }
                            if (loadingView != null && loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                        }
                    });
                    // Returns so the empty-response fallback below runs only when nothing came
                    // back.
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, "网络不稳定，请稍后重试！");
                        if (loadingView != null && loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    private void showWheelPicker(final ArrayList<String> options, final TextView textView) {
        // Each call resets the shared wheel to the new list and its first item.
        wheelView.setWheelItemList(options);
        wheelView.setCurrentItem(0);
        // Kept so that cancelling can restore the text the row showed before the picker opened.
        final String previousText = textView.getText().toString();
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String content) {
                // Scrolling updates the row text live, before the dialog is confirmed.
                textView.setText(content);
                selectedIndex = position;
            }
        });
        AlertDialogUtil.getInstance().showWheelDialog(context, wheelLayout, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void onPositive(Object params) {
                // If the wheel never reported a move, nothing was written, so the first option is
                // taken; for example, opening the marriage picker and confirming at once sets 未婚
                // and code 1.
                if (selectedIndex == -1) {
                    textView.setText(options.get(0));
                } else {
                    selectedIndex = -1;
                }
                // The confirmed text decides the branch; since the option lists do not overlap,
                // each text sets only the code for its own picker.
                occupation = textView.getText().toString();
                // Map the picked option to the code the server expects
                switch (occupation) {
                    case "未婚":
                        marriage = 1;
                        break;
                    case "已婚":
                        marriage = 2;
                        break;
                    case "离婚":
                        marriage = 4;
                        break;
                    case "初中及以下":
                        education = 6;
                        break;
                    case "中专":
                        education = 5;
                        break;
                    case "高中":
                        education = 4;
                        break;
                    case "大专":
                        education = 3;
                        break;
                    case "本科":
                        education = 2;
                        break;
                    case "研究生及以上":
                        education = 1;
                        break;
                    // Salaried and self-employed both hide the school and money-source rows and
                    // show the company block, while 其他 shows money source and hides the company
                    // block.
                    case "工薪族":
                        identity = 1;
                        schoolNameLayout.setVisibility(View.GONE);
                        moneyFromLayout.setVisibility(View.GONE);
                        companyLayout.setVisibility(View.VISIBLE);
                        break;
                    case "个体/私营业主":
                        identity = 2;
                        schoolNameLayout.setVisibility(View.GONE);
                        moneyFromLayout.setVisibility(View.GONE);
                        companyLayout.setVisibility(View.VISIBLE);
                        break;
                    case "其他":
                        identity = 6;
                        schoolNameLayout.setVisibility(View.GONE);
                        moneyFromLayout.setVisibility(View.VISIBLE);
                        companyLayout.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNegative(Object params) {
                // Cancelling undoes any live text change made while scrolling and clears the
                // selection marker.
                textView.setText(previousText);
                selectedIndex = -1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data, such as a cancelled address screen, leaves both address fields
        // untouched; resultCode itself is not checked.
        if (data != null) {
            extras = data.getExtras();
            mainAddress = extras.getString("mainStr");
            subAddress = extras.getString("subStr");
            childAddress = extras.getString("childStr");
            streetAddress = extras.getString("streetStr");
            detailAddress = extras.getString("detailStr");
        } else {
            return;
        }
        switch (requestCode) {
            case 1:
                // Joins the five parts with hyphens, so parts A, B, C, D and E are shown as
                // A-B-C-D-E.
                addressText.setText(mainAddress + "-" + subAddress + "-" + childAddress +
                        "-" + streetAddress + "-" + detailAddress);
                addressId = extras.getInt("addressId");
                break;
            case 2:
                workAddressText.setText(mainAddress + "-" + subAddress + "-" + childAddress
                        + "-" + streetAddress + "-" + detailAddress);
                workAddressId = extras.getInt("addressId");
                break;

        }
    }

    /**
     * Finishes without setting a result, so the caller never sees result code 3 from this path.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; the ids bound in bindViews and by the injector must
        // exist in it.
        return R.layout.activity_loan_user_information;
    }
}
