/*
 * Collects a borrower's five verification steps (real name, bank card, basic data, contacts and
 * phone carrier) and then submits the loan application. initData reads the launch extras, binds
 * the views, sets up the agreement dialog and calls getStates, which fills the status labels, the
 * cached records and the record ids. Each step row opens its own activity for a result, and every
 * return calls getStates again so the labels stay current. Submit checks the agreement box and
 * that every label reads the completed text, then save posts the ids and the SSDManager loan terms
 * on a worker thread. On success, save opens the returned page and closes this screen and two
 * earlier screens in the flow.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Activity.ActivityProductDetail;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.sybetro.pubmodle.Model.ApplyLoan;
import com.sybetro.pubmodle.Model.Operator;
import com.sybetro.pubmodle.Model.Output.UserInfoOutPut;
import com.sybetro.pubmodle.Model.RealName;
import com.sybetro.pubmodle.Model.UserBank;
import com.taldavex.myapplication.models.bean.UserBase;
import com.taldavex.myapplication.models.bean.UserContact;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.View.PpdAgreementDialog;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;

import java.util.HashMap;

/**
 * Keeps the latest user-info response and its sub-records in fields so the click handlers can pass
 * them to the step screens; those fields stay null until the first parsed response arrives.
 */
public class LoanInformationActivity extends BaseActivity {

    private Context context;
    private SSDManager ssdManager;
    /**
     * A single Intent is reused by all five step rows; each handler resets the target class and
     * removes its own record extra before adding it again, so a record from an earlier tap is not
     * resent when the current one is null.
     */
    private Intent intent = new Intent();
    TextView tvTrueName;
    TextView tvAddCard;
    TextView tvBasicInformation;
    TextView tvContact;
    TextView tvPhoneBusiness;
    LinearLayout llNext;
    TextView tvAgreementNext;
    private TextView tvAgreement;
    private TextView tvTitle;
    private RelativeLayout rlNewContact;
    private RelativeLayout rlBasicData;
    private RelativeLayout rlAddBank;
    private RelativeLayout rlCertification;
    private RelativeLayout rlNewPhone;
    private AnimCheckBox checkBox;
    private TextView tvSubmit;
    /**
     * Overwritten in initData by the launch extra, which getStringExtra returns as null when the
     * caller did not supply it; save sends it unchanged as the rate parameter.
     */
    private String rate = "";
    private TextView tvXieYi;
    private ImageView imgBack;
    private PpdAgreementDialog agreementDialog;
    private String productId = "";

    /**
     * Launch flag, false when absent; it picks which agreement text block init shows and is
     * forwarded to every step screen.
     */
    private boolean isShowNext;

    /**
     * These ids come from the last flagged getStates response and are sent by save; each keeps its
     * previous value (0 at first) when the matching record is missing from a response.
     */
    private int trueNameId;//实名认证
    private int addCardId;//添加银行卡
    private int contactId;//联系人
    private int basicInformationId;//基本资料
    private int businessId;//运营商

    @Override
    protected int layoutId() {
        return R.layout.ssd_credit_loan_basic_information;
    }

    @Override
    protected void initData() {
        context = this;
        ssdManager = SSDManager.getInstance();

        isShowNext = getIntent().getBooleanExtra("isShowNext", false);
        rate = getIntent().getStringExtra("rate");
        productId = getIntent().getStringExtra("productId");
        // Order matters: the views must be bound before init and initDatas use them, and initDatas
        // calls getStates, which needs ssdManager from the line above.
        setfindview();
        init();
        initDatas();
        setListener();
    }

