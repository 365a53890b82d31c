/*
 * Shows the message hub with entries for the user's collections, replies to the user, and
 * customer-service messages. initView sets the title. initData reads an optional replyCount extra
 * and shows or hides a red badge for it. initListeners wires the back control and the three
 * entries, and each entry records an analytics event before it acts. The reply count is kept in a
 * field so the reply click can hide the badge it showed.
 */
package com.taldavex.myapplication.views.activities.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.uamodule.util.UACountUtil;

public class ServiceMyMessageActivity extends BaseFragmentActivity{

    @InjectView(R.id.iv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_mycollect)
    TextView tvMycollect;
    @InjectView(R.id.rl_myreply)
    RelativeLayout rlMyreply;
    @InjectView(R.id.tv_myreply_red)
    TextView tvMyreplyRed;
    @InjectView(R.id.tv_service)
    TextView tvService;
    private Activity activity = null;
    private int replyCount = 0;
    private ZXApplication app = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_service_mymessage;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息");
    }

    @Override
    public void initData() {
        activity = this;
        // The service click reads the card URL from app, so initData must have run before that
        // click.
        app = (ZXApplication) activity.getApplication();
        // Without the extra, the badge keeps the visibility the layout gives it. With it, a
        // replyCount of 3 shows "3", and 0 or less hides the badge.
        if(getIntent().hasExtra("replyCount")){
            replyCount = getIntent().getIntExtra("replyCount",0);
            if(replyCount>0){
                tvMyreplyRed.setText(replyCount+"");
                tvMyreplyRed.setVisibility(View.VISIBLE);
            }else{
                tvMyreplyRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAfterInit() {

    }

    @Override
    public void initListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMycollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1080111000000", "", "我的收藏(10)");
                openActivity(ServiceMyCollectActivity.class);
            }
        });
        rlMyreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1080112000000", "", "回复我的(20)");
                // The badge is hidden only when one was shown, before the reply list opens.
                // replyCount is not reset, and nothing here shows the badge again.
                if(replyCount>0){
                    tvMyreplyRed.setVisibility(View.GONE);
                }
                openActivity(ServiceMyReplyActivity.class);
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1080113000000", "", "客服消息(30)");
                // The web view opens only when the application holds a non-empty card URL.
                // Otherwise the click does nothing beyond the tracked event.
                if(!TextUtils.isEmpty(app.getCardUrl())){
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
