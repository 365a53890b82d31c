/*
 * Drives a home screen that combines a paged loan-product list, a strip of shortcut tags and a
 * collapsible social-insurance summary header. On start, bindChannel registers the user's phone
 * and channel with the backend and stores the returned user id and an uppercase MD5 signature in
 * the SSDManager singleton; its success then starts the insurance load, which needs those values.
 * Insurance data arrives in two steps: setBallHead asks the server for a city code and whether a
 * refresh is needed, then getSBinfo fetches the record and fills the header. The account id is
 * shared state, overwritten by broadcasts, activity results and server replies alike. Product
 * pages are driven by the page and allPage counters through the list's pull-to-refresh and
 * load-more callbacks.
 */
package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Adapter.HomeTagAdapter;
import com.sybetro.pubmodle.Adapter.LoanProjectAdapter;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.City;
import com.sybetro.pubmodle.Model.HomeProductBean;
import com.sybetro.pubmodle.Model.HomeTag;
import com.sybetro.pubmodle.Model.Output.BindOutput;
import com.sybetro.pubmodle.Model.Output.HomeProduceOutput;
import com.sybetro.pubmodle.Model.Output.HomeTagOutput;
import com.sybetro.pubmodle.Model.Output.IsRefreshOutput;
import com.sybetro.pubmodle.Model.Output.SBinfoOutput;
import com.sybetro.pubmodle.Model.Output.TagUrlOutput;
import com.sybetro.pubmodle.Model.SheBaoBrief;
import com.sybetro.pubmodle.Model.ShebaoHistoryBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.Receiver.LoginReceiver;
import com.sybetro.pubmodle.Receiver.LoginReceiverInterface;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.views.view.XListView;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.sybetro.pubmodle.View.SSDSlidingMenu;
import com.sybetro.pubmodle.Wave.WaveHelper;
import com.sybetro.pubmodle.Wave.WaveView;
import com.sybetro.pubmodle.city.DBHelper;
import com.sybetro.pubmodle.information.LoanBorrowing;
import com.sybetro.pubmodle.information.LoanInformationActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps views and request state in fields because the anonymous network callbacks and click
 * listeners read and write them long after initData has returned.
 */
public class SSDMainActivity extends BaseActivity {

    /* --------------------------------------------------头部的试图------------------------------------------------------*/
    private LoginReceiver messageReceiver;
    /**
     * The field has the same name as its type, so inside this class a bare SSDSlidingMenu in an
     * expression such as SSDSlidingMenu.toggle() resolves to this field, not to the class.
     */
    SSDSlidingMenu SSDSlidingMenu;
    private WaveHelper mWaveHelper;
    private WaveView waveHead;
    ImageView imgMine;
    ImageView imgAdd;
    XListView lvHome;
    LinearLayout llMine;
    LinearLayout llLoanReport;
    LinearLayout llAboutUs;
    private ImageView imgShow;
    private HorizontialListView hListView;
    /**
     * Assigned only from a successful getHomeTag reply, from the same list that is handed to
     * homeTagAdapter, so strip positions and list indexes line up in the tag click listener.
     */
    private List<HomeTag> homeTagList;
    /**
     * Label views; each is shown or hidden together with its matching value view in the next line
     * by setIsVisible.
     */
    private TextView idcard, sbnumber, hukouaddress, hukoutype, birthday, gender, workaddress;
    private TextView tvIdcard, tvSBnumber, tvHukouAddress, tvHukouType, tvBirthday, tvGender, tvWorkAddress, tvJiaonaTime, tvName, tvUpdateTime, tvSwitch, tvRefresh, tvHistory;
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    /**
     * True while the detail block llHide is visible; imgShow's click handler flips it and swaps
     * the icon to match.
     */
    private boolean isShow = true;
    /**
     * Set to this activity in initData and used by callbacks, dialogs and intents that need a
     * Context.
     */
    private Context mContext;
    private long currentClickTime = 0;
    private LoanProjectAdapter loanProjectAdapter;