    private void setListener() {
        rlCertification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                intent.setClass(context, LoanTrueNameActivity.class);
                intent.removeExtra("realName");
                // A record is passed only after getStates has stored a response, so on a first
                // tap, or when the response had no real-name record, the step screen gets no
                // realName extra.
                if (userInfoOutPut != null && realName != null) {
                    intent.putExtra("realName", realName);
                }
                intent.putExtra("isShowNext", isShowNext);
                // The request codes 1 to 5 are not read back; onActivityResult refreshes on any
                // return.
                startActivityForResult(intent, 1);
            }
        });
        rlAddBank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                intent.setClass(context, LoanAddCardActivity.class);
                intent.removeExtra("userBank");
                if (userInfoOutPut != null && userBank != null) {
                    intent.putExtra("userBank", userBank);
                }
                intent.putExtra("isShowNext", isShowNext);
                startActivityForResult(intent, 2);
            }
        });
        rlBasicData.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                intent.setClass(context, LoanBasicInformationActivity.class);
                intent.removeExtra("userBase");
                if (userInfoOutPut != null && userBase != null) {
                    intent.putExtra("userBase", userBase);
                }
                intent.putExtra("isShowNext", isShowNext);
                startActivityForResult(intent, 3);
            }
        });
        rlNewContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                intent.setClass(context, LoanContactActivity.class);
                intent.removeExtra("contact");
                if (userInfoOutPut != null && contact != null) {
                    intent.putExtra("contact", contact);
                }
                intent.putExtra("isShowNext", isShowNext);
                startActivityForResult(intent, 4);
            }
        });
        rlNewPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent.setClass(context, LoanPhoneBusinessActivity.class);
                intent.removeExtra("operator");
                if (userInfoOutPut != null) {
                    // When the carrier step is already done, the tap opens nothing and only shows
                    // the operator's message; before any response the screen opens with no
                    // operator extra.
                    if (userInfoOutPut.isState5()) {
                        if (operator != null) {
                            ToastUtil.show(context, operator.getMsg());
                        }
                        return;
                    }
                    if (operator != null) {
                        intent.putExtra("operator", operator);
                    }
                }
                intent.putExtra("isShowNext", isShowNext);
                startActivityForResult(intent, 5);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks run in row order and the first failure stops; the labels read the
                // completed text only after getStates set them, so nothing can be submitted until
                // a flagged status response has arrived.
                if (!checkBox.isChecked()) {
                    AlertDialogUtil.getInstance().customDialogSingle(context, "提示", "请同意相关借款协议", null);
                    return;
                }
                if (!"已完成".equals(tvTrueName.getText().toString())) {
                    ToastUtil.show(context, "请先进行实名认证!!");
                    return;
                }
                // The bank label can also read the verification-failed text (binding state 0),
                // which blocks submission here.
                if (!"已完成".equals(tvAddCard.getText().toString())) {
                    ToastUtil.show(context, "请添加银行卡信息!!");
                    return;
                }
                if (!"已完成".equals(tvBasicInformation.getText().toString())) {
                    ToastUtil.show(context, "请完善基本资料!!");
                    return;
                }
                if (!"已完成".equals(tvContact.getText().toString())) {
                    ToastUtil.show(context, "请添加联系人!!");
                    return;
                }
                if (!"已完成".equals(tvPhoneBusiness.getText().toString())) {
                    ToastUtil.show(context, "请进行运行商认证!!");
                    return;
                }
                Commit.AgentControl(context, "DPLIUCHENG-tijiao");
                save();
            }
        });
        tvXieYi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Commit.AgentControl(context, "DPLIUCHENG-ckxieyi");
                // A local Intent shadows the shared field so the step rows' extras are not touched
                // by opening the agreement page.
                Intent intent = new Intent(context, SSDWebViewActivity.class);
                intent.putExtra("url", ConstantURL.LOAN_XIEYI);
                intent.putExtra("title", "借款服务协议");
                context.startActivity(intent);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setfindview() {
        tvTrueName = (TextView) findViewById(R.id.tv_loan_user_information_new_certification);
        tvAddCard = (TextView) findViewById(R.id.tv_loan_user_information_new_add_bank_card);
        tvBasicInformation = (TextView) findViewById(R.id.tv_loan_user_information_new_basic_data);
        tvContact = (TextView) findViewById(R.id.tv_loan_user_information_new_contact);
        tvPhoneBusiness = (TextView) findViewById(R.id.tv_loan_user_information_new_phone);
        llNext = (LinearLayout) findViewById(R.id.ll_loan_information_next);
        tvAgreementNext = (TextView) findViewById(R.id.tv_loan_user_information_new_explian_next);
        tvAgreement = (TextView) findViewById(R.id.tv_loan_user_information_new_explian);
        checkBox = (AnimCheckBox) findViewById(R.id.acb_loan_user_information_new_check_xieyi);
        tvTitle = (TextView) findViewById(R.id.center);
        tvSubmit = (TextView) findViewById(R.id.tv_loan_user_information_new_submit);
        rlNewPhone = (RelativeLayout) findViewById(R.id.rl_loan_user_information_new_phone);
        rlNewContact = (RelativeLayout) findViewById(R.id.rl_loan_user_information_new_contact);
        rlBasicData = (RelativeLayout) findViewById(R.id.rl_loan_user_information_new_basic_data);
        rlAddBank = (RelativeLayout) findViewById(R.id.rl_loan_user_information_new_add_bank_card);
        rlCertification = (RelativeLayout) findViewById(R.id.rl_loan_user_information_new_certification);
        tvXieYi = (TextView) findViewById(R.id.tv_loan_user_information_new_xieyi);
        imgBack = (ImageView) findViewById(R.id.back);
    }

    private void init() {
        // The dialog is offset by half the screen size from ScreenUtil and stretched to the
        // display width; for a 1080 by 1920 screen, x becomes -540, y becomes 960 and width
        // becomes 1080.
        agreementDialog = new PpdAgreementDialog(this, R.style.MyDialog);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = agreementDialog.getWindow().getAttributes();
        params.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        params.y = ScreenUtil.getInstance(this).getHeight() / 2;
        params.width = d.getWidth();
        agreementDialog.setBottomClick(agreeClick);
        agreementDialog.getWindow().setAttributes(params);
        agreementDialog.setCanceledOnTouchOutside(true);

        // Exactly one of the two agreement blocks is visible: the one inside the next-step layout
        // when isShowNext is set, otherwise the standalone one.
        if (isShowNext) {
            llNext.setVisibility(View.VISIBLE);
            tvAgreement.setVisibility(View.GONE);
        } else {
            llNext.setVisibility(View.GONE);
            tvAgreement.setVisibility(View.VISIBLE);
        }
    }

    private void initDatas() {
        tvTitle.setText("填写资料");
        // Both blocks get the same text; Html.fromHtml turns the font tag into a colored span so
        // the warning sentence stands out.
        tvAgreement.setText(Html
                .fromHtml("\t\t以上资料便于金融机构判断您的收入及信用状况，跟您的贷款额度，成功率息息相关，具体额度以实际发放为准，<font color=\"#FBB100\">提交订单后将无法取消，请谨慎操作。</font>"));
        tvAgreementNext.setText(Html
                .fromHtml("\t\t以上资料便于金融机构判断您的收入及信用状况，跟您的贷款额度，成功率息息相关，具体额度以实际发放为准，<font color=\"#FBB100\">提交订单后将无法取消，请谨慎操作。</font>"));
        // First status fetch; later fetches come from onActivityResult.
        getStates();
    }

    /**
     * Set only by getStates; userInfoOutPut is replaced on every parsed response, while the
     * sub-records change only when its flag is true.
     */
    private UserInfoOutPut userInfoOutPut;
    private UserBank userBank;
    private RealName realName;
    private UserBase userBase;
    private UserContact contact;
    private Operator operator;

    private void save() {

        final HashMap<String, Object> params = new HashMap<String, Object>();
        // TextUtils.isEmpty covers both null and "", so a missing account id is sent as the string
        // "0".
        if (!TextUtils.isEmpty(ssdManager.getSbAccountId())) {
            params.put("securityId", ssdManager.getSbAccountId());
        } else {
            params.put("securityId", "0");
        }
        params.put("appId", ssdManager.getUserId());
        params.put("money", ssdManager.getMoney());
        params.put("term", ssdManager.getTerm());
        params.put("termType", ssdManager.getData().getTermType());
        params.put("rate", rate);
        params.put("realId", trueNameId);
        params.put("baseId", basicInformationId);
        params.put("contactId", contactId);
        params.put("retailersId", businessId);
        params.put("productId", productId);
        // Shown on the UI thread before the worker starts; every branch below dismisses it again
        // on the UI thread.
        final LoadingView loadingView = new LoadingView(context);
        loadingView.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking post and the JSON parsing run on this worker thread; all view and
                // activity calls are posted back with runOnUiThread.
                final String jsonStr = HttpBaseUtil.post(ConstantURL.APPLY_LOAN, params, context).toString();
                if (!TextUtils.isEmpty(jsonStr)) {
                    final ApplyLoan applyLoanBase = GsonUtil.getClass(jsonStr, ApplyLoan.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != applyLoanBase) {
                                // On success the returned page is opened and this screen is
                                // finished along with the static instances of the amount-and-term
                                // screen and the product detail screen, when they are still set.
                                if (applyLoanBase.getFlag()) {
                                    Intent intent = new Intent(context, SSDWebViewActivity.class);
                                    intent.putExtra("url", applyLoanBase.getUrl());
                                    intent.putExtra("title", applyLoanBase.getTitle());
                                    startActivity(intent);
                                    finish();
                                    if (LoanMoneyAndTimeActivity.instance != null) {
                                        LoanMoneyAndTimeActivity.instance.finish();
                                    }
                                    if (ActivityProductDetail.instance != null) {
                                        ActivityProductDetail.instance.finish();
                                    }
                                }
                                // Shown whether the flag is true or false, so on refusal the
                                // server message is the only feedback.
                                ToastUtil.show(context, applyLoanBase.getMsg());
                                if (loadingView != null && loadingView.isShowing()) {
                                    loadingView.dismiss();
                                }
                            } else {
                                // A body that does not parse gets the same retry toast as an empty
                                // body below.
                                ToastUtil.show(context, "网络不稳定，请稍后重试！");
                                if (loadingView != null && loadingView.isShowing()) {
                                    loadingView.dismiss();
                                }
                            }
                        }
                    });
                } else {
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
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on every return from any step screen, whatever the request or result code,
        // including a cancelled one.
        getStates();
    }

    private void getStates() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", ssdManager.getUserId());
        HttpUtil.baseGet(context, ConstantURL.USER_INFO, params, true, new UpdateDataInterface() {

            @Override
            public void updateData(Object object) {
                // If parsing fails, nothing is changed, so the previous labels, records and ids
                // remain.
                UserInfoOutPut result = GsonUtil.getClass(object.toString(), UserInfoOutPut.class);
                if (result == null) {
                    return;
                }
                userInfoOutPut = result;
                // A false flag only shows the message; the replaced userInfoOutPut still passes
                // the null checks in the click handlers while the older records are kept.
                if (userInfoOutPut.getFlag()) {
                    if (userInfoOutPut.isState1()) {
                        tvTrueName.setText("已完成");
                    } else {
                        tvTrueName.setText("");
                    }
                    if (userInfoOutPut.isState2()) {
                        // Binding state 0 shows the failed text and 1 the completed text; any
                        // other value leaves the label as it was.
                        switch (userInfoOutPut.getUserBank().getBindingState()) {
                            case 0:
                                tvAddCard.setText("验证失败");
                                break;
                            case 1:
                                tvAddCard.setText("已完成");
                                break;
                        }

                    } else {
                        tvAddCard.setText("");
                    }
                    if (userInfoOutPut.isState3()) {
                        tvBasicInformation.setText("已完成");
                    } else {
                        tvBasicInformation.setText("");
                    }
                    if (userInfoOutPut.isState4()) {
                        tvContact.setText("已完成");
                    } else {
                        tvContact.setText("");
                    }
                    if (userInfoOutPut.isState5()) {
                        tvPhoneBusiness.setText("已完成");
                    } else {
                        tvPhoneBusiness.setText("");
                    }
                    // Stores the change permission on the SSDManager singleton for use outside
                    // this screen.
                    ssdManager.setCanChange(userInfoOutPut.isCanChange());
                    realName = userInfoOutPut.getRealName();
                    userBank = userInfoOutPut.getUserBank();
                    contact = userInfoOutPut.getContact();
                    userBase = userInfoOutPut.getUserBase();
                    operator = userInfoOutPut.getOperator();
                    // Ids are updated only for records present in this response.
                    if (null != realName) {
                        trueNameId = realName.getId();
                    }
                    if (null != contact) {
                        contactId = contact.getId();
                    }
                    if (null != userBase) {
                        basicInformationId = userBase.getId();
                    }
                    if (null != operator) {
                        // The carrier id sent by save is the operator's report id rather than a
                        // record id.
                        businessId = operator.getReportId();
                    }
                } else {
                    ToastUtil.show(context, userInfoOutPut.getMsg());
                }
            }
        });
    }

    /**
     * Handles item taps from the agreement dialog; actions 1 to 4 each open one agreement page
     * with its own title, for example action 2 opens the loan service agreement.
     */
    private PpdAgreementDialog.AgreeClick agreeClick = new PpdAgreementDialog.AgreeClick() {
        @Override
        public void clickItem(int action) {
            String url = "";
            String title = "";
            // The dialog is closed for every action, including 5.
            agreementDialog.dismiss();
            // item 5 opens no agreement page
            if (5 != action) {
                // Any action outside 1 to 5 falls through to the default case and still opens the
                // web view with an empty url and title.
                switch (action) {
                    case 1:
                        url = "http://agreements.example:8180/h5/ppd/agreement1.html ";
                        title = "服务协议";
                        break;
                    case 2:
                        url = "http://agreements.example:8180/h5/ppd/agreement2.html ";
                        title = "借款服务协议";
                        break;
                    case 3:
                        url = "http://agreements.example:8180/h5/ppd/agreement3.html ";
                        title = "借款人注册协议";
                        break;
                    case 4:
                        url = "http://agreements.example:8180/h5/ppd/agreement4.html ";
                        title = "信息使用授权书";
                        break;
                    default:
                        break;
                }
                Intent intent = new Intent(context, SSDWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }

        }
    };

}
