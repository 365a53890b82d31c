/*
 * Shows a loan help home screen whose content comes from one server request, made again on every
 * resume. loadHomeData sends the signed-in account's phone number when there is one. It parses the
 * JSON reply into homeData and uses it to fill the introduction list, the rolling message bar, two
 * banner images, and one of two panels chosen by the status code. homeData is shared state: the
 * apply and detail click handlers read it and do nothing while it is still null. initVars must run
 * before the first reply is handled, because the callback uses the context and rollMessages it
 * creates. Screen views and taps are also reported to the UACountUtil and MobclickAgent event
 * trackers.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.LendIndexHome;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ApplicationDetailActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.helpyouloan.ApplyLoanActivity;
import com.taldavex.myapplication.views.activities.web.BaseWebViewActivity;
import com.taldavex.myapplication.views.adapter.LendIndexIntroductionAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.taldavex.myapplication.views.view.Marquee.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpLoanFragment extends BaseFragment {

    private ZXApplication app;
    private Context context;

    private ArrayList<String> tempRollMessages = new ArrayList<>();
    private int startOffset = 0;
    private int stepSize = 1;
    private int counter = 0;

    /**
     * Created once in initVars. Each reply that carries roll messages clears and refills it before
     * it is handed to the marquee.
     */
    ArrayList<String> rollMessages;

    @InjectView(R.id.vm_help_loan_main_native)
    MarqueeView vmNative;
    @InjectView(R.id.tv_help_loan_main_loan_num)
    TextView tvLoanNum;
    @InjectView(R.id.ll_help_loan_main_native)
    LinearLayout llNative;
    @InjectView(R.id.tv_help_loan_main_sub)
    TextView tvSub;

    @InjectView(R.id.line_startapplicate)
    LinearLayout startApplicateLayout;
    @InjectView(R.id.rel_checkapplicate)
    RelativeLayout checkApplicateLayout;
    @InjectView(R.id.text_name)
    TextView nameText;
    @InjectView(R.id.text_state)
    TextView stateText;
    @InjectView(R.id.text_money)
    TextView moneyText;
    @InjectView(R.id.text_month)
    TextView monthText;

    @InjectView(R.id.listview_loanintroduction)
    AutoHeightListview mAutoHeightListview;
    /**
     * Replaced on every reply, together with the adapter built from it. The item click listener
     * indexes into it by position, so the two stay in step.
     */
    List<LendIndexHome.LendIntroductionMsgBOListBean> loanIntroductions;
    LendIndexIntroductionAdapter adapter;

    @InjectView(R.id.image_head)
    ImageView headImg;
    @InjectView(R.id.image_roll)
    ImageView rollImage;
    @InjectView(R.id.text_moneyunit)
    TextView moneyUnit;
    @InjectView(R.id.text_monthunit)
    TextView monthUnit;
    @InjectView(R.id.image_state)
    ImageView stateImage;

    /**
     * Holds the latest parsed reply. It is null until the first response arrives.
     */
    private LendIndexHome homeData;

    @Override
    public void initExtra() {

    }

    @Override
    public void initVars() {
        context = getActivity();
        app = (ZXApplication) getActivity().getApplication();
        rollMessages = new ArrayList<>();
    }

    @Override
    public void setListeners() {
        // Registered once, but it reads loanIntroductions at click time, so it always uses the
        // list from the newest reply.
        mAutoHeightListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // TextUtils.isEmpty is true for null as well as "". Items without a link ignore
                // taps, and the others open the web view activity with the link in the "url"
                // extra.
                if(!TextUtils.isEmpty(loanIntroductions.get(position).getLinkUrl())) {
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    intent.putExtra("url", loanIntroductions.get(position).getLinkUrl());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_helploan;
    }

    @Override
    public void initHeadImage() {
        // The cast needs headImg's parent to be a LinearLayout; with any other parent this line
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headImg.getLayoutParams();
        // The height is 56% of the screen width, truncated by the int cast. For example, a
        // 1080-pixel-wide screen gives 1080 × 0.56 = 604.8, which becomes 604.
        layoutParams.height = (int) ((double) DensityUtils.getScreenWidth((Context) getActivity()) * 0.56);
        MyLog.debugDefault("=====height:" + (int) ((double) DensityUtils.getScreenWidth((Context) getActivity()) * 0.56));
        headImg.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the status panel is refreshed when the user comes back
        // from the apply or detail screens.
        loadHomeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rolling messages that loadHomeData started.
        vmNative.stop();
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_help_loan_main_sub)
    public void onApplyClick(){
        // A user who is not logged in is sent to the login screen, whatever homeData holds.
        if(isLoggedIn()) {
            // Before the first reply arrives, a tap by a logged-in user does nothing.
            if(homeData != null) {
                // An empty or null checkResult lets the user open the apply screen. Any other
                // value blocks it and is shown as a toast instead.
                if(TextUtils.isEmpty(homeData.getCheckResult())) {
                    // 首页-立即申请
                    UACountUtil.trackEventInContext("1050121000000", "", "立即申请", getActivity());
                    MobclickAgent.onEvent(getActivity(), Constant.uaPrefix + "BND-enter-apply");
                    Intent intent = new Intent();
                    intent.setClass(context, ApplyLoanActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show2(getActivity(), homeData.getCheckResult());
                }
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.text_checkapplicate)
    public void onDetailClick() {
        // Both checks are needed because the order id passed to the detail screen is read from the
        // user record.
        if(homeData != null && homeData.getUserMsgBO() != null) {
            // This chain only chooses which tracking events to send. Any status, including one not
            // listed, still opens the detail screen below.
            if(homeData.getStatus().equals("SU")) {
                // 帮你贷首页（状态为“已提交申请”）-查看申请详情
                UACountUtil.trackEventInContext("1050131000000", "", "查看申请详情", getActivity());
            } else if(homeData.getStatus().equals("CO")) {
                // 帮你贷首页（状态为“信贷员将联系您”）-查看申请详情（可取消）
                UACountUtil.trackEventInContext("1050140010000", "", "查看申请详情", getActivity());
                UACountUtil.trackEventInContext("1050140011000", "", "查看申请详情（可取消）", getActivity());
            } else if(homeData.getStatus().equals("OT")) {
                // OT sends the same first event as CO, then its own second event.
                UACountUtil.trackEventInContext("1050140010000", "", "查看申请详情", getActivity());
                UACountUtil.trackEventInContext("1050140012000", "", "查看申请详情（暂不可取消）", getActivity());
            } else if(homeData.getStatus().equals("RE")) {
                // 帮你贷首页（状态为“已重新提交”）-查看申请详情
                UACountUtil.trackEventInContext("1050151000000", "", "查看申请详情", getActivity());
            } else if(homeData.getStatus().equals("NP")) {
                // 帮你贷首页（状态为“审核未通过”）-查看申请详情
                UACountUtil.trackEventInContext("1050161000000", "", "查看申请详情", getActivity());
            }
            Intent intent = new Intent(getActivity(), ApplicationDetailActivity.class);
            // The user record's id is handed to the detail screen under the "order_id" extra.
            intent.putExtra("order_id", homeData.getUserMsgBO().getId());
            startActivity(intent);
        }
    }

    private void loadHomeData() {
        HashMap<String, String> param = new HashMap<>();
        // The phone is added only when an account exists and its phone is non-empty. Otherwise the
        // request is sent with no parameters.
        if(Utility.getAccount(getActivity()) != null && !TextUtils.isEmpty(Utility.getAccount(getActivity()).getPhone()))
            param.put("appPhoneNumber", Utility.getAccount(getActivity()).getPhone());
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.loanapp.example/mapi/bslend/user/index.json", param, false, new DataResponseIsHaveInterface() {
            // Errors are ignored, so the views keep whatever the last successful reply put in
            // them.
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onResponse(String response) {
                MyLog.debugDefault("帮你贷首页信息：" + response);
                // Replaces homeData, which the click handlers read from this point on.
                homeData = JSONObject.parseObject(response, LendIndexHome.class);

                loanIntroductions = homeData.getLendIntroductionMsgBOList();
                // Each reply gets a new adapter, so the list shows only this reply's
                // introductions.
                adapter = new LendIndexIntroductionAdapter(context, loanIntroductions);
                mAutoHeightListview.setAdapter(adapter);

                // A null or empty roll list hides the whole message bar.
                if(homeData.getUserRollMsgBOList() == null || homeData.getUserRollMsgBOList().size() == 0) {
                    llNative.setVisibility(View.GONE);
                } else {
                    llNative.setVisibility(View.VISIBLE);
                    // Clearing the list and stopping the marquee first keeps messages from an
                    // earlier reply out of the new run.
                    rollMessages.clear();
                    vmNative.stop();
                    // Only the text of each roll entry is copied. For example, three entries
                    // become three strings, shown in their original order.
                    for (int i = 0; i < homeData.getUserRollMsgBOList().size(); i++) {
                        rollMessages.add(homeData.getUserRollMsgBOList().get(i).getRollMsg());
                    }
                    vmNative.setMarqueeData(rollMessages);
                    vmNative.start();
                    vmNative.setInterval(2000);
                }

                // Each banner loads only when its URL is non-empty. Otherwise the image already
                // shown stays in place.
                if(!TextUtils.isEmpty(homeData.getTopImageUrl())) {
                    GlideUtils.loadImageWithPlaceholder(getActivity(), homeData.getTopImageUrl(), headImg);
                }
                if(!TextUtils.isEmpty(homeData.getRollImageUrl())) {
                    GlideUtils.loadImageWithPlaceholder(getActivity(), homeData.getRollImageUrl(), rollImage);
                }
                // "UN" shows the apply panel with the loan total. Every other status, including
                // codes not named below, shows the application panel.
                switch (homeData.getStatus()) {
                    case "UN":
                        // 帮你贷首页（状态为“立即申请”）
                        UACountUtil.trackEventInContext("1050120000000", "", "帮你贷（状态为「立即申请」）", getActivity());
                        startApplicateLayout.setVisibility(View.VISIBLE);
                        checkApplicateLayout.setVisibility(View.GONE);
                        tvLoanNum.setText(homeData.getLoanTotal());
                        break;
                    default:
                        // This chain only chooses the tracking event. A code that is not listed,
                        // such as "OT", sends no event but still gets the application panel.
                        if(homeData.getStatus().equals("SU")) {
                            // 帮你贷首页（状态为“已提交申请”）
                            UACountUtil.trackEventInContext("1050130000000", "", "帮你贷（状态为「已提交申请」）", getActivity());
                        } else if(homeData.getStatus().equals("CO")) {
                            // 帮你贷首页（状态为“信贷员将联系您”）
                            UACountUtil.trackEventInContext("1050140000000", "", "帮你贷（状态为「信贷员将联系您」）", getActivity());
                        } else if(homeData.getStatus().equals("RE")) {
                            // 帮你贷首页（状态为“已重新提交”）
                            UACountUtil.trackEventInContext("1050150000000", "", "帮你贷（状态为「已重新提交」）", getActivity());
                        } else if(homeData.getStatus().equals("NP")) {
                            // 帮你贷首页（状态为“审核未通过”）
                            UACountUtil.trackEventInContext("1050160000000", "", "帮你贷（状态为「审核未通过」）", getActivity());
                        }

                        startApplicateLayout.setVisibility(View.GONE);
                        checkApplicateLayout.setVisibility(View.VISIBLE);
                        // Without a user record, the application panel is shown but its fields
                        // keep their earlier text.
                        if(homeData.getUserMsgBO() != null) {
                            nameText.setText(homeData.getUserMsgBO().getName());
                            stateText.setText(homeData.getUserMsgBO().getStatusMsg());
                            // Adding "" hands setText a String, so a numeric amount is shown as
                            // text rather than taken as a string resource id.
                            moneyText.setText(homeData.getUserMsgBO().getLoanAmount() + "");
                            moneyUnit.setText(homeData.getUserMsgBO().getAmountUnit());
                            monthText.setText(homeData.getUserMsgBO().getLoanTerm() + "");
                            monthUnit.setText(homeData.getUserMsgBO().getTermUnit());
                            GlideUtils.loadImageWithPlaceholder(getActivity(), homeData.getUserMsgBO().getIconUrl(), stateImage);
                        }
                        break;
                }
            }
        });
    }

}
