/*
 * Hosts three swipeable pages (the user's own posts, replies to them and saved posts) under a tab
 * row with indicator bars, next to the user's avatar and nickname. Both tab-row clicks and swipes
 * lead to selectTab, which restyles the tabs and records an analytics event. A new-reply dot is
 * kept in sync through EventBus: opening the replies page posts an event, and this screen receives
 * it to hide the dot and clear the stored flag. At start the screen also fetches a sign-in
 * configuration, which decides whether a gift icon appears and where it links.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.AskSignConfig;
import com.taldavex.myapplication.models.bean.newCommunityBean.hasMsgEvent;
import com.taldavex.myapplication.utils.ImageLoadListener;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.MyInfoActivity;
import com.taldavex.myapplication.views.activities.creditloan.adapter.CreditAnalycesAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Fragment.CollectFragment;
import com.taldavex.myapplication.views.activities.newcommunity.Fragment.MessageFragment;
import com.taldavex.myapplication.views.activities.newcommunity.Fragment.ReplyFragment;
import com.taldavex.myapplication.views.activities.web.BaseWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MyCommunityActivity extends BaseFActivity implements MessageFragment.ShowKick {

    @InjectView(R.id.iv_person)
    PolygonImageView iv_person;
    @InjectView(R.id.nick_name)
    TextView nick_name;

    @InjectView(R.id.tv_message)
    TextView tv_message;
    @InjectView(R.id.v_message)
    View v_message;
    @InjectView(R.id.tv_collect)
    TextView tv_collect;
    @InjectView(R.id.v_collect)
    View v_collect;
    @InjectView(R.id.tv_reply)
    TextView tv_reply;
    @InjectView(R.id.v_reply)
    View v_reply;
    @InjectView(R.id.pager_my_message)
    ViewPager pager_my_message;
    @InjectView(R.id.iv_gift)
    ImageView ivGift;
    @InjectView(R.id.iv_kick)
    ImageView iv_kick;
    @InjectView(R.id.view_has_bbs_msg)
    View hasBbsMsg;

    private MessageFragment messageFragment;
    private ReplyFragment replyFragment;
    private CollectFragment collectFragment;
    /**
     * Pages in ViewPager order: 0 is own posts, 1 is replies and 2 is saved posts. selectTab and
     * onViewClick both rely on this order.
     */
    private List<Fragment> fragments;
    /**
     * Set in initViews and read by onResume and the event handler, so initViews must run before
     * either of them.
     */
    private ZXApplication app;
    /**
     * Stays null until the sign configuration loads; the gift click does nothing while it is null.
     */
    AskSignConfig signConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_community;
    }

    /**
     * Nickname last shown; a null value is displayed as empty text.
     */
    private String nickName;

    @OnClick({
            R.id.back,
            R.id.iv_person,
            R.id.rl_notice,
            R.id.rl_reply,
            R.id.rl_collect})
    void onViewClick(View v) {
        // Each tab row only moves the pager. When the page actually changes, onPageSelected then
        // calls selectTab for styling and tracking.
        switch (v.getId()) {
            case R.id.back: // 返回
                finish();
                break;
            case R.id.iv_person: // 头像
                startActivity(new Intent(context, MyInfoActivity.class));
                break;
            case R.id.rl_notice: // 我的发帖
                UACountUtil.trackEvent("1040201000000",
                        ConstantUA.wenwenSearchUa, "我的发帖", context);
                pager_my_message.setCurrentItem(0);
                break;
            case R.id.rl_reply: // 回复我的
                UACountUtil.trackEvent("1040202000000",
                        ConstantUA.wenwenSearchUa, "回复我的", context);
                // This clears the flag directly because setCurrentItem fires no page change when
                // the reply page is already showing. When the page does change, selectTab's second
                // call finds the dot already hidden and posts nothing.
                clearBbsMsgFlag();
                pager_my_message.setCurrentItem(1);
                break;
            case R.id.rl_collect: // 收藏的帖子
                UACountUtil.trackEvent("1040203000000",
                        ConstantUA.wenwenSearchUa, "收藏的帖子", context);
                pager_my_message.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With logged-in user info, the nickname comes from it and the avatar loads asynchronously
        // with the default photo passed as fallback. Otherwise the stored account's nickname and
        // the default photo are used.
        if (app.getUserInfo() != null) {
            nickName = app.getUserInfo().getNickName();
            ImageLoader.getInstance()
                    .loadImage(app.getUserInfo().getImg(),
                            new ImageLoadListener(iv_person,
                                    R.drawable.ic_my_default_photo));
        } else {
            iv_person.setBackgroundResource(R.drawable.ic_my_default_photo);
            nickName = Utility.getAccount(context).getNickname();
        }
        nick_name.setText(nickName != null ? nickName : "");
    }

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        fragments = new ArrayList<>();
        // A non-zero account state shows the kick icon from the start; showKick can also show it
        // later.
        if (Utility.getAccount(context).getState() != 0) {
            iv_kick.setVisibility(View.VISIBLE);
        }
        messageFragment = new MessageFragment();
        replyFragment = new ReplyFragment();
        collectFragment = new CollectFragment();
        fragments.add(messageFragment);
        fragments.add(replyFragment);
        fragments.add(collectFragment);
        // All three fragments are created up front and handed to the adapter in tab order.
        pager_my_message.setAdapter(new CreditAnalycesAdapter(
                getSupportFragmentManager(), fragments));
        pager_my_message.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                selectTab(index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The page listener is attached after the adapter, so the first page is styled and tracked
        // only by this explicit call.
        selectTab(0);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild a fragment.
        pager_my_message.setOffscreenPageLimit(3);

        // The stored flag decides whether the new-reply dot is visible when the screen opens.
        if (app.getHasBbsMsg(context)) {
            hasBbsMsg.setVisibility(View.VISIBLE);
        }
        // Registered here and unregistered in onDestroy; the subscriber below only receives events
        // between those two calls.
        EventBus.getDefault().register(this);

        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signConfig != null) {
                    Intent intent = new Intent(MyCommunityActivity.this, BaseWebViewActivity.class);
                    // The user id is appended directly to the configured URL.
                    intent.putExtra("url", signConfig.getUrl() + Utility.getAccount(context).getUserId());
                    intent.putExtra("title", "每日签到");
                    startActivity(intent);
                }
            }
        });
        loadSignConfig();

    }

    /**
     * 选择当前tab
     */
    public void selectTab(int index) {
        // Each case selects one tab's text, paints its bar main_blue and the other two bars white,
        // and picks the analytics key that is sent to both trackers below.
        String Ua = null;
        switch (index) {
            case 0: // 消息
                tv_message.setSelected(true);
                tv_reply.setSelected(false);
                tv_collect.setSelected(false);
                v_message.setBackgroundColor(getResources().getColor(
                        R.color.main_blue));
                v_reply.setBackgroundColor(getResources().getColor(
                        R.color.white));
                v_collect.setBackgroundColor(getResources().getColor(
                        R.color.white));
                Ua = ConstantUA.communityMyPostUa;
                break;
            case 1: // 回复
                tv_message.setSelected(false);
                tv_reply.setSelected(true);
                tv_collect.setSelected(false);
                v_message.setBackgroundColor(getResources().getColor(
                        R.color.white));
                v_reply.setBackgroundColor(getResources().getColor(
                        R.color.main_blue));
                v_collect.setBackgroundColor(getResources()
                        .getColor(R.color.white));
                Ua = ConstantUA.communityMyReplyUa;
                // Showing the replies page counts as having seen the new replies.
                clearBbsMsgFlag();
                break;
            case 2: // 收藏
                tv_message.setSelected(false);
                tv_reply.setSelected(false);
                tv_collect.setSelected(true);
                v_message.setBackgroundColor(getResources().getColor(
                        R.color.white));
                v_reply.setBackgroundColor(getResources().getColor(
                        R.color.white));
                v_collect.setBackgroundColor(getResources().getColor(
                        R.color.main_blue));
                Ua = ConstantUA.communityMyCollectUa;
                break;
        }
        UACountUtil.trackButtonClick(Ua, context);
        MobclickAgent.onEvent(context, Ua);

    }

    /**
     * 有新回复提示时，通知清除该提示
     */
    private void clearBbsMsgFlag() {
        // Posts only while the dot is visible, so repeated calls send at most one event per shown
        // dot. The event carries false, which the subscriber below treats as hide.
        if (hasBbsMsg.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new hasMsgEvent(false));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery lets the handler touch views, and priority 100 puts it ahead of
     * lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void eventBackgroundThread(hasMsgEvent event) {
        // A false isRemoveMsg hides the dot and stores false, so the dot also stays hidden the
        // next time the screen opens. A true value only shows the dot and leaves the stored flag
        // as it is.
        if (!event.isRemoveMsg()) {
            hasBbsMsg.setVisibility(View.GONE);
            app.storegetHasBbsMsg(context, false);
        } else {
            hasBbsMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showKick() {
        iv_kick.setVisibility(View.VISIBLE);
    }

    private void loadSignConfig() {
        HashMap<String, String> map = new HashMap<>();
        // These four codes pick which configuration entry the server returns; the reply is parsed
        // into AskSignConfig.
        map.put("channelCode", "CREDIT_BUTLER");
        map.put("instanceCode", "BSBBS");
        map.put("keyCode", "SIGN_SWITCH");
        map.put("function", "BSBBS_SIGN");
        String url = "https://api.example/mapi-config/bsappconfig/key/getByCode.json";
        OkHttpClientUtils.getWithCallback(this, url, map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String data) throws JSONException {
                MyLog.debugDefault("问问签到配置信息：" + data);
                signConfig = JSONObject.parseObject(data, AskSignConfig.class);
                // The gift icon appears, with the configured logo, only when the switch reads
                // exactly "ON". A null parse or any other value hides it.
                if (signConfig != null
                        && "ON".equals(signConfig.getSignSwitch())) {
                    ivGift.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(MyCommunityActivity.this, signConfig.getLogo(), ivGift);
                } else {
                    ivGift.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
