/*
 * Runs the home screen. On each resume it posts the stored user id to fetch the account's users
 * and, at the same time, their report lists, then shows one of three things: the empty layout, the
 * selected user in a one-row list with an advert slider under it, or the report detail screen
 * directly. The chosen user is kept in selectedUsers and the reason for the reload in requestTags.
 * Child screens started for a result change both in onActivityResult, and the reload on the next
 * onResume acts on them. Row callbacks either re-run a three-request login for a stored user or
 * delete that user.
 */
package com.taldavex.myapplication.views.activities.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.Report;
import com.taldavex.myapplication.models.bean.ReportUser;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.HomeUserOutput;
import com.taldavex.myapplication.models.bean.output.LoginOutput;
import com.taldavex.myapplication.models.bean.output.ReportOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.GetZxReportActivity;
import com.taldavex.myapplication.views.activities.HelpActivity;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.HomeUserOnlyAdapter;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class HomeActivity extends BaseFActivity {
    /**
     * Set in initViews to the activity that ran it last, so other code can reach the running home
     * screen through this field.
     */
    public static HomeActivity instance;
    /**
     * Same object as this. It is used inside anonymous listeners, where this would name the
     * listener.
     */
    private Activity activity = this;
    //app
    private ZXApplication app;
    @InjectView(R.id.ll_without_data)
    LinearLayout llWithOutData;
    @InjectView(R.id.ll_with_data)
    LinearLayout llWithData;
    @InjectView(R.id.ll_add_user)
    LinearLayout llAddUser;
    @InjectView(R.id.rl_title_home)
    RelativeLayout rlTitle;
    @InjectView(R.id.x_list_view)
    XListView xListView;
    @InjectView(R.id.tv_user_name)
    TextView userNameTv;
    private ProgressDialog progressDialog;
    /**
     * Every user from the last successful user-list response, in response order. userNames is
     * built in the same order, so one index picks the same user in both.
     */
    private List<HomeUser> allUsers = new LinkedList<HomeUser>();    //所有用户
    /**
     * Holds at most one entry, the user being shown. It is also the list passed to every
     * HomeUserOnlyAdapter here. Many methods read index 0 without a size check, so they expect
     * this list to be filled first.
     */
    private List<HomeUser> selectedUsers = new LinkedList<HomeUser>();//选中用户 只有一个
    private HomeUserOnlyAdapter userAdapter;
    private View sliderView;
    private View waitView;
    private ImageView waitImg;
    private SliderLayout sliderLayout;
    /**
     * One entry per user: the user name, three spaces, then the true name. Matching elsewhere uses
     * startsWith on the user name plus the three spaces. For users ab and abc, the entry "abc
     * Lee" therefore matches only abc.
     */
    private String[] userNames;
    private List<Advert> adverts;
    /**
     * Starts empty and is set only after a login whose message reports a wrong name or password.
     * openLogin passes it to the login screen every time.
     */
    private String autoIdToLogin = "";  // 登录名或密码错误时记下，传给登录页
    // 用户列表项点击事件接口
    public HomeUserOnlyAdapter.ButtonClick buttonClickListener = new HomeUserOnlyAdapter.ButtonClick() {
        // Logs a stored user in again with three chained requests. The first posts device details
        // to validatecode.ashx and gets back a date, a session token and a code URL. The second
        // fetches a code from that URL. The third posts the credentials and code to v2/login.ashx.
        // Each request is sent inside the previous one's callback, so the order is fixed. Result
        // 13 in onActivityResult also calls this method.
        @Override
        public void onRefreshUser(String userName, String passWord, String userId, String autoId) {
            // Copied into final locals so the nested callbacks can read them.
            final String userName1 = userName;
            final String passWord1 = passWord;
            final String autoId1 = autoId;

            String url = ConstantURL.BASE_URL + "hasacount/validatecode.ashx";
            HashMap<String, Object> param5 = new HashMap<String, Object>();
            param5.put("deviceId", DeviceInfo.getDeviceId(HomeActivity.this));
            param5.put("phoneType", DeviceInfo.getPhoneType());
            param5.put("phoneSystem", DeviceInfo.getPhoneSystem());
            HttpUtil.post(HomeActivity.this, url, param5, true, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object result) {
                    try {
                        JSONObject validate_json = new JSONObject(result.toString());
                        int validate_int = CommonUtil.getResultCode(HomeActivity.this, validate_json);
                        // Only result code 0 continues. The date and token are stored on the
                        // application session so the login request can send them.
                        if (validate_int == 0) {
                            app.getSession().setDate(validate_json.getString("date"));
                            app.getSession().setSessionToken(validate_json.getString("session_token"));
                            String yin = Utility.getUserInfo(context).getSessionId() + app.signKey;
                            getMD5.encode(yin);
                            // Stored on the application and read back just below as the target of
                            // the GET request.
                            app.setCodeUrl(validate_json.getString("url"));

                            final String url = app.getCodeUrl();
                            // 获取登录校验码
                            HttpUtil.get(HomeActivity.this, url, true, new UpdateDataInterface() {
                                @Override
                                public void onDataUpdated(Object result) {
                                    try {
                                        JSONObject codeJson = new JSONObject(result.toString());
                                        // Sent as the code field of the login request.
                                        String code = codeJson.getString("code").toString();
                                        HashMap<String, Object> paramMap = new HashMap<String, Object>();
                                        paramMap.put("username", userName1);
                                        paramMap.put("password", passWord1);
                                        paramMap.put("session_token", app.getSession().getSessionToken());
                                        paramMap.put("sessionid", Utility.getUserInfo(context).getSessionId());
                                        paramMap.put("date", app.getSession().getDate());
                                        paramMap.put("user_id", Utility.getUserInfo(context).getUserId());
                                        paramMap.put("code", code);
                                        paramMap.put("autoid", autoId1);
                                        final String url = ConstantURL.BASE_URL + "v2/login.ashx";
                                        HttpUtil.post(HomeActivity.this, url, paramMap, true, new UpdateDataInterface() {
                                            @Override
                                            public void onDataUpdated(Object result) {
                                                // If parsing yields null, nothing further happens:
                                                // no dialog and no screen change.
                                                LoginOutput loginOutput = GsonUtil.fromJson(result.toString(), LoginOutput.class);
                                                if (loginOutput != null) {
                                                    // The credentials are saved before the result code
                                                    // is checked, so they are kept even when the login
                                                    // is refused.
                                                    app.saveUserName(HomeActivity.this, userName1);
                                                    app.savePassword(HomeActivity.this, passWord1);
                                                    Log.i("HomeActivity", codeJson.toString());
                                                    int code = loginOutput.getCode();
                                                    String msg = loginOutput.getMsg();
                                                    // Code 0 stores the new tokens and autoid and marks
                                                    // the user as logged in, then chooses a screen from
                                                    // the server message. The question-check prompt
                                                    // opens ChooseActivity with request 2. The exact
                                                    // answer-rejected text, and any unmatched text, open
                                                    // GetZxReportActivity. The login-success text
                                                    // queries the report, or opens GetZxReportActivity
                                                    // when searchcode is empty.
                                                    if (code == 0) {
                                                        app.setTokens(loginOutput.getSession_token(), loginOutput.getPagetoken(), null);
                                                        app.getSession().setAutoid(loginOutput.getAutoid());
                                                        app.saveUserName(HomeActivity.this, userName1);
                                                        app.savePassword(HomeActivity.this, passWord1);
                                                        app.saveAutoId(HomeActivity.this, loginOutput.getAutoid() + "");
                                                        app.saveLoginState(HomeActivity.this, true);
                                                        if (msg.contains("请选择问题进行验证")) {
                                                            app.saveLoginState(HomeActivity.this, true);
                                                            Intent intent = new Intent(HomeActivity.this, ChooseActivity.class);
                                                            startActivityForResult(intent, 2);
                                                        } else if ("验证未通过,请重新回答问题".equals(msg)) {
                                                            openGetReportActivity(msg, loginOutput.getMillisecond());
                                                        } else if (msg.contains("登录成功")) {
                                                            String searchcode = loginOutput.getSearchcode();
                                                            String autoid = "" + loginOutput.getAutoid();
                                                            // An empty searchcode means there is no report to
                                                            // fetch, so the report-request screen opens instead.
                                                            if ("".equals(searchcode)) {
                                                                openGetReportActivity(msg, loginOutput.getMillisecond());
                                                            } else { // 查询报告
                                                                queryCreditReport(searchcode, autoid);
                                                            }
                                                        } else {
                                                            openGetReportActivity(msg, loginOutput.getMillisecond());
                                                        }

                                                    } else {
                                                        // Remembering autoId here makes the next openLogin
                                                        // hand it to the login screen.
                                                        if (msg.contains("登录名或密码错误")) {
                                                            autoIdToLogin = autoId1;
                                                        }
                                                        // The code-error message is replaced with one
                                                        // telling the user to log in by hand. For every
                                                        // non-zero code, closing the alert opens the login
                                                        // screen.
                                                        if (msg.contains("验证码输入错误")) {
                                                            msg = "验证码输入错误，请手动登录";
                                                        }
                                                        AlertDialogUtil.getInstance().showAlert(HomeActivity.this, getString(R.string.alert_dialog_title), msg, new AlertDialogInterface() {
                                                            @Override
                                                            public void onResult(Object obj) {
                                                                openLogin();
                                                            }
                                                        });
                                                    }

                                                }
                                            }
                                        });
                                    } catch (JSONException e) {
                                        // A JSON error in the code response, like a non-zero code
                                        // or JSON error in the first response, falls back to the
                                        // login screen.
                                        e.printStackTrace();
                                        openLogin();
                                    }
                                }
                            }, new UpdateDataInterface() {
                                @Override
                                public void onDataUpdated(Object result) {
                                    // The second callback given to HttpUtil.get also falls back to
                                    // the login screen.
                                    openLogin();
                                }
                            });
                        } else {
                            openLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        openLogin();
                    }
                }
            });
        }

        // Asks for confirmation, then posts the user id and autoId to updateUserId.action.
        // Choosing the negative button sends nothing.
        @Override
        public void onDeleteUser(final HomeUser homeUser) {
            AlertDialogUtil.getInstance().showConfirm(HomeActivity.this, "提示", "确定要删除吗？", new AlertDialogDoubleInterface() {
                @Override
                public void onPositive(Object obj) {
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    param.put("userId", homeUser.getUserId());
                    param.put("autoId", homeUser.getAutoId());
                    HttpUtil.postBbs(HomeActivity.this, "/zxbbs/updateUserId.action", param, true, new UpdateDataInterface() {
                        @Override
                        public void onDataUpdated(Object result) {
                            BaseTowOutput output = GsonUtil.fromJson(result.toString(), BaseTowOutput.class);
                            // Only a true flag removes the row. The adapter is then set again, and
                            // when no rows remain the empty layout replaces the list and the
                            // add-user bar is hidden. In both branches the server message is shown
                            // as a toast.
                            if (output.getFlag()) {
                                ToastUtil.show(HomeActivity.this, output.getMsg());
                                userAdapter.remove(homeUser);
                                xListView.setAdapter(userAdapter);
                                if (userAdapter.getCount() == 0) {
                                    llWithOutData.setVisibility(View.VISIBLE);
                                    llWithData.setVisibility(View.GONE);
                                    llAddUser.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.show(HomeActivity.this, output.getMsg());
                            }
                        }
                    });
                }

                @Override
                public void onNegative(Object obj) {
                    // Nothing to do.
                }
            });
        }
    };
    /**
     * Number of taps in the current five-second run, kept by countTaps.
     */
    private int tapCount = 0;
    /**
     * Time of the first tap in the current run, or 0 before any tap. Later taps inside the run do
     * not move it.
     */
    private long lastTapTime = 0;
    /**
     * One-element tag that tells loadHomeUsers how to treat the next reload. Empty selects the
     * first user. addUser or refresh keeps the selection and stays on the home screen.
     * historyReport, or a name returned by the switch screen, keeps the selection and may open the
     * detail screen. onActivityResult sets it.
     */
    private String[] requestTags = {""};

    /**
     * Position of the current user in userNames, found when the switch chooser opens. It is the
     * default choice and the fallback index into allUsers.
     */
    private int selectedIndex = 0;
    private String status = "no";
    /**
     * Report owners from the last report-list response. updateSelectedReports searches them by
     * user name.
     */
    private List<ReportUser> reportUsers = new LinkedList<ReportUser>();
    private List<Report> reports = new LinkedList<Report>();

    /**
     * The report owner that matches the selected user, and that owner's reports. The last entry of
     * reportList is used as the newest report.
     */
    private List<ReportUser> reportUserList = new LinkedList<ReportUser>();
    private List<Report> reportList = new LinkedList<Report>();
    // 列表监听器
    private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

        // Pull-to-refresh reloads the users with the current tag. Loading more is turned off
        // through setPullLoadEnable(false) wherever the listener is set.
        @Override
        public void onRefresh() {
            loadHomeUsers(false, requestTags);
        }

        @Override
        public void onLoadMore() {
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initViews() {
        // Injection must come first, because the view fields are used below.
        ButterKnife.inject(this);

        app = (ZXApplication) getApplication();
        // app is read later by the login and report callbacks.
        instance = this;
        progressDialog = new ProgressDialog(this);
        sliderView = LayoutInflater.from(this).inflate(
                R.layout.sub_slider_layout, null);
        waitView = LayoutInflater.from(activity).inflate(
                R.layout.sub_wait_ex_layout, null);
        waitImg = (ImageView) waitView.findViewById(R.id.wait_img);
        sliderLayout = (SliderLayout) sliderView.findViewById(R.id.slider_layout);
        // The slider height is derived from the width with integer division, keeping a 75:16
        // shape. A 480 px wide screen gives 480*16/75 = 102 px.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）
        int picHeight = screenWidth * 16 / 75; //屏幕宽度比:75:16
        Log.d("HomeActivity", "===图片的高度==" + picHeight);
        LinearLayout.LayoutParams paramNew = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, picHeight);
        sliderLayout.setLayoutParams(paramNew);
        // The wait view and then the slider are added as footers, so both appear below the user
        // row, in that order.
        xListView.addFooterView(waitView);
        xListView.addFooterView(sliderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
        // When returning from a child screen, Android calls this after onActivityResult, so the
        // reload uses the tag that screen set. Users and reports are requested together, and their
        // responses may arrive in either order.
        loadHomeUsers(true, requestTags);
        loadReports();
    }

    @Override
    protected void onDestroy() {
        // Ends the slider's timed page changes before the activity is torn down.
        sliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    /**
     * 点击首页标题
     *
     * @param titleTextView
     */
    @OnClick(R.id.tv_title)
    public void clickTitle(TextView titleTextView) {
        // The title, the center text and the logo all feed the same tap counter.
        countTaps();
    }

    @OnClick(R.id.center)
    public void clickCenter(TextView titleTextView) {
        countTaps();
    }

    /**
     * 点击首页logo
     */
    @OnClick(R.id.home_logo)
    public void clickHomeLogo() {
        countTaps();
    }

    /**
     * 点击"帮助"
     */
    @OnClick(R.id.ll_faq)
    public void clickFaq(LinearLayout llfaq) {
        // Opens the help screen without waiting for a result.
        Intent it = new Intent(this, HelpActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.ll_add_user)
    public void clickAddUser(LinearLayout addPerson) {
        openLogin();
    }

    @OnClick(R.id.btn_get_report_center)
    public void clickLogin() {
        openLogin();
    }

    @OnClick(R.id.btn_get_regist_zx_center)
    public void clickRegister() {
        openRegister();
    }

    @OnClick(R.id.ll_more_report)
    public void clickTab() {
        // Builds a full-screen translucent menu. Its refresh row and that row's divider are always
        // hidden here.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);

        View llRefresh = dialog.findViewById(R.id.ll_refresh_dialog);
        llRefresh.setVisibility(View.GONE);
        View viewRefreshLines = dialog.findViewById(R.id.view_refresh_lines_dialog);
        viewRefreshLines.setVisibility(View.GONE);
        LinearLayout llGetReport = (LinearLayout) dialog.findViewById(R.id.ll_get_report_dialog);
        // The get-report row appears only when the selected user has reports. It opens
        // ReportActivity with the last report number and the owner's autoId, using request 2 so
        // that the return sets the historyReport tag.
        if (reportList.size() == 0) {
            llGetReport.setVisibility(View.GONE);
        } else {
            llGetReport.setVisibility(View.VISIBLE);
            llGetReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ReportActivity.class);
                    Bundle bundle = new Bundle();
                    if (reportList.size() == 1) {
                        bundle.putString("reportNo", reportList.get(0).getReportNo()); // 这里是新生成的报告
                    } else {
                        bundle.putString("reportNo", reportList.get(reportList.size() - 1).getReportNo()); // 这里是新生成的报告
                    }
                    bundle.putString("autoId", reportUserList.get(0).getAutoId() + "");
                    intent.putExtras(bundle); // 将bundle对象给intent
                    startActivityForResult(intent, 2);
                    // Empties the cached report owners before leaving. The next loadReports fills
                    // reportUsers again.
                    reports.clear();
                    reportUsers.clear();
                    dialog.dismiss();
                }
            });
        }
        LinearLayout llSwitch = (LinearLayout) dialog.findViewById(R.id.ll_switch_dialog);
        View viewSwithLines = dialog.findViewById(R.id.view_switch_lines_dialog);
        // With one user there is nothing to switch to, so the switch row and its divider are
        // hidden.
        if (userNames.length == 1) {
            llSwitch.setVisibility(View.GONE);
            viewSwithLines.setVisibility(View.GONE);
        } else {
            llSwitch.setVisibility(View.VISIBLE);
            viewSwithLines.setVisibility(View.VISIBLE);
            llSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Holds the user picked in the chooser but not yet confirmed. It is local to
                    // this opening of the chooser.
                    final List<HomeUser> tempUsers = new LinkedList<HomeUser>();
                    // Finds the current user's position so it is preselected. If several entries
                    // match, the later index wins.
                    for (int index = 0; index < userNames.length; index++) {
                        if (userNames[index].startsWith(selectedUsers.get(0).getUserName() + "   ")) {
                            selectedIndex = index;
                        }
                    }
                    new AlertDialog.Builder(activity).setSingleChoiceItems(
                            userNames, selectedIndex,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {
                                    // Each pick replaces the stored user, so only the last pick
                                    // counts.
                                    for (int index = 0; index < allUsers
                                            .size(); index++) {
                                        if (userNames[which].startsWith(allUsers
                                                .get(index).getUserName() + "   ")) {
                                            tempUsers.clear();
                                            tempUsers.add(allUsers.get(index));
                                        }
                                    }
                                }
                            }).setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {
                                    // This handler belongs to the button labelled as confirm. If
                                    // nothing was picked, the user at selectedIndex is kept, which
                                    // relies on allUsers and userNames having the same order.
                                    selectedUsers.clear();
                                    if (tempUsers.size() == 0) {
                                        selectedUsers.add(allUsers
                                                .get(selectedIndex));
                                    } else {
                                        selectedUsers.add(tempUsers.get(0));
                                    }
                                    // The report lists are updated for the new user before the
                                    // screen is chosen.
                                    updateSelectedReports();
                                    // answerStatus 1 opens HomeReportDetailActivity with request
                                    // 1, passing the newest report number and owner autoId, or an
                                    // empty number and -1 when the user has no reports. Any other
                                    // status rebuilds the one-row list around the chosen user.
                                    if (selectedUsers.get(0).getAnswerStatus() == 1) {
                                        String reportNo = "";
                                        int autoId = -1;
                                        if (reportList.size() != 0) {
                                            if (reportList.size() == 1) {
                                                reportNo = reportList.get(0).getReportNo();
                                            } else {
                                                reportNo = reportList.get(reportList.size() - 1).getReportNo();
                                            }
                                            autoId = reportUserList.get(0).getAutoId();
                                        }
                                        Intent intent = new Intent(activity, HomeReportDetailActivity.class);
                                        intent.putExtra("homeUser", (Serializable) selectedUsers.get(0));
                                        intent.putExtra("historyReportNo", reportNo);
                                        intent.putExtra("historyReportAutoId", autoId);
                                        intent.putExtra("user", userNames);
                                        startActivityForResult(intent, 1);
                                        dialog.dismiss();
                                    } else {
                                        //设置title
                                        userNameTv.setText(selectedUsers.get(0).getUserName());

                                        userAdapter = new HomeUserOnlyAdapter(HomeActivity.this, R.layout.home_item_list, selectedUsers, buttonClickListener, waitImg);
                                        xListView.setAdapter(userAdapter);
                                        xListView.setXListViewListener(listViewListener);
                                        xListView.setPullLoadEnable(false);
                                        stopListRefresh();
                                        dialog.dismiss();
                                    }
                                }
                            }).setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {
                                    // Cancelling restores the user at selectedIndex, the one that
                                    // was current when the chooser opened.
                                    selectedUsers.clear(); //返回到最初进入首页状态
                                    selectedUsers.add(allUsers.get(selectedIndex));
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }

        // The add row opens the login screen and closes the menu. A tap on the background only
        // closes it.
        View llAdd = dialog.findViewById(R.id.ll_add_dialog);
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLogin();
                dialog.dismiss();
            }
        });

        // 关闭
        View rlDialog = dialog.findViewById(R.id.rl_background);
        rlDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
            // The message is set after show, so it changes the dialog that is already showing.
            progressDialog.setMessage("正在连接...");
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog.setMessage("");
    }

    /**
     * 请求当前用户以及相关信息
     */
    private void loadHomeUsers(boolean isFlash, final String[] tags) {
        // The progress dialog is dismissed in both branches of the result check below.
        showProgress();
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", Utility.getUserInfo(context).getUserId());
        HttpUtil.post(HomeActivity.this, ConstantURL.HOME_USER_LIST, param, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                Gson gson = new Gson();
                HomeUserOutput output = gson.fromJson(result.toString(), HomeUserOutput.class);
                // A non-zero code shows the server message as a toast. Code 0 with an empty list
                // shows the empty layout and the title bar.
                if (output.getCode() == 0) {
                    // 号码数为0
                    if (output.getReportList().size() == 0) {
                        // default activity
                        llWithOutData.setVisibility(View.VISIBLE);
                        llWithData.setVisibility(View.GONE);
                        rlTitle.setVisibility(View.VISIBLE);
                        llAddUser.setVisibility(View.GONE);
                    } else {
                        // Rebuilt from every non-empty response, so the switch chooser matches the
                        // latest list.
                        userNames = new String[output.getReportList().size()];
                        //加载dialog选项
                        for (int i = 0; i < output.getReportList().size(); i++) {
                            userNames[i] = output.getReportList().get(i).getUserName() + "   " + output.getReportList().get(i).getTrueName();
                        }
                        // An empty tag means a fresh entry, so the first user in the response
                        // becomes the selection. Any other tag keeps the user already chosen.
                        if (tags[0].equals("")) { // 取第一个，并保存
                            selectedUsers.clear();
                            selectedUsers.add(output.getReportList().get(0));
                        }

                        // Needs selectedUsers to be filled. reportUsers may still hold an earlier
                        // response. When loadReports answers later, it repeats this step.
                        updateSelectedReports();
                        allUsers.clear();
                        // allUsers is replaced only after the selection is made, so a kept
                        // selection may refer to a user object from an earlier response.
                        allUsers.addAll(output.getReportList());
                        // 当前账户未获取，直接请求并跳转界面
                        if (selectedUsers.get(0).getAnswerStatus() == 1) {
                            llWithOutData.setVisibility(View.VISIBLE);
                            llWithData.setVisibility(View.GONE);
                            rlTitle.setVisibility(View.VISIBLE);
                            llAddUser.setVisibility(View.GONE);
                            if (tags[0].equals("addUser") || tags[0].equals("refresh")) {//表示为切换账户
                                // Writes through the shared array, so the next reload selects the
                                // first user again.
                                requestTags[0] = "";
                            } else {
                                // The same newest-report rule as in the switch chooser: an empty
                                // number and -1 when the user has no reports.
                                String reportNo = "";
                                int autoId = -1;
                                if (reportList.size() != 0) {
                                    if (reportList.size() == 1) {
                                        reportNo = reportList.get(0).getReportNo();
                                    } else {
                                        reportNo = reportList.get(reportList.size() - 1).getReportNo();
                                    }
                                    autoId = reportUserList.get(0).getAutoId();
                                }
                                Intent intent = new Intent(HomeActivity.this, HomeReportDetailActivity.class);
                                intent.putExtra("homeUser", (Serializable) selectedUsers.get(0));
                                intent.putExtra("historyReportNo", reportNo);
                                intent.putExtra("historyReportAutoId", autoId);
                                intent.putExtra("user", userNames);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            // 用户列表展示
                            llWithOutData.setVisibility(View.GONE);
                            llWithData.setVisibility(View.VISIBLE);
                            rlTitle.setVisibility(View.GONE);
                            llAddUser.setVisibility(View.VISIBLE);

                            //设置title
                            userNameTv.setText(selectedUsers.get(0).getUserName());

                            // A new adapter over selectedUsers shows only the selected user.
                            // Pull-to-refresh is wired again and any running refresh animation is
                            // stopped.
                            userAdapter = new HomeUserOnlyAdapter(HomeActivity.this, R.layout.home_item_list, selectedUsers, buttonClickListener, waitImg);
                            xListView.setAdapter(userAdapter);
                            xListView.setXListViewListener(listViewListener);
                            xListView.setPullLoadEnable(false);
                            stopListRefresh();
                        }
                        // Adverts are requested only when the response has at least one user.
                        loadAdverts();

                    }
                    dismissProgress();
                } else {
                    dismissProgress();
                    ToastUtil.show(HomeActivity.this, output.getMsg());
                }
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAdverts() {
        // Requests advert type 61 from the forum service. A response with content rebuilds the
        // slider, and anything else hides it.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("e.adType", 61);
        HttpUtil.postBbs(HomeActivity.this, "/zxbbs/getIndexAdImg.action", param, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                AdvertOutput output = GsonUtil.fromJson(result.toString(), AdvertOutput.class);
                if (output.getContent() != null && output.getContent().size() > 0) {
                    adverts = output.getContent();
                    // 幻灯片
                    sliderLayout.setVisibility(View.VISIBLE);
                    // Old slides are removed first, so repeated resumes do not append duplicates.
                    sliderLayout.removeAllSliders();
                    for (int i = 0; i < adverts.size(); i++) {
                        // Captured for each slide, so each slide opens its own advert.
                        final Advert advert = adverts.get(i);
                        TextSliderView textSliderView = new TextSliderView(HomeActivity.this);
                        textSliderView
                                .description(advert.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)  // 图片缩放显示
                                .image(advert.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        CommonUtil.openAdvert(HomeActivity.this, advert);
                                    }
                                });
                        sliderLayout.addSlider(textSliderView);
                    }
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    sliderLayout.setCustomAnimation(new CustomAnimation());
                    // Each slide stays 3000 ms before the next one.
                    sliderLayout.setDuration(3000);
                } else {
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 (the question check or the report screen) only sets the historyReport tag.
        // Every other request is handled by resultCode. The reload in the following onResume
        // applies the change.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            requestTags[0] = "historyReport";
        } else {
            switch (resultCode) {
                // 0 is Activity.RESULT_CANCELED, as returned by a plain back press. It closes the
                // home screen unless the return is from the login screen, request 22.
                case 0: // 返回
                    if (requestCode != 22) {
                        finish();
                    }
                    break;
                case 11: // 切换用户的返回
                    // The returned array replaces requestTags. Its first entry is a userNames
                    // entry, and the user is found by matching the user name plus three spaces.
                    requestTags = data.getStringArrayExtra("result");
                    // 切换用户
                    for (int index = 0; index < allUsers.size(); index++) {
                        if (requestTags[0].startsWith(allUsers.get(index).getUserName() + "   ")) {
                            selectedUsers.clear();
                            selectedUsers.add(allUsers.get(index));
                        }
                    }
                    break;
                // Adding a user goes through the login screen. On return, the addUser tag keeps a
                // user with answerStatus 1 on the home screen.
                case 12: // 添加用户
                    requestTags[0] = "addUser";
                    openLogin();
                    break;
                case 13:
                    requestTags[0] = "refresh";
                    // Result 13 carries a HomeUser, which is logged in again through the same
                    // chain as a row refresh.
                    HomeUser homeUser = (HomeUser) data.getSerializableExtra("homeUser");
                    buttonClickListener.onRefreshUser(homeUser.getUserName(), homeUser.getPassWord(), homeUser.getUserId(), homeUser.getAutoId() + "");
                    break;
            }
        }
    }

    /**
     * Request 22 is the only request that is not closed by a result of 0.
     */
    private void openLogin() {
        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentTab", 0);
        // Passes the autoId remembered from a failed login, or an empty string.
        bundle.putString("autoIdToLogin", autoIdToLogin);
        intent.putExtras(bundle);
        startActivityForResult(intent, 22);
    }

    /**
     * Opens the registration screen on tab 1 without waiting for a result.
     */
    private void openRegister() {
        Intent intent = new Intent(HomeActivity.this, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentTab", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Stops both list animations and shows the current time as the last refresh.
     */
    private void stopListRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * 5秒内连续点击5次时，提示接口路径和渠道
     */
    private void countTaps() {
        // Taps within 5000 ms of a run's first tap add to the count. A later tap starts a new run
        // at 1. Taps at 0, 1, 2, 3 and 4 s give counts 1 to 5 and a toast. A further tap at 6 s
        // resets the count to 1.
        if (lastTapTime <= 0) {
            tapCount++;
            lastTapTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            Log.d("HomeActivity", "==两次点击时间差==" + (currentTime - lastTapTime));
            if (currentTime - lastTapTime > 5000) {
                tapCount = 1;
                lastTapTime = currentTime;
            } else {
                tapCount++;
            }
        }
        Log.d("HomeActivity", "======点击了" + tapCount);
        // The modulo means counts 5, 10 and so on in one run each show the toast. The toast holds
        // the last 7 characters of BASE_URL and the channel metadata value.
        if (tapCount != 0 && tapCount % 5 == 0) {
            String path = ConstantURL.BASE_URL;
            ToastUtil.show(this, "路径："
                    + path.substring(path.length() - 7, path.length())
                    + ",渠道：" + CommonUtil.getMetaData(this, "UMENG_CHANNEL"));
        }
    }

    /**
     * Login paths pass the server message and the millisecond value from the login response. The
     * report query passes the success text and 0.
     */
    private void openGetReportActivity(String msg, long millisecond) {
        Intent intent = new Intent(HomeActivity.this, GetZxReportActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("millisecond", millisecond);
        startActivity(intent);
    }

    /**
     * 查询报告信息
     */
    private void queryCreditReport(String searchcode, String autoid) {
        // Uses the session token from the latest login. searchcode and autoid come from the login
        // response.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("session_token", this.app.getSession().getSessionToken());
        paramMap.put("autoid", autoid);
        paramMap.put("searchcode", searchcode);
        paramMap.put("user_id", Utility.getUserInfo(this.context).getUserId());
        final String url = ConstantURL.BASE_URL + "/v2/get_creditreport.ashx";
        HttpUtil.post(HomeActivity.this, url, paramMap, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                try {
                    JSONObject zxReportJson = new JSONObject(result.toString());
                    int code = CommonUtil.getResultCode(HomeActivity.this, zxReportJson);
                    String msg = CommonUtil.getResultMsg(HomeActivity.this, zxReportJson);
                    zxReportJson.getInt("code");
                    // On code 0 the whole response is kept on the application, and ReportActivity
                    // opens with the report number from content. Other codes show the server
                    // message, then open GetZxReportActivity. A JSON error opens
                    // GetZxReportActivity directly.
                    if (code == 0) {
                        app.setReportJson(zxReportJson);
                        Intent it = new Intent(HomeActivity.this, ReportActivity.class);
                        JSONObject json = zxReportJson.getJSONObject("content");
                        String reportno = json.getString("reportno");
                        // Read from storage, where the login callback saved it before starting
                        // this query.
                        String autoid = app.getAutoId(HomeActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("reportNo", reportno);
                        bundle.putString("autoId", autoid); // 将bundle对象给intent
                        it.putExtras(bundle);
                        startActivity(it);
                    } else {
                        AlertDialogUtil.getInstance().showAlert(HomeActivity.this, getString(R.string.alert_dialog_title), msg, new AlertDialogInterface() {
                            @Override
                            public void onResult(Object obj) {
                                openGetReportActivity("登录成功", 0);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    openGetReportActivity("登录成功", 0);
                }
            }
        });
    }

    /**
     * Closes the home screen. It takes a View, so it has the shape of a click handler.
     */
    public void back(View v) {
        this.finish();
    }

    // 获取报告列表
    private void loadReports() {
        // Fetches every report owner for the stored user id. A non-zero code or empty content
        // leaves the cached lists as they are.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", Utility.getUserInfo(context).getUserId());
        HttpUtil.post(HomeActivity.this, ConstantURL.REPORT_LIST, param, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                Gson gson = new Gson();
                ReportOutput output = gson.fromJson(result.toString(), ReportOutput.class);
                int code = output.getCode();
                String msg = output.getMsg();
                if (code == 0 && output.getContent().size() > 0) {
                    reportUsers.clear();
                    reports.clear();
                    // The response list replaces reportUsers. updateSelectedReports runs here only
                    // once a user is selected, and otherwise loadHomeUsers runs it later.
                    reportUsers = output.getContent();
                    if (selectedUsers.size() > 0) {
                        updateSelectedReports();
                    }
                }
            }
        });
    }

    /**
     * 当用户切换时，更新报告
     */
    private void updateSelectedReports() {
        // Scans reportUsers for the owner whose user name equals the selected user's. On a match,
        // reportUserList becomes that one owner and reportList becomes that owner's reports. With
        // no match, both lists keep their old contents. With several matches, the last one wins.
        // selectedUsers must not be empty.
        for (int i = 0; i < reportUsers.size(); i++) {
            if (reportUsers.get(i).getUserName().equals(selectedUsers.get(0).getUserName())) {
                reportList.clear();
                reportUserList.clear();
                reportUserList.add(reportUsers.get(i));
                reportList.addAll(reportUserList.get(0).getReportList());
            }
        }
    }

}
