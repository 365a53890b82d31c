/*
 * Shows the user's personal-center screen: nickname and avatar, a gesture-lock toggle, an advert,
 * a horizontal strip of featured wealth items, a message-count badge, and rows that open other
 * screens. initViews fills the app and context fields, builds the strip's adapter, starts the
 * advert and hot-list requests and registers a broadcast receiver for message counts. The request
 * callbacks write into views and into wealthHotList, which the item-click listener later reads.
 * Every onResume resyncs the lock toggle and badge and re-requests user info. Actions that need a
 * login send a logged-out user to LoginActivity after recording the origin with setLoginFrom.
 */
package com.taldavex.myapplication.views.activities.center;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.jpush.MessageReceiver;
import com.taldavex.myapplication.jpush.MessageReceiverInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.models.bean.output.WealthHotOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ImageLoadListener;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.HelpActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.center.adapter.HoldAllAdapter;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.gesture.LockActivity;
import com.taldavex.myapplication.views.activities.gesture.LockSetupActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthBookingFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的ui界面
 */
public class MyCenterActivity extends BaseFActivity {


    @InjectView(R.id.tv_mobile)
    TextView tvMobile;

    @InjectView(R.id.nick_name_layout)
    LinearLayout nickNameLayout;



    @OnClick(R.id.ll_my_center_credit)
    public void clickCredit(LinearLayout linearLayout) {
        // Opens the credit screen with no login check, unlike the report and message rows.
        Intent intentSer = new Intent(MyCenterActivity.this, MyCenterCredit.class);
        MyCenterActivity.this.startActivity(intentSer);
    }

    @InjectView(R.id.nick_name)
    TextView nickNameTextView;

    @InjectView(R.id.my_info_btn)
    TextView myInfoBtnTextView;