    /* --------------------------------------------------社保管家------------------------------------------------------*/
    private View HeadView;
    private LinearLayout llHide, llHasReport;
    private RelativeLayout rlNoReport;
    /**
     * accountid is first read from SSDManager in initData; refresh stays "false" until a broadcast
     * sets it; citycode is filled by setBallHead and then sent by getSBinfo and passed to the
     * image-code dialog.
     */
    private String accountid = "", session_token = "", refresh = "false", citycode = "";
    private SSDManager ssdManager;
    /**
     * Null until the first successful getSBinfo reply; the history task reads its totals and
     * statuses.
     */
    private SheBaoBrief sheBaoBrief;
    /*----------------------------------------------产品列表----------------------------------------------------*/
    private int page = 1;
    /**
     * Total page count from the last successful product reply. It is 0 until then, so a load-more
     * before the first reply moves page from 1 to 2, finds 2 > 0 and only shows the no-more-data
     * toast.
     */
    private int allPage = 0;
    /**
     * Accumulates product rows across pages; item clicks index into it after removing the header
     * offset.
     */
    private List<HomeProductBean> homeProductBeanList = new ArrayList<>();

    private HomeTagAdapter homeTagAdapter;

    @Override
    protected int layoutId() {
        return R.layout.ssd_new_activity_main;
    }

    /**
     * Order matters: ssdManager must be set before bindChannel uses it, the header views must be
     * found before setListener attaches handlers to them, and homeTagAdapter must exist before
     * getHomeTag's reply calls resetData on it.
     */
    @Override
    protected void initData() {

        mContext = SSDMainActivity.this;
        ssdManager = SSDManager.getInstance();
        // The request runs asynchronously, so the next line reads whatever account id SSDManager
        // already holds, not anything this bind returns.
        bindChannel();
        accountid = ssdManager.getSbAccountId();

        SSDSlidingMenu = (SSDSlidingMenu) findViewById(R.id.id_menu);

        imgMine = (ImageView) findViewById(R.id.mine);
        imgAdd = (ImageView) findViewById(R.id.add);
        lvHome = (XListView) findViewById(R.id.lv_home);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);
        llLoanReport = (LinearLayout) findViewById(R.id.ll_loan);
        llAboutUs = (LinearLayout) findViewById(R.id.ll_about);
        // Both gestures are turned on and routed to ixListViewListener, which resets or advances
        // the page counter.
        lvHome.setPullLoadEnable(true);
        lvHome.setPullRefreshEnable(true);
        lvHome.setXListViewListener(ixListViewListener);
        loanProjectAdapter = new LoanProjectAdapter(SSDMainActivity.this);
        // Inflated with no parent and added as a header row, so every list position is shifted by
        // the header count in the item click handler.
        HeadView = LayoutInflater.from(SSDMainActivity.this).inflate(R.layout.ssd_home_head_view, null);
        waveHead = (WaveView) HeadView.findViewById(R.id.wave_head);
        imgShow = (ImageView) HeadView.findViewById(R.id.img_show_hide);
        llHide = (LinearLayout) HeadView.findViewById(R.id.ll_hide);
        rlNoReport = (RelativeLayout) HeadView.findViewById(R.id.rl_no_report);
        llHasReport = (LinearLayout) HeadView.findViewById(R.id.ll_has_report);
        idcard = (TextView) HeadView.findViewById(R.id.shenfengzheng);
        tvIdcard = (TextView) HeadView.findViewById(R.id.tv_id_card);
        sbnumber = (TextView) HeadView.findViewById(R.id.shebaobianhao);
        tvSBnumber = (TextView) HeadView.findViewById(R.id.tv_report_no);
        hukouaddress = (TextView) HeadView.findViewById(R.id.hukousuozaidi);
        tvHukouAddress = (TextView) HeadView.findViewById(R.id.tv_hokou_address);
        hukoutype = (TextView) HeadView.findViewById(R.id.hukouxinzhi);
        tvHukouType = (TextView) HeadView.findViewById(R.id.tv_hukou_type);
        birthday = (TextView) HeadView.findViewById(R.id.chushenriqi);
        tvBirthday = (TextView) HeadView.findViewById(R.id.tv_birthday);
        gender = (TextView) HeadView.findViewById(R.id.xinbie);
        tvGender = (TextView) HeadView.findViewById(R.id.tv_gender);
        workaddress = (TextView) HeadView.findViewById(R.id.danwei);
        tvWorkAddress = (TextView) HeadView.findViewById(R.id.tv_work_address);

