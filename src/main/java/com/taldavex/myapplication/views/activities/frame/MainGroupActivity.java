package com.taldavex.myapplication.views.activities.frame;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bqs.risk.df.android.BqsDF;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.imageload.AsyncImageLoader;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.models.bean.newCommunityBean.hasMsgEvent;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.AllNotReadOutput;
import com.taldavex.myapplication.models.bean.output.EventsOutput;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.helpyouloan.HelpLoanMainActivity;
import com.taldavex.myapplication.views.activities.home.NewHomeActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyCenterActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityMain;
import com.taldavex.myapplication.views.activities.wealth.WealthActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainGroupActivity extends ActivityGroup {
    private RelativeLayout appBaseLayout;// 主界面
    private LinearLayout contentLayout;// Container

    private ImageView homeIcon;
    private ImageView wealthIcon;
    private ImageView communityIcon;
    private ImageView cardIcon;
    private ImageView myCenterIcon;

    private TextView homeLabel;
    private TextView wealthLabel;
    private TextView communityLabel;
    private TextView cardLabel;
    private TextView myCenterLabel;

    private RelativeLayout homeTab;
    private RelativeLayout wealthTab;
    private RelativeLayout communityTab;
    private RelativeLayout cardTab;
    private RelativeLayout myCenterTab;

    public static MainGroupActivity activeGroup;
    private ZXApplication application;

    private Context context;
    private long lastBackPressTime = 0;
    private RelativeLayout advertLayout; // 广告页
    private ImageView adImage; // 广告图片
    private TextView skipAdView;// 跳过广告页
    private int lastTabIndex = 0;
    private DatabaseHelper dbHelper;
    public List<String> readEventIds = new ArrayList<String>();
    public int unreadEventCount = 0;
    private int selectedTab = 0;

    private ImageView remindIcon;//红色小点

    @Override
    @TargetApi(16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_tab_new);
        application = (ZXApplication) getApplication();
        activeGroup = this;
        context = this;
        dbHelper = new DatabaseHelper(MainGroupActivity.this);
        final int isAutoLogin = getIntent().getIntExtra("isautologin", 0);
        EventBus.getDefault().register(this);
        remindIcon = (ImageView) findViewById(R.id.img_remind_wen);


        advertLayout = (RelativeLayout) findViewById(R.id.rl_advert);
        adImage = (ImageView) findViewById(R.id.img_advert);
        skipAdView = (TextView) findViewById(R.id.tv_speed);
        appBaseLayout = (RelativeLayout) findViewById(R.id.rl_app_base);
        contentLayout = (LinearLayout) findViewById(R.id.content);

        homeIcon = (ImageView) findViewById(R.id.home);
        wealthIcon = (ImageView) findViewById(R.id.tab_wealth);
        communityIcon = (ImageView) findViewById(R.id.tab_wenwen);
        cardIcon = (ImageView) findViewById(R.id.tab_card);
        myCenterIcon = (ImageView) findViewById(R.id.mycenter);

        homeLabel = (TextView) findViewById(R.id.tv_tab_home);
        wealthLabel = (TextView) findViewById(R.id.tv_tab_wealth);
        communityLabel = (TextView) findViewById(R.id.tv_tab_wenwen);
        cardLabel = (TextView) findViewById(R.id.tv_tab_card);
        myCenterLabel = (TextView) findViewById(R.id.tv_tab_center);

        homeTab = (RelativeLayout) findViewById(R.id.rl_tab_home);
        wealthTab = (RelativeLayout) findViewById(R.id.rl_tab_wealth);
        communityTab = (RelativeLayout) findViewById(R.id.rl_tab_wenwen);
        cardTab = (RelativeLayout) findViewById(R.id.rl_tab_card);
        myCenterTab = (RelativeLayout) findViewById(R.id.rl_tab_center);

        initTabs();

        fetchUnreadCount(); //请求未读数量

        final Intent intent = new Intent();
        homeTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentLayout.removeAllViews();
                refreshTab(selectedTab);
                // 设置选中图标
                String pressIcon = application.tabPressedIcon[0];
                if (pressIcon != null) {
                    GlideUtils.loadImageNoPlaceholder(context, pressIcon, homeIcon);
                } else {
                    String icon = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_ICON_KEY0", "");
                    if (icon != null && !icon.equals("")) {
                        Bitmap bmp = BitmapFactory.decodeFile(icon);
                        homeIcon.setImageBitmap(bmp);
                    } else {
                        homeIcon.setImageResource(R.drawable.ic_tab_check_blue);
                    }
                }
                // 设置字体颜色
                String font = application.tabPressedColor[0];
                if (font != null) {
                    homeLabel.setTextColor(Color.parseColor(font));
                } else {
                    String colorFont = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_FONT_KEY0", "");
                    if (colorFont != null && !colorFont.equals("")) {
                        homeLabel.setTextColor(Color.parseColor(colorFont));
                    } else {
                        homeLabel.setTextColor(getResources().getColor(R.color.main_blue));
                    }
                }
                selectedTab = 0;

                intent.setClass(MainGroupActivity.this, NewHomeActivity.class);
                MobclickAgent.onEvent(MainGroupActivity.this, "bar_search");
                TCAgent.onEvent(MainGroupActivity.this, "bar_search");
                contentLayout.addView(getLocalActivityManager().startActivity("home", intent).getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                UACountUtil.trackEvent("1020000000000", ConstantUA.M, "查询", context);
            }
        });

        wealthTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentLayout.removeAllViews();
                refreshTab(selectedTab);
                // 设置选中图标
                String pressIcon = application.tabPressedIcon[1];
                Log.e("MainGroupActivity", "application.mPressIcon[1]" + application.tabPressedIcon[1]);
                if (pressIcon != null) {
                    GlideUtils.loadImageNoPlaceholder(context, pressIcon, wealthIcon);
                } else {
                    String icon = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_ICON_KEY1", "");
                    if (icon != null && !icon.equals("")) {
                        Bitmap bmp = BitmapFactory.decodeFile(icon);
                        wealthIcon.setImageBitmap(bmp);
                    } else {
                        wealthIcon.setImageResource(R.drawable.ic_tab_wealth_blue);
                    }
                }
                // 设置字体颜色
                String font = application.tabPressedColor[1];
                if (font != null) {
                    wealthLabel.setTextColor(Color.parseColor(font));
                } else {
                    String colorFont = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_FONT_KEY1", "");
                    if (colorFont != null && !colorFont.equals("")) {
                        wealthLabel.setTextColor(Color.parseColor(colorFont));
                    } else {
                        wealthLabel.setTextColor(getResources().getColor(R.color.main_blue));
                    }
                }
                selectedTab = 1;
                MobclickAgent.onEvent(MainGroupActivity.this, "bar_loan");
                TCAgent.onEvent(MainGroupActivity.this, "bar_loan");
                UACountUtil.trackEvent("1030000000000", "30", "底部导航栏-贷款", context);
                intent.setClass(MainGroupActivity.this, WealthActivity.class);
                intent.putExtra("detail", "loan");
                contentLayout.addView(getLocalActivityManager().startActivity("WealthLoanActivity", intent).getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        });

        communityTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentLayout.removeAllViews();
                refreshTab(selectedTab);
                // 设置选中图标
                String pressIcon = application.tabPressedIcon[2];
                if (pressIcon != null) {
                    GlideUtils.loadImageNoPlaceholder(context, pressIcon, communityIcon);
                } else {
                    String icon = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_ICON_KEY2", "");
                    if (icon != null && !icon.equals("")) {
                        Bitmap bmp = BitmapFactory.decodeFile(icon);
                        communityIcon.setImageBitmap(bmp);
                    } else {
                        communityIcon.setImageResource(R.drawable.ic_tab_chat_blue);
                    }
                }
                // 设置字体颜色
                String font = application.tabPressedColor[2];
                if (font != null) {
                    communityLabel.setTextColor(Color.parseColor(font));
                } else {
                    String colorFont = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_FONT_KEY2", "");
                    if (colorFont != null && !colorFont.equals("")) {
                        communityLabel.setTextColor(Color.parseColor(colorFont));
                    } else {
                        communityLabel.setTextColor(getResources().getColor(R.color.main_blue));
                    }
                }
                selectedTab = 2;
                MobclickAgent.onEvent(MainGroupActivity.this, "bar_bbs");
                TCAgent.onEvent(MainGroupActivity.this, "bar_bbs");
                UACountUtil.trackEvent("1040000000000", "40", "问问", context);
                intent.setClass(MainGroupActivity.this, NewCommunityMain.class);
                contentLayout.addView(getLocalActivityManager().startActivity("CommunityActivity", intent).getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        });

        cardTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentLayout.removeAllViews();
                refreshTab(selectedTab);
                // 设置选中图标
                String pressIcon = application.tabPressedIcon[3];
                if (pressIcon != null) {
                    GlideUtils.loadImageNoPlaceholder(context, pressIcon, cardIcon);
                } else {
                    String icon = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_ICON_KEY3", "");
                    if (icon != null && !icon.equals("")) {
                        Bitmap bmp = BitmapFactory.decodeFile(icon);
                        cardIcon.setImageBitmap(bmp);
                    } else {
                        cardIcon.setImageResource(R.drawable.ic_tab_card_blue);
                    }
                }
                // 设置字体颜色
                String font = application.tabPressedColor[3];
                if (font != null) {
                    cardLabel.setTextColor(Color.parseColor(font));
                } else {
                    String colorFont = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_FONT_KEY3", "");
                    if (colorFont != null && !colorFont.equals("")) {
                        cardLabel.setTextColor(Color.parseColor(colorFont));
                    } else {
                        cardLabel.setTextColor(getResources().getColor(R.color.main_blue));
                    }
                }
                selectedTab = 3;
                MobclickAgent.onEvent(MainGroupActivity.this, "bar_bnd");
                TCAgent.onEvent(MainGroupActivity.this, "bar_bnd");
                UACountUtil.trackEvent("1050000000000", ConstantUA.M, "帮你贷", context);
                intent.setClass(MainGroupActivity.this, HelpLoanMainActivity.class);
                contentLayout.addView(getLocalActivityManager().startActivity("WealthCardActivity", intent).getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        });

        myCenterTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentLayout.removeAllViews();
                refreshTab(selectedTab);
                // 设置选中图标
                String pressIcon = application.tabPressedIcon[4];
                if (pressIcon != null) {
                    GlideUtils.loadImageNoPlaceholder(context, pressIcon, myCenterIcon);
                } else {
                    String icon = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_ICON_KEY4", "");
                    if (icon != null && !icon.equals("")) {
                        Bitmap bmp = BitmapFactory.decodeFile(icon);
                        myCenterIcon.setImageBitmap(bmp);
                    } else {
                        myCenterIcon.setImageResource(R.drawable.ic_tab_my_blue);
                    }
                }
                // 设置字体颜色
                String font = application.tabPressedColor[4];
                if (font != null) {
                    myCenterLabel.setTextColor(Color.parseColor(font));
                } else {
                    String colorFont = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_FONT_KEY4", "");
                    if (colorFont != null && !colorFont.equals("")) {
                        myCenterLabel.setTextColor(Color.parseColor(colorFont));
                    } else {
                        myCenterLabel.setTextColor(getResources().getColor(R.color.main_blue));
                    }
                }
                selectedTab = 4;
                intent.setClass(MainGroupActivity.this, NewMyCenterActivity.class);
                MobclickAgent.onEvent(MainGroupActivity.this, "bar_my");
                TCAgent.onEvent(MainGroupActivity.this, "bar_my");
                UACountUtil.trackEvent("1060000000000", "60", "我的", context);
                contentLayout.addView(getLocalActivityManager().startActivity("mycenter", intent).getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        });
        if (application.getAdBean() != null) {
            adImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // 跳转
                    WealthUtil.openProductDetail(context, application.getAdBean());
                    UACountUtil.trackEvent("1021000000000" + "+" + application.getAdBean().getBllType(), ConstantUA.M, "打开app之前的广告页", context);
                }
            });
            if (isAutoLogin == 1) {
                if (advertLayout.getVisibility() == View.GONE)
                    advertLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (advertLayout.getVisibility() == View.VISIBLE) {
                            hideAdvert();
                        }
                    }
                }, 3000);

                skipAdView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UACountUtil.trackEvent("1022000000000", ConstantUA.M, "打开app之前的广告页跳过", context);
                        hideAdvert();
                    }
                });

                new AsyncImageLoader().loadImage(context,
                        application.getAdBean().getImgPath(), false, new AsyncImageLoader.DrawableCallBack() {

                            @Override
                            public void onLoaded(Drawable drawable) {
                                if (drawable != null)
                                    adImage.setImageBitmap(toBitmap(drawable));
                                else hideAdvert();
                            }
                        });

            } else {
                advertLayout.setVisibility(View.GONE);
                appBaseLayout.setVisibility(View.VISIBLE);
            }
        } else {
            advertLayout.setVisibility(View.GONE);
            adImage.setVisibility(View.GONE);
            appBaseLayout.setVisibility(View.VISIBLE);
        }
        // 默认选中第一个tab
        homeTab.performClick();

        fetchEvents();
        fetchNotices();
        fetchUserInfo();
        if (!"".equals(application.getPendingIdentification())) {
            CommonUtil.openActivityByType((Activity) context, application.getPendingIdentification(),
                    application.getPendingUrlType(),
                    application.getPendingTitle(), application.getPendingLink());
            application.setPendingIdentification("");
        }

        if (!"".equals(application.getXykdIdenty())) {
            CommonUtil.checkXykdCreditStatus(context, application.getXykdUserName(),
                    application.getXykdPhone(),
                    application.getXykdIdenty());
            application.setXykdIdenty("");
            application.setXykdUserName("");
            application.setXykdPhone("");
        }
    }

    /**
     * 将Tab label置灰
     */
    private void setGreyTabLabel(int tabIndex) {
        switch (tabIndex) {
            case 0:
                homeLabel.setTextColor(Color.GRAY);
                break;
            case 1:
                wealthLabel.setTextColor(Color.GRAY);
                break;
            case 2:
                communityLabel.setTextColor(Color.GRAY);
                break;
            case 3:
                cardLabel.setTextColor(Color.GRAY);
                break;
            case 4:
                myCenterLabel.setTextColor(Color.GRAY);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新图标和文字 改为灰色
     */
    private void refreshTab(int tabIndex) {
        // 设置未选中时的 图标
        String icon = application.tabNormalIcon[tabIndex];
        ImageView iconImage;
        TextView iconTitle;
        switch (tabIndex) {
            case 0:
                iconImage = homeIcon;
                iconTitle = homeLabel;
                break;
            case 1:
                iconImage = wealthIcon;
                iconTitle = wealthLabel;
                break;
            case 2:
                iconImage = communityIcon;
                iconTitle = communityLabel;
                break;
            case 3:
                iconImage = cardIcon;
                iconTitle = cardLabel;
                break;
            case 4:
                iconImage = myCenterIcon;
                iconTitle = myCenterLabel;
                break;
            default:
                iconImage = homeIcon;
                iconTitle = homeLabel;
        }
        if (icon != null) {
            GlideUtils.loadImageNoPlaceholder(context, icon, iconImage);
        } else {
            String iconString = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_ICON_KEY" + tabIndex, "");
            if (iconString != null && !iconString.equals("")) {
                Bitmap bmp = BitmapFactory.decodeFile(iconString);
                iconImage.setImageBitmap(bmp);
            } else {
                setGreyTabIcon(tabIndex);
            }
        }
        // 设置正常时的 颜色
        String colorNormal = application.tabNormalColor[tabIndex];
        // 设置正常时的 文字内容
        String textNormal = application.tabTitle[tabIndex];
        if (colorNormal != null && textNormal != null) {
            iconTitle.setText(textNormal);
            iconTitle.setTextColor(Color.parseColor(colorNormal));
        } else {
            String font = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_FONT_KEY" + tabIndex, "");
            String title = (String) Utility.getPreferenceValue(context, "BOOTOM_TITLE_KEY" + tabIndex, "");
            if (font != null && title != null && !font.equals("") && !title.equals("")) {
                iconTitle.setTextColor(Color.parseColor(font));
                iconTitle.setText(title);
            } else {
                setGreyTabLabel(tabIndex);
            }
        }
    }

    private void setGreyTabIcon(int tabIndex) {
        switch (tabIndex) {
            case 0:
                homeIcon.setImageResource(R.drawable.ic_tab_check_grey);
                break;
            case 1:
                wealthIcon.setImageResource(R.drawable.ic_tab_wealth_grey);
                break;
            case 2:
                communityIcon.setImageResource(R.drawable.ic_tab_chat_grey);
                break;
            case 3:
                cardIcon.setImageResource(R.drawable.ic_tab_card_grey);
                break;
            case 4:
                myCenterIcon.setImageResource(R.drawable.ic_tab_my_grey);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化几个Tab
     */
    private void initTabs() {

        // 选中状态 设置图标 默认是本地的图片
        String presseIcon = application.tabPressedIcon[0];
        if (presseIcon != null) {
            GlideUtils.loadImageNoPlaceholder(context, presseIcon, homeIcon);
        } else {
            String icon = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_ICON_KEY0", "");
            if (icon != null && !icon.equals("")) {
                Bitmap bmp = BitmapFactory.decodeFile(icon);
                homeIcon.setImageBitmap(bmp);
            }
        }
        // 设置选中的字体颜色，默认是本地的 ，如果设置了就使用设置的
        String font = application.tabPressedColor[0];
        String title = application.tabTitle[0];
        if (font != null && title != null) {
            homeLabel.setTextColor(Color.parseColor(font));
            homeLabel.setText(title);
        } else {
            String colorFont = (String) Utility.getPreferenceValue(context, "BOOTOM_PRESS_FONT_KEY0", "");
            String colorTitle = (String) Utility.getPreferenceValue(context, "BOOTOM_TITLE_KEY0", "");
            if (colorFont != null && colorTitle != null && !colorFont.equals("") && !colorTitle.equals("")) {
                homeLabel.setTextColor(Color.parseColor(colorFont));
                homeLabel.setText(colorTitle);
            }
        }

        // 未选中状态 设置图标
        String normalIcon = application.tabNormalIcon[1];
        if (normalIcon != null) {
            GlideUtils.loadImageNoPlaceholder(context, normalIcon, wealthIcon);
        } else {
            String previousIcon = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_ICON_KEY1", "");
            if (previousIcon != null && !previousIcon.equals("")) {
                Bitmap bmp = BitmapFactory.decodeFile(previousIcon);
                wealthIcon.setImageBitmap(bmp);
            }
        }
        // 未选中状态 设置字体颜色
        String colorNormal = application.tabNormalColor[1];
        String normalTitle = application.tabTitle[1];
        if (colorNormal != null && normalTitle != null) {
            wealthLabel.setTextColor(Color.parseColor(colorNormal));
            wealthLabel.setText(normalTitle);
        } else {
            String normalFont = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_FONT_KEY1", "");
            String notitle1 = (String) Utility.getPreferenceValue(context, "BOOTOM_TITLE_KEY1", "");
            if (normalFont != null && notitle1 != null && !normalFont.equals("") && !notitle1.equals("")) {
                wealthLabel.setTextColor(Color.parseColor(normalFont));
                wealthLabel.setText(notitle1);
            }
        }

        // 未选中状态 设置图标
        normalIcon = application.tabNormalIcon[2];
        if (normalIcon != null) {
            GlideUtils.loadImageNoPlaceholder(context, normalIcon, communityIcon);
        } else {
            String previousIcon = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_ICON_KEY2", "");
            if (previousIcon != null && !previousIcon.equals("")) {
                Bitmap bmp = BitmapFactory.decodeFile(previousIcon);
                communityIcon.setImageBitmap(bmp);
            }
        }
        // 未选中状态 设置字体颜色
        colorNormal = application.tabNormalColor[2];
        normalTitle = application.tabTitle[2];
        if (colorNormal != null && normalTitle != null) {
            communityLabel.setTextColor(Color.parseColor(colorNormal));
            communityLabel.setText(normalTitle);
        } else {
            String normalFont = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_FONT_KEY2", "");
            String notitle2 = (String) Utility.getPreferenceValue(context, "BOOTOM_TITLE_KEY2", "");
            if (normalFont != null && notitle2 != null && !normalFont.equals("") && !notitle2.equals("")) {
                communityLabel.setTextColor(Color.parseColor(normalFont));
                communityLabel.setText(notitle2);
            }
        }

        // 未选中状态 设置图标
        normalIcon = application.tabNormalIcon[3];
        if (normalIcon != null) {
            GlideUtils.loadImageNoPlaceholder(context, normalIcon, cardIcon);
        } else {
            String previousIcon = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_ICON_KEY3", "");
            if (previousIcon != null && !previousIcon.equals("")) {
                Bitmap bmp = BitmapFactory.decodeFile(previousIcon);
                cardIcon.setImageBitmap(bmp);
            }
        }
        // 未选中状态 设置字体颜色
        colorNormal = application.tabNormalColor[3];
        normalTitle = application.tabTitle[3];
        if (colorNormal != null && normalTitle != null) {
            cardLabel.setTextColor(Color.parseColor(colorNormal));
            cardLabel.setText(normalTitle);
        } else {
            String normalFont = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_FONT_KEY3", "");
            String notitle3 = (String) Utility.getPreferenceValue(context, "BOOTOM_TITLE_KEY3", "");
            if (normalFont != null && notitle3 != null && !normalFont.equals("") && !notitle3.equals("")) {
                cardLabel.setTextColor(Color.parseColor(normalFont));
                cardLabel.setText(notitle3);
            }
        }

        // 未选中状态 设置图标
        normalIcon = application.tabNormalIcon[4];
        if (normalIcon != null) {
            GlideUtils.loadImageNoPlaceholder(context, normalIcon, myCenterIcon);
        } else {
            String previousIcon = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_ICON_KEY4", "");
            if (previousIcon != null && !previousIcon.equals("")) {
                Bitmap bmp = BitmapFactory.decodeFile(previousIcon);
                myCenterIcon.setImageBitmap(bmp);
            }
        }
        // 未选中状态 设置字体颜色
        colorNormal = application.tabNormalColor[4];
        normalTitle = application.tabTitle[4];
        if (colorNormal != null && normalTitle != null) {
            myCenterLabel.setTextColor(Color.parseColor(colorNormal));
            myCenterLabel.setText(normalTitle);
        } else {
            String normalFont = (String) Utility.getPreferenceValue(context, "BOOTOM_NORMAL_FONT_KEY4", "");
            String notitle4 = (String) Utility.getPreferenceValue(context, "BOOTOM_TITLE_KEY4", "");
            if (normalFont != null && notitle4 != null && !normalFont.equals("") && !notitle4.equals("")) {
                myCenterLabel.setTextColor(Color.parseColor(normalFont));
                myCenterLabel.setText(notitle4);
            }
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    private void hideAdvert() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        advertLayout.startAnimation(animation);
        AlphaAnimation novisible = new AlphaAnimation(0.0f, 1.0f);
        novisible.setDuration(800);
        novisible.setFillAfter(true);
        appBaseLayout.startAnimation(novisible);
        advertLayout.setVisibility(View.GONE);
        adImage.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {

                if (lastBackPressTime <= 0) {
                    Log.d("MainGroupActivity", "再按一次退出信用管家" + lastBackPressTime);
                    Toast.makeText(this, "再按一次退出信用管家", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastBackPressTime > 2000) {
                        Log.d("MainGroupActivity", "再按一次退出信用管家" + lastBackPressTime);
                        Toast.makeText(this, "再按一次退出信用管家", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = currentTime;
                    } else {
                        Log.d("MainGroupActivity", "==退出=");
                        if (activeGroup != null) {
                            activeGroup.finish();
                            activeGroup = null;
                        }
                        application.setIsResetReport(true);
                        application.storeAutoID(context, "0");
                        application.setAutoId("0");
                        finish();
                        BqsDF.destroy();
                        return true;
                    }
                }
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void fetchEvents() {

        // 所有events
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", Utility.getAccount(context).getUserId());
        params.put("paginator", "1");
        HttpUtil.request(context, ConstantURL.EVENTS_LIST, params, false,
                new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object result) {
                        EventsOutput eventsOutput = new Gson().fromJson(
                                result.toString(), EventsOutput.class);
                        if (eventsOutput.getFlag()) {
                            // 从数据库获取已读取的event ID
                            loadReadEventIds();

                            // 统计未读event数量
                            new setEventsRead(eventsOutput.getDataRows())
                                    .execute();
                        }
                    }
                });
    }

    /**
     * 获取通知
     */
    private void fetchNotices() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("paginator", "1");
        params.put("uid", Utility.getAccount(this).getUserId());
        HttpUtil.request(this, ConstantURL.NOTICE_LIST_URL, params, false,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object o) {
                        NoticeOutPut output = GsonUtil.fromJson(o.toString(), NoticeOutPut.class);
                        if (output.getFlag()) {
                            int newNoticeCount = output.getAllNum();
                            int oldNoticeCount = application.getNoticeCount();
                            if (newNoticeCount != oldNoticeCount) {
                                application.setNoticeCount(newNoticeCount);
                                application.setNoticeRead(false);
                            }
                        }
                    }
                }

        );
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        HashMap<String, Object> commonParameters = new HashMap<String, Object>();
        commonParameters.put("userId", Utility.getAccount(this).getUserId());
        HttpUtil.request(this, ConstantURL.USER_INFO, commonParameters, false,
                new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object result) {

                        UserInfoOutput userInfoOutput = GsonUtil.fromJson(result.toString(), UserInfoOutput.class);
                        if (userInfoOutput.getResult().getSuccess() && userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO() != null) {
                            application.setUserInfo(userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO());
                        } else {
                            ToastUtil.show(MainGroupActivity.this, userInfoOutput.getResult().getMessage());

                        }
                    }
                });
    }

    private class setEventsRead extends AsyncTask<Void, Void, Void> {
        private int newEventCount = 0;

        private List<Events> events;

        private setEventsRead(List<Events> events) {
            this.events = events;
        }

        @Override
        protected Void doInBackground(Void... events) {
            for (Events event : this.events) {
                if (!readEventIds.contains(event.getId())) {
                    newEventCount++;
                }
            }
            unreadEventCount += newEventCount;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (unreadEventCount > 0) {
                application.setUnreadEventCount(unreadEventCount);
            }

            Log.v("notreadcount", unreadEventCount + "");
            application.setUnreadEventCount(unreadEventCount);
        }
    }

    private void loadReadEventIds() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS events (ID integer primary key autoincrement, "
                + "userId varchar(40),eventId varchar(40))");
        Cursor reportedEventIds = db.rawQuery("select eventId from events where userId = ?",
                new String[]{String.valueOf(Utility.getAccount(context).getUserId())});

        String eventId;
        while (reportedEventIds.moveToNext()) {
            eventId = reportedEventIds.getString(0);
            readEventIds.add(eventId);
        }
        reportedEventIds.close();
        db.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 接收消息，判断社区是否有未读消息
     *
     * @param msgEvent
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = false,
            priority = 100
    )
    public void eventBackgroundThread(hasMsgEvent msgEvent) {
        if (msgEvent.isRemoveMsg()) {
            remindIcon.setVisibility(View.VISIBLE);
            application.storegetHasBbsMsg(context, true);
        } else {
            remindIcon.setVisibility(View.GONE);
            application.storegetHasBbsMsg(context, false);
        }
    }

    /**
     * 请求红点逻辑，是否有未读消息
     */
    private void fetchUnreadCount(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("beUserId", Utility.getAccount(context).getUserId());
        params.put("hasRead","1");
        HttpUtil.request(context, ConstantURL.REPLY_NOT_READ_COUNT, params, false,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object result) {
                        AllNotReadOutput allnotreadOutput = GsonUtil.fromJson(result.toString(), AllNotReadOutput.class);
                        application.setHasNotReadCound(allnotreadOutput.getCount());
                        if (allnotreadOutput.getCount() != 0) {
                            EventBus.getDefault().post(new hasMsgEvent(true));
                        } else {
                            EventBus.getDefault().post(new hasMsgEvent(false));
                        }
                    }
                });

    }
}