    @OnClick(R.id.my_info_btn)
    public void clickMyInfo() {
        // This overload, reached from my_info_btn, opens MyInfoActivity with no login check; the
        // row overload further down checks login first.
        Intent intent = new Intent(MyCenterActivity.this, MyInfoActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.ll_my_center_loan)
    public void clickMyCenterLoan() {
        Intent intentSer = new Intent(MyCenterActivity.this, MyLoanActivity.class);
        MyCenterActivity.this.startActivity(intentSer);
    }

    @OnClick(R.id.ll_my_center_report)
    public void clickMyCenterReport() {
        // The tap is counted before the login check, so taps by logged-out users are recorded too.
        UACountUtil.count("my_history", this);
        if (app.isLogin()) {
            Intent intentSer = new Intent(MyCenterActivity.this, MyReportHistoryActivity.class);
            // autoId and userName are read at tap time and copied into the extras, so the history
            // screen gets the values current when the row was pressed.
            Bundle bundle = new Bundle();
            bundle.putString("autoId", app.getAutoId(this));
            bundle.putString("userName", app.getUserName((Context) this));
            intentSer.putExtras(bundle);
            startActivity(intentSer);
        } else {
            // The origin is recorded before LoginActivity starts; startActivity is used rather
            // than startActivityForResult, so onActivityResult here does not run on return and
            // user info is re-requested by onResume instead.
            app.setLoginFrom("myHistory");
            Intent intent = new Intent(MyCenterActivity.this, LoginActivity.class);
            intent.putExtra("canuse", false);
            startActivity(intent);
        }
    }

    @InjectView(R.id.iv_person)
    PolygonImageView userPhotoImageView;

    @InjectView(R.id.gesture_check_box)
    CheckBox gestureCheckBox;

    @InjectView(R.id.img_advert)
    ImageView advertImageView;

    /**
     * Created and registered in initViews and unregistered in onDestroy; the two must stay paired,
     * since unregistering a receiver that was never registered throws.
     */
    private MessageReceiver messageReceiver;

    /**
     * Trimmed phone number of the stored user, captured in setupUserInfo.
     */
    private String phone;

    @Override
    protected void initViews() {
        // app and context must be set before the calls below, because setupUserInfo and the
        // request methods read both.
        app = (ZXApplication) getApplication();
        context = this;
        // Must run before loadWealthHotList and setupHoldItemClick: it creates holdAllAdapter,
        // which the hot-list callback fills, and assigns holdAllListView, which receives the item
        // listener.
        setupUserInfo();
        refreshGestureCheckBox();
        loadAdvert();
        loadWealthHotList();
        setupHoldItemClick();
        // 注册一个消息广播 更新消息提示
        messageReceiver = new MessageReceiver(new MessageReceiverInterface() {


            @Override
            public void onMessage(String message) {

                // The count comes from the application, not from the broadcast text; a count of 3
                // shows a visible badge reading 3, while 0 resets the text to 0 and hides the
                // badge.
                if (app.getMessageCount() > 0) {
                    tvMessageCount.setVisibility(View.VISIBLE);
                    tvMessageCount.setText("" + app.getMessageCount());
                } else {
                    tvMessageCount.setText("0");
                    tvMessageCount.setVisibility(View.GONE);
                }

            }
        });
        // Only broadcasts carrying this action string reach the receiver.
        IntentFilter filter = new IntentFilter("com.sybetro.message");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(messageReceiver);
    }

    @OnClick(R.id.ll_my_message)
    public void clickMessage() {
        UACountUtil.count("my_msg", this);
        // Logged-in users go straight to messages with isactivity set to false; others go to login
        // with the origin myMessage.
        if (app.isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("isactivity", false);
            intent.setClass(MyCenterActivity.this, MyMessageActivity.class);
            startActivity(intent);
        } else {
            app.setLoginFrom("myMessage");
            Intent intent = new Intent(MyCenterActivity.this, LoginActivity.class);
            intent.putExtra("canuse", false);
            startActivity(intent);
        }

    }


    @InjectView(R.id.tv_my_center_loan)
    TextView tvLoanCount;

    @InjectView(R.id.tv_my_center_credit)
    TextView tvCreditCount;

    @InjectView(R.id.tv_my_center_report)
    TextView tvReportCount;

    @InjectView(R.id.tv_my_center_message)
    TextView tvMessageCount;

    private void setupUserInfo() {
        // When this runs again after a login, it rebuilds the adapter and refills it from any list
        // already downloaded, so the strip is not left empty while no new request is made.
        holdAllListView = (HorizontialListView) findViewById(R.id.list_hold_all);
        holdAllAdapter = new HoldAllAdapter(context);
        holdAllListView.setAdapter(holdAllAdapter);
        if (wealthHotList != null) {
            holdAllAdapter.setData(wealthHotList);
        }
        app.getUserName((Context) this);
        phone = Utility.getUser(context).getPhone().trim();
        // With no cached UserInfo, the stored phone number stands in as the nickname until
        // refreshUserInfo replaces it.
        String nick_name = app.getUserInfo() != null ? app.getUserInfo().getNickName() : Utility.getUser(context).getPhone();
        if (app.isLogin()) {
            //如果已经登录
            nickNameTextView.setText(nick_name);
            // Clearing the listener matters on a rerun after login, because the logged-out branch
            // below attached one to this same view.
            nickNameTextView.setOnClickListener(null);
        } else {
            //没有登录 显示快速登录
            nickNameTextView.setText("快速登录/注册");
            nickNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.setLoginFrom("myCenter");
                    Intent intent = new Intent(MyCenterActivity.this, LoginActivity.class);
                    // Unlike the other login launches, this one expects a result, so a login that
                    // returns result code 11 for loginRequestCode reruns setupUserInfo.
                    startActivityForResult(intent, loginRequestCode);
                }

            });
        }


    }

    @Override

    protected int getLayoutId() {
        // The layout must contain every id the injector binds, since each of its lookups is
        // required.
        return R.layout.my_center_activity;
    }


    @OnClick(R.id.rl_person_info)
    public void clickMyInfo(LinearLayout linearlayout) {
        // canuse is passed as true here and as false by the other login launches in this class.
        UACountUtil.count("my_info", this);
        if(app.isLogin()){
            Intent intent = new Intent(MyCenterActivity.this, MyInfoActivity.class);
            startActivity(intent);
        }else {
            app.setLoginFrom("myInfo");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("canuse",true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_faq)
    public void clickFaq(LinearLayout linearlayout) {
        UACountUtil.count("my_help", this);
        Intent intent = new Intent(MyCenterActivity.this, HelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_about_us)
    public void clickAboutUs(LinearLayout linearlayout) {
        // Opens the in-app web view with a fixed about-page url and its title as extras, with no
        // login check.
        UACountUtil.count("my_about", this);
        Intent intent = new Intent(MyCenterActivity.this, WebViewActivity.class);
        String about = "http://app.example/h5/aboutUs/aboutUs.html";
        intent.putExtra("url", about);
        intent.putExtra("title", "关于我们");
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_more)
    public void clickMore() {
        UACountUtil.count("my_more", this);
        Intent intent = new Intent(MyCenterActivity.this, MyMoreActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_logout)
    public void clickLogout(Button btnLogout) {

    }

    @OnClick(R.id.gesture_check_box)
    public void clickGestureCheckBox(CheckBox checkBox) {
        if (app.isLogin()) {
            // A click has already toggled the box, so isChecked gives the requested state: checked
            // goes to LockSetupActivity, unchecked goes to LockActivity after marking the lock
            // origin closeLock.
            if (checkBox.isChecked()) {
                String key = getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null);
                Intent intent = new Intent();
                intent.setClass(MyCenterActivity.this, LockSetupActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                app.setLockFrom("closeLock");
                intent.setClass(MyCenterActivity.this, LockActivity.class);
                startActivity(intent);
            }
        } else {
            // The box was toggled even for a logged-out user; onResume calls
            // refreshGestureCheckBox, which puts it back to the stored lock state on return.
            app.setLoginFrom("gesture");
            //没有登录
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("canuse", false);
            startActivity(intent);

        }

    }

    private void refreshGestureCheckBox() {
        // Mirrors app.isLockEnabled onto the box on init and on each resume, so a toggle the user
        // abandoned, for example by backing out of LockSetupActivity, is undone.
        if (app.isLockEnabled()) {
            gestureCheckBox.setChecked(true);
        } else {
            gestureCheckBox.setChecked(false);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started from the nickname uses loginRequestCode, and only result code 11
        // reruns setupUserInfo; any other result leaves the logged-out views as they are.
        if (requestCode == loginRequestCode && resultCode == 11) {
            setupUserInfo();
        }
    }

    private Context context;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume notifies both analytics SDKs, resyncs the lock box, re-requests user info
        // and redraws the badge from app.getMessageCount, since any of these may have changed
        // while another screen was in front.
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
        Log.d("MyCenterActivity", "==onResume===");
        refreshGestureCheckBox();
        loadUserInfo();
        if (app.getMessageCount() > 0) {
            tvMessageCount.setText("" + app.getMessageCount());
            tvMessageCount.setVisibility(View.VISIBLE);
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
        // Sets isRefresh on the community screen and the booking fragment only when a static
        // instance of each exists.
        if (newCommunityActivity.instance != null) {
            newCommunityActivity.instance.isRefresh = true;
        }

        if (WealthBookingFragment.instance != null) {
            WealthBookingFragment.instance.isRefresh = true;
        }
    }

    private ZXApplication app;
    /**
     * Request code that onActivityResult matches for the login started from the nickname.
     */
    private int loginRequestCode = 1;
    private int secondRequestCode = 2;

    private void loadAdvert() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("e.adType", 2);
        HttpUtil.sendBbsRequest(this, "/zxbbs/getAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    Log.d("MyCenterActivity", jsonObject.toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // Code 0 shows the advert: content is parsed into an Advert, its picture is
                    // loaded into the view and a click listener opens it and counts its bllType.
                    // Any other code hides the view. A JSONException is only printed, leaving
                    // visibility unchanged.
                    if (code == 0) {
                        advertImageView.setVisibility(View.VISIBLE);

                        JSONObject object = jsonObject.getJSONObject("content");
                        Gson gson = new Gson();
                        final Advert advert = gson.fromJson(object.toString(), Advert.class);
                        String link = advert.getLink();

                        ImageLoader.getInstance().displayImage(advert.getPicture(), advertImageView, Options.getDisplayOptions(0));

                        advertImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.openAdvert(MyCenterActivity.this, advert);
                                UACountUtil.count(advert.getBllType(), MyCenterActivity.this);
                            }
                        });
                    } else {
                        advertImageView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @InjectView(R.id.ll_hold_all)
    LinearLayout llHold;

    /**
     * Null until the hot-list request succeeds; the item listener indexes into it by position.
     */
    private List<WealthHotList> wealthHotList;
    private HorizontialListView holdAllListView;
    private HoldAllAdapter holdAllAdapter;

    private void loadWealthHotList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.sendRequest(context, ConstantURL.WEALTH_HOT_LIST_URL, params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                // A false flag keeps the previous list and shows the server message as a toast.
                WealthHotOutput output = new Gson().fromJson(o.toString(), WealthHotOutput.class);
                if (output.getFlag()) {
                    wealthHotList = output.getDataRows();
                    holdAllAdapter.setData(wealthHotList);
                    // An empty result hides the whole llHold section; a list of one or more rows
                    // shows it.
                    if (wealthHotList.size() == 0) {
                        llHold.setVisibility(View.GONE);
                    } else {
                        llHold.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, output.getMsg());
                }
            }
        });
    }

    private void setupHoldItemClick() {
        holdAllListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes wealthHotList, the same list handed to the adapter, so the
                // tapped row and the opened item match.
                String bllType = wealthHotList.get(position).getBllType();
                // The same name, XYGJ-center-tool- plus the item's bllType, goes to three
                // analytics calls and to openWealthItem; a bllType of abc gives
                // XYGJ-center-tool-abc.
                UACountUtil.count("XYGJ-center-tool-" + bllType, context);
                MobclickAgent.onEvent(context, "XYGJ-center-tool-" + bllType);
                TCAgent.onEvent(context, "XYGJ-center-tool-" + bllType);
                WealthUtil.openWealthItem(context, wealthHotList.get(position), "XYGJ-center-tool-" + bllType);
            }
        });
    }

    private void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Runs on every resume, using the id of the stored user.
        params.put("userId", Utility.getUser(context).getUserId());
        HttpUtil.sendRequest(context, ConstantURL.USER_INFO_URL, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                UserInfoOutput output = GsonUtil.fromJson(o.toString(), UserInfoOutput.class);
                // Success needs both a successful result and a non-null phone user record;
                // otherwise the result message is toasted and the cached UserInfo stays as it was.
                if (output.getResult().getSuccess() && output.getUserMsgAssistBO().getPhoneUserMsgBO() != null) {
                    app.setUserInfo(output.getUserMsgAssistBO().getPhoneUserMsgBO());
                    refreshUserInfo();
                } else {
                    ToastUtil.showToast(MyCenterActivity.this, output.getResult().getMessage());
                }
            }
        });
    }

    private void refreshUserInfo() {
        UserInfo userInfo = app.getUserInfo();
        // Updates only when info is cached and the user is logged in, so a logged-out screen keeps
        // the quick-login text.
        if (userInfo != null && app.isLogin()) {
            nickNameTextView.setText(userInfo.getNickName());
            // The avatar loads through an ImageLoadListener bound to the photo view and given the
            // default-photo drawable.
            ImageLoader.getInstance().loadImage(userInfo.getImg(), new ImageLoadListener(userPhotoImageView, R.drawable.ic_my_default_photo));
        }
    }
}