        tvJiaonaTime = (TextView) HeadView.findViewById(R.id.tv_jiaona_time);
        tvName = (TextView) HeadView.findViewById(R.id.tv_name);
        tvUpdateTime = (TextView) HeadView.findViewById(R.id.tv_update_time);
        tvSwitch = (TextView) HeadView.findViewById(R.id.tv_switch);
        tvRefresh = (TextView) HeadView.findViewById(R.id.tv_refresh);
        tvHistory = (TextView) HeadView.findViewById(R.id.tv_history);
        hListView = (HorizontialListView) HeadView.findViewById(R.id.horizontial_lv_tag);

        new DBHelper(mContext, 4).reLoadDataBase();
        SSDSlidingMenu.setHorizontialListView(hListView);
        lvHome.setAdapter(loanProjectAdapter);
        lvHome.addHeaderView(HeadView);
        waveHead.setBorder(0, mBorderColor);
        // The helper animates waveHead; the border is set first so the wave is drawn with it from
        // the first frame.
        mWaveHelper = new WaveHelper(waveHead);
        mWaveHelper.start();
        // Loads the first product page; page still holds its initial value of 1, so the reply
        // replaces rather than appends.
        getHomeProduceList();
        setListener();

        // Registered here so broadcasts can update the insurance header for as long as the
        // activity lives; onDestroy unregisters it.
        getReciver();

