/*
 * Shows the signed-in user's name and mobile number, a logout button and several menu rows, and
 * opens other screens or the support chat from them. onCreate inflates the layout and lets the
 * injector fill the view fields and wire row clicks to the public handler methods. It then records
 * the number view's original colours. refreshUserInfo reruns in onStart and onResume so the screen
 * reflects login or binding changes made elsewhere. Between onStart and onStop a receiver listens
 * for the chat library's connection, message and workgroup-status broadcasts; it only logs them,
 * or on connection state 3 starts an online check.
 */
package com.taldavex.myapplication.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.utils.KFLog;
import com.appkefu.smack.util.StringUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.center.AboutUsActivity;

public class MyActivity extends BaseActivity {
    TextView nameView;
    TextView mobileView;
    Button logoutButton;
    /**
     * Captured in onCreate before any refresh recolours the view, so the bound branch can restore
     * the layout's original colours.
     */
    private ColorStateList mobileDefaultColors;
    private final UserLoginUtil userSession = new UserLoginUtil();

    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * activity is started.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action.equals("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED")){
                // A missing extra yields 0, which handleConnectionState treats as an unknown
                // state.
                int state = intent.getIntExtra("new_state", 0);

                // 更新状态
                handleConnectionState(state);
            }
            else if(action.equals("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED")){
                KFLog.d("body:"+intent.getStringExtra("body")+" from:"+StringUtils.parseName(intent.getStringExtra("from")));
            }
            else if(action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS"))
            {
                String onlinestatus = intent.getStringExtra("onlinestatus");
                KFLog.d("客服工作组:" + onlinestatus);

                // Both branches only log; the workgroup status changes no view.
                if (onlinestatus.equals("online"))
                {
                    KFLog.d("online");
                }
                else //offline
                {
                    KFLog.d("offline");
                }
            }
        }

    };

    private void handleConnectionState(int state) {
        // only state 3 asks whether the customer service workgroup is online
        switch (state) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                break;
            case 3:
                KFAPIs.checkKeFuIsOnlineAsync("wgdemo",this);
                break;
            default:
                // Any state outside 1–6, including 0, is logged and ignored.
                KFLog.d("unknown connection state:" + state);
                break;
        }
    }
    /**刷新用户信息*/
    private void refreshUserInfo(){
        // isLoggedIn reads the same user name again, so a non-null name here is exactly the
        // logged-in case.
        String username = userSession.getUserName((Context) this);
        if(!isLoggedIn()){
            this.nameView.setText("未登录");
            this.mobileView.setText("未绑定");
            this.logoutButton.setVisibility(View.GONE);
        }else {
            this.nameView.setText(username);
            this.logoutButton.setVisibility(View.VISIBLE);
            // The bind-link colour and click listener are applied only in this branch. The bound
            // branch restores the default colour and clears the listener.
            if(userSession.getMobile(this)!= null){
                this.mobileView.setText(userSession.getMobile(this));
                this.mobileView.setTextColor(mobileDefaultColors);
                this.mobileView.setOnClickListener(null);
            }else{
                this.mobileView.setText("立即绑定");
                this.mobileView.setTextColor(getResources().getColor(R.color.secondary));
                this.mobileView.getPaint().setAntiAlias(true);
                this.mobileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyActivity.this, BindMobileActivity.class);
                        MyActivity.this.startActivity(intent);
                    }
                });
            }
        }
    }
    /**是否已登录*/
    private boolean isLoggedIn(){
        return userSession.getUserName((Context) this) != null;
    }
    /**开启客服小秘书*/
    private void startCustomerService(){
        KFAPIs.startChat(this, "YOUR_KEFU_WORKGROUP", "客服小秘书", null, false, 0, null,
                null, false, null);
    }
    /**确认退出登录*/
    public void confirmLogout(Button btn){
        // The session is cleared only when the dialog's confirm callback runs, and finishing
        // afterwards closes this screen.
        this.showConfirmDialog("提示", "您是否确定要退出用户登录", new DialogCallBack() {
            @Override
            public void onConfirm() {
                userSession.logout(MyActivity.this);
                MyActivity.this.finish();
            }
        });
    }
    /**历史查询报告*/
    public void openReportHistory(RelativeLayout rl){
        // Report history requires login; otherwise a toast is shown and nothing is opened.
        if (!this.isLoggedIn()){
            this.showToast("请您先登录，才能查看历史查询报告");
            return;
        }
        Intent intent=new Intent(this,ReportHistoryActivity.class);
        startActivity(intent);

    }
    /**反馈信息*/
    public void openFeedback(RelativeLayout rl){
        this.startCustomerService();
    }
    /**最新版本*/
    public void openLastVersion(RelativeLayout rl){

    }
    /**常见问题*/
    public void openFaq(RelativeLayout rl){
        Intent intent=new Intent(this,FaqActivity.class);
        startActivity(intent);
    }
    /**关于我们*/
    public void openAboutUs(RelativeLayout rl){
        Intent intent=new Intent(this,AboutUsActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before inject finds views, and inject must run
        // before mobileView is read for its default colours.
        this.setContentView(R.layout.activity_my);
        ButterKnife.inject(this);
        mobileDefaultColors = this.mobileView.getTextColors();
        KFAPIs.visitorLogin(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here as well picks up changes when the activity resumes without going through
        // onStart, such as after a dialog or a partially covering screen.
        this.refreshUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.refreshUserInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED");
        filter.addAction("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED");
        filter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
        // Registering in onStart rather than onCreate keeps this call balanced with the unregister
        // in onStop across repeated start and stop cycles.
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must match the onStart registration, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(connectionReceiver);
    }
}