        homeTagAdapter = new HomeTagAdapter(mContext);
        hListView.setAdapter(homeTagAdapter);
        getHomeTag();

    }

    /**
     * Sends phone and SDK channel; on success the server's id becomes the user id and the
     * signature is rebuilt from it, then the insurance header is loaded with no image code. On
     * failure only the server message is shown, so the sign and the header stay as they were.
     */
    public void bindChannel() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", ssdManager.getUserPhone());
        params.put("sdkChannel", ssdManager.getSdkChannel());
        HttpUtil.baseGet(mContext, ConstantURL.BIND_SSD, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                BindOutput bindOutput = GsonUtil.getClass(o.toString(), BindOutput.class);
                if (bindOutput.getFlag()) {
                    ssdManager.setUserId(bindOutput.getData().getId() + "");
                    StringBuffer sb = new StringBuffer();
                    sb.append(ssdManager.getUserId() + ",")
                            .append(ssdManager.getAppId() + ",")
                            .append(ssdManager.getSBkey());
                    // The signed text is user id, app id and key joined by commas, e.g. id 42, app
                    // id a1 and key k give the MD5 of "42,a1,k", stored as uppercase hex.
                    String sign = getMD5.md5(sb.toString()).toUpperCase();
                    ssdManager.setSign(sign);
                    setBallHead("");
                } else {
                    ToastUtil.show(mContext, bindOutput.getMsg());
                }
            }
        });
    }

    /**
     * Looks a city up with a LIKE pattern wrapped in % on both sides, so any name containing the
     * text matches. The loop overwrites city on every row, so with several matches the last row
     * returned wins; with none, or if createDataBase throws IOException, the result is null.
     */
    private City selectByName(String name) {
        City city = null;
        DBHelper dbHelper = new DBHelper(this);
        try {
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String sql = "select * from city where name like ?";
            Cursor cursor = db.rawQuery(sql, new String[]{"%" + name + "%"});
            while (cursor.moveToNext()) {
                // Columns are read by position: 0, 4 and 5 as ints and 1 to 3 as strings, so the
                // city table's column order must match this constructor.
                city = new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * 获取金刚区数据
     */
    private void getHomeTag() {
        // No query parameters are sent; the server decides which tags appear.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.baseGet(mContext, ConstantURL.HOME_TAG, params, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                HomeTagOutput homeTagOutput = GsonUtil.getClass(o.toString(), HomeTagOutput.class);
                // The adapter and homeTagList receive the same list from the reply, keeping the
                // strip and the click lookups in step.
                if (homeTagOutput.getFlag()) {
                    homeTagList = homeTagOutput.getData();
                    homeTagAdapter.resetData(homeTagOutput.getData());
                } else {
                    ToastUtil.show(mContext, homeTagOutput.getMsg());
                }
            }
        });
    }


    /**
     * 获取社保账号
     */
    private void getReciver() {
        // Each "com.sybetro.message" broadcast overwrites the account id, session token and refresh
        // flag that setBallHead and getSBinfo later send.
        messageReceiver = new LoginReceiver(new LoginReceiverInterface() {
            @Override
            public void setLoginType(Object o) {
                // Missing extras come back as null; accountid may then be null, which the later
                // TextUtils.isEmpty checks treat as empty.
                Intent intent = (Intent) o;
                accountid = intent.getStringExtra("accountid");
                String imgCode = intent.getStringExtra("imgCode");
                session_token = intent.getStringExtra("session_token");
                refresh = intent.getStringExtra("refresh");
                ssdManager.setSbAccountId(accountid);
                // An explicit allsize of 0 shows the no-report panel without any request; a
                // nonzero count or no allsize extra at all reloads the header with the broadcast's
                // image code.
                if (intent.hasExtra("allsize")) {
                    if (intent.getIntExtra("allsize", 0) == 0) {
                        rlNoReport.setVisibility(View.VISIBLE);
                        llHasReport.setVisibility(View.GONE);
                    } else {
                        setBallHead(imgCode);
                    }
                } else {
                    setBallHead(imgCode);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sybetro.message");
        // The RECEIVER_NOT_EXPORTED flag exists only from API 33; it keeps the receiver from
        // taking broadcasts sent by other apps, and older versions fall back to the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Shows a dialog for an image code in the current city. Confirm asks getSBinfo for a refresh
     * with the entered code and the stored refresh token; cancel asks for no refresh and sends
     * empty strings, so getSBinfo leaves out the imagecode and session_token parameters.
     */
    private void getRefreshValideCode() {
        /**
         * 刷新验证码
         */
        AlertDialogUtil.getInstance().customGetSBcodeDialog(mContext, citycode, new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object o) {
                Commit.AgentControl(mContext, "SBDHOME-gengxin");
                String imgCode = o.toString();
                getSBinfo("true", imgCode, ssdManager.getSbRefreshToken());
            }

            @Override
            public void cancelClick(Object o) {
                getSBinfo("false", "", "");
            }
        });
    }


    /**
     * Must run after initData has found the header views, because every handler here is attached
     * to one of them.
     */
    private void setListener() {

        imgMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SSDSlidingMenu.toggle();
            }
        });

        // Collapses or expands the detail block and records which way the user went.
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow) {
                    llHide.setVisibility(View.GONE);
                    imgShow.setImageResource(R.drawable.has_report_hide);
                    isShow = false;
                    Commit.AgentControl(mContext, "SBDHOME-shouqizl");

                } else {
                    llHide.setVisibility(View.VISIBLE);
                    imgShow.setImageResource(R.drawable.has_report_show);
                    isShow = true;
                    Commit.AgentControl(mContext, "SBDHOME-zhankaizl");
                }
            }
        });

        // Opens the insurance login page signed with uid, app id and sign; request code 1 is what
        // onActivityResult waits for. A null user id is concatenated as the text "null".
        rlNoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                String ssdUid = ssdManager.getUserId() + "";
                String ssdAppId = ssdManager.getAppId();
                String ssdSign = ssdManager.getSign();
                String loginUlr = ConstantURL.SHEBAO_LOGIN + "uid=" + ssdUid + "&appid=" + ssdAppId + "&secret=" + ssdSign;
                intent.putExtra("title", "登录");
                intent.putExtra("url", loginUlr);
                startActivityForResult(intent, 1);
                Commit.AgentControl(mContext, "SBDHOME-chaxun");
            }
        });

        // Same login flow as the no-report panel, started from the add icon, also with request
        // code 1.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                String ssdUid = ssdManager.getUserId() + "";
                String ssdAppId = ssdManager.getAppId();
                String ssdSign = ssdManager.getSign();
                String loginUlr = ConstantURL.SHEBAO_LOGIN + "uid=" + ssdUid + "&appid=" + ssdAppId + "&secret=" + ssdSign;
                intent.putExtra("title", "登录");
                intent.putExtra("url", loginUlr);
                startActivityForResult(intent, 1);
                Commit.AgentControl(mContext, "SBDHOME-chaxun");
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefreshValideCode();
            }
        });
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSBList();
            }
        });
        // A new task is created on each click because an AsyncTask instance can be executed only
        // once.
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(mContext, "SBDHOME-lishimingxi");
                new setHistoryDetail().execute();

            }
        });
        // Clicks come back in list coordinates that include the header. With one header, tapping
        // position 1 gives index 0; tapping the header gives -1 and is ignored.
        lvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position -= lvHome.getHeaderViewsCount();
                if (position < 0) {
                    return;
                } else {
                    HomeProductBean bean = homeProductBeanList.get(position);
                    String productName = bean.getPlatformName();
                    // Despite its name this holds the product's id, which is sent as productid and
                    // in the event tag; the switch below branches on the real category id.
                    int catagoryId = bean.getId();
                    Intent intent = new Intent();
                    Commit.AgentControl(mContext, "SBDHOME-daikuanlb-" + catagoryId);
                    // Category 1 opens the native detail screen; category 3 stores the product
                    // mark and calls Commit.productBind without starting any screen here; anything
                    // else opens the product link in the web view, and does nothing if the link is
                    // empty.
                    switch (bean.getCatagoryId()) {
                        case 1:
                            intent.setClass(mContext, ActivityProductDetail.class);
                            intent.putExtra("productid", catagoryId + "");
                            intent.putExtra("producename", productName);
                            startActivity(intent);
                            break;
                        case 3:
                            ssdManager.setProductId(bean.getProductMark());
                            Commit.productBind(productName, bean.getProductMark(), mContext);
                            break;
                        default:
                            if (!TextUtils.isEmpty(bean.getLink())) {
                                intent.setClass(mContext, SSDWebViewActivity.class);
                                intent.putExtra("title", productName);
                                intent.putExtra("url", bean.getLink());
                                startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });
        // Chooses by tag title, not position. The two titles in the first cases first request a
        // URL with the user id and open what comes back; every other tag opens its own link
        // directly. No header offset applies to this strip.
        hListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                switch (homeTagList.get(position).getTitle()) {
                    case "查公积金":
                    case "查征信":
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("uid", ssdManager.getUserId());
                        // Copied into a final local so the asynchronous callback can use it as the
                        // page title.
                        final String title = homeTagList.get(position).getTitle();
                        HttpUtil.baseGet(mContext, homeTagList.get(position).getLink(), params, true, new UpdateDataInterface() {
                            @Override
                            public void updateData(Object o) {
                                TagUrlOutput tagUrlOutput = GsonUtil.getClass(o.toString(), TagUrlOutput.class);
                                if (tagUrlOutput.getFlag()) {
                                    Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                                    intent.putExtra("url", tagUrlOutput.getUrl());
                                    intent.putExtra("title", title);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(mContext, tagUrlOutput.getMsg());
                                }
                            }
                        });
                        break;
                    default:
                        Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                        intent.putExtra("url", homeTagList.get(position).getLink());
                        intent.putExtra("title", homeTagList.get(position).getTitle());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Opens the loan list screen from the side menu.
        llLoanReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(mContext, "GRZX-daikuanlb");
                Intent intent = new Intent(mContext, LoanBorrowing.class);
                startActivity(intent);
            }
        });
        // Opens the information screen from the side menu.
        llMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(mContext, "GRZX-ckziliao");
                Intent intent = new Intent(mContext, LoanInformationActivity.class);
                startActivity(intent);
            }
        });

        // Opens a fixed web page with a fixed title.
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                intent.putExtra("url", ConstantURL.NINE_ONE_SHEQU);
                intent.putExtra("title", "关于91社保");
                startActivity(intent);
            }
        });
    }

    /***********************************************
     *************   产品列表    ***********************
     ***********************************************/
    private void getHomeProduceList() {
        // Sends the current page number as paginator, so callers set page before calling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("paginator", page);
        HttpUtil.baseGet(mContext, ConstantURL.HOME_PRODUCE, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                HomeProduceOutput homeProduceOutput = GsonUtil.getClass(o.toString(), HomeProduceOutput.class);
                if (homeProduceOutput.getFlag()) {
                    // Page 1 replaces the list and later pages append. E.g. a refresh returning 20
                    // rows leaves 20; loading page 2 with 10 more leaves 30.
                    if (page == 1) {
                        if (homeProductBeanList.size() != 0) {
                            homeProductBeanList.clear();
                        }
                    }
                    homeProductBeanList.addAll(homeProduceOutput.getDataRows());
                    allPage = homeProduceOutput.getAllPage();
                    loanProjectAdapter.resetData(homeProductBeanList);
                } else {
                    ToastUtil.show(mContext, homeProduceOutput.getMsg());
                }
                // Runs on success and on failure so the refresh and load-more indicators always
                // stop.
                onLoad();
            }
        });
    }

    /**
     * Refresh restarts at page 1. Load-more advances the page first: with allPage 3 and page 3,
     * page becomes 4, 4 > 3, so only the toast appears and the indicators are stopped.
     */
    XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getHomeProduceList();
        }

        @Override
        public void onLoadMore() {
            page++;
            if (page <= allPage) {
                getHomeProduceList();
            } else {
                ToastUtil.show(mContext, "亲，没有更多数据了！");
                onLoad();
            }
        }
    };

    /**
     * Stops both list indicators and stamps the refresh time with the current date.
     */
    private void onLoad() {
        lvHome.stopRefresh();
        lvHome.stopLoadMore();
        lvHome.setRefreshTime(DateUtil.getNowDate());
    }


    /*-----------------------------------------------------------社保页面 begin-------------------------------------*/
    private void setBallHead(final String imgCode) {
        // Asks whether the insurance record needs a refresh, signing with uid, app id and sign;
        // the account id is added only when known.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", ssdManager.getUserId());
        params.put("appid", ssdManager.getAppId());
        params.put("secret", ssdManager.getSign());
        if (!TextUtils.isEmpty(accountid)) {
            params.put("accountId", accountid);
        }
        HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_REFRESH, params, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                IsRefreshOutput isRefreshOutput = new Gson().fromJson(o.toString(), IsRefreshOutput.class);
                if (isRefreshOutput.getFlag()) {
                    // An empty city code ends the chain silently: no info request and no message.
                    citycode = isRefreshOutput.getCity_code();
                    if (!TextUtils.isEmpty(citycode)) {
                        // A server isRefresh of "true" asks the user for an image code. Otherwise
                        // a local refresh of "true" from the last broadcast overrides the server's
                        // answer; if neither is "true", the server's value is passed on.
                        if ("true".equals(isRefreshOutput.getIsRefresh())) {
                            getRefreshValideCode();
                        } else {
                            if ("true".equals(refresh)) {
                                getSBinfo(refresh, imgCode, session_token);
                            } else {
                                getSBinfo(isRefreshOutput.getIsRefresh(), imgCode, session_token);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(mContext, isRefreshOutput.getMsg());
                }
            }
        });

    }

    /**
     * Fetches the insurance record. city_code and isRefresh are always sent; account id, image
     * code and session token only when non-empty. On success the returned account id replaces the
     * current one, both here and in SSDManager.
     */
    private void getSBinfo(String isrefresh, String imgCode, String session_token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", ssdManager.getUserId());
        params.put("appid", ssdManager.getAppId());
        params.put("secret", ssdManager.getSign());
        params.put("city_code", citycode);
        if (!TextUtils.isEmpty(accountid)) {
            params.put("accountId", accountid);
        }
        if (!TextUtils.isEmpty(imgCode)) {
            params.put("imagecode", imgCode);
        }
        if (!TextUtils.isEmpty(session_token)) {
            params.put("session_token", session_token);
        }
        params.put("isRefresh", isrefresh);
        HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_INFO, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                SBinfoOutput sBinfoOutput = new Gson().fromJson(o.toString(), SBinfoOutput.class);
                if (sBinfoOutput.getFlag()) {
                    accountid = sBinfoOutput.getAccountId();
                    ssdManager.setSbAccountId(accountid);
                    rlNoReport.setVisibility(View.GONE);
                    llHasReport.setVisibility(View.VISIBLE);
                    // The brief arrives as a JSON string inside the reply and is parsed on its own
                    // into SheBaoBrief.
                    sheBaoBrief = new Gson().fromJson(sBinfoOutput.getBrief(), SheBaoBrief.class);
                    // Each header row is shown only when its field has text, so empty fields leave
                    // no blank label behind.
                    setIsVisible(sheBaoBrief.getIdCard(), idcard, tvIdcard);
                    setIsVisible(sheBaoBrief.getShebaoId(), sbnumber, tvSBnumber);
                    setIsVisible(sheBaoBrief.getIdCardAdd(), hukouaddress, tvHukouAddress);
                    setIsVisible(sheBaoBrief.getIdCardProp(), hukoutype, tvHukouType);
                    setIsVisible(sheBaoBrief.getBirthday(), birthday, tvBirthday);
                    setIsVisible(sheBaoBrief.getSex(), gender, tvGender);
                    setIsVisible(sheBaoBrief.getCompany(), workaddress, tvWorkAddress);
                    tvName.setText(sheBaoBrief.getName());
                    tvUpdateTime.setText("更新时间：" + sBinfoOutput.getUpdateTime());
                    tvJiaonaTime.setText(sheBaoBrief.getLastPayTime());
                } else {
                    ToastUtil.show(mContext, sBinfoOutput.getMsg());
                }
            }
        });
    }

    /**
     * Shows label and value together when content is non-empty and hides both when it is null or
     * empty; the value text is not cleared when hidden.
     */
    private void setIsVisible(String content, TextView tvName, TextView tvContent) {
        if (!TextUtils.isEmpty(content)) {
            tvName.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvName.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the login page started with request code 1 and acts only on result code 11. It
     * mirrors the broadcast handler but sends an empty image code and leaves session_token and
     * refresh unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (resultCode == 11) {
                    accountid = intent.getStringExtra("accountid");
                    ssdManager.setSbAccountId(accountid);
                    if (intent.hasExtra("allsize")) {
                        if (intent.getIntExtra("allsize", 0) == 0) {
                            rlNoReport.setVisibility(View.VISIBLE);
                            llHasReport.setVisibility(View.GONE);
                        } else {
                            setBallHead("");
                        }
                    } else {
                        setBallHead("");
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught so teardown can finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(messageReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the account switcher with the account id currently in use.
     */
    private void getSBList() {
        Intent intent = new Intent(mContext, SwitchSheBaoActivity.class);
        intent.putExtra("accountid", accountid);
        startActivity(intent);
    }
    /**
     * Builds the history rows off the UI thread from sheBaoBrief, then starts the history screen
     * on the UI thread in onPostExecute.
     */
    private class setHistoryDetail extends AsyncTask<Void, Void, Void> {
        private List<ShebaoHistoryBean> listDetail = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            // The rows are added in this fixed order, which is the order the history screen
            // receives them in.
            setDetailValue("养老", sheBaoBrief.getEndowmentInsuranceTotal(), sheBaoBrief.getEndowmentStatus());
            setDetailValue("失业", sheBaoBrief.getUnemploymentInsuranceTotal(), sheBaoBrief.getUnemploymentStatus());
            setDetailValue("工伤", sheBaoBrief.getAccidentInsuranceTotal(), sheBaoBrief.getAccidentStatus());
            setDetailValue("生育", sheBaoBrief.getMaternityInsuranceTotal(), sheBaoBrief.getMaternityStatus());
            setDetailValue("医疗", sheBaoBrief.getMedicalInsuranceTotal(), sheBaoBrief.getMedicareStatus());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent(mContext, SheBaoHistoryActivity.class);
            // The list is an ArrayList, which is Serializable, so it can travel as an intent
            // extra.
            intent.putExtra("historylist", (Serializable) listDetail);
            intent.putExtra("totalMonth", sheBaoBrief.getLastSeriesMonths());
            startActivity(intent);
        }

        /**
         * Makes one row for an insurance type. The total is parsed only to test its sign: "-12.5"
         * and empty become a dash, while "300.00" is kept as the original text. An empty status
         * also becomes a dash.
         */
        private void setDetailValue(String type, String countmoney, String state) {
            ShebaoHistoryBean bean = new ShebaoHistoryBean();
            bean.setType(type);
            if (!TextUtils.isEmpty(countmoney)) {
                Double dmoney = Double.valueOf(Double.parseDouble(countmoney));
                if (dmoney < 0) {
                    bean.setCountMoney("－");
                } else {
                    bean.setCountMoney(countmoney);
                }
            } else {
                bean.setCountMoney("－");
            }
            if (!TextUtils.isEmpty(state)) {
                bean.setState(state);
            } else {
                bean.setState("－");
            }
            listDetail.add(bean);
        }

    }

}
