package com.taldavex.myapplication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetec.loan.PPDLoanAgent;
import com.lanmevel.library.gjj.Base.BaseApplication;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.UaManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.MemberMsgInfo;
import com.taldavex.myapplication.models.MoxieUpdateProgressBean;
import com.taldavex.myapplication.models.ValidateCode;
import com.taldavex.myapplication.models.bean.LoginState;
import com.taldavex.myapplication.models.bean.ReportUser;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.models.bean.UserValuationInfo;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.output.UserValuationInfoOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.SignAlgorithm;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.umeng.socialize.UMShareAPI;
import com.zenlenix.baselibrary.common.request.RequestInterceptListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.module_base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * The application: sets up the request library, RSA keys, analytics and the partner SDKs, and
 * holds the state screens hand to each other. Plain fields live as long as the process; the
 * Context-taking store/save/get pairs and the login state are kept in SharedPreferences so they
 * survive a restart.
 */
public class ZXApplication extends BaseApplication {

    /** Set by XnMainActivity; WelcomActivity then forwards a deep link to it instead of starting again. */
    public static boolean isStarted;
    /** The running application, set in onCreate (SPUtils reads its preferences through it). */
    public static ZXApplication getInstance;

    private static final String PREFS = "zx_application";
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * The RSA keys the app ships with, until LBManager fetches newer ones: its server's public key and the
     * private key of this client, whose other halves the server holds (here the backend stand-in,
     * stubs/server/data/rsakeys.json).
     */
    private static final String LB_SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5Tzy4lrfJAt5wHCVb4qFLIVUYl2go+eBSAo2iNVr93M+Jm6Auhl+1yELYHwJNsPZ08km9xMxbebMGRjvHSH3DCLlnnurGZSNxiTX3bJ8pkRHvZSSATEjm0Glvyvlw8gfXoLl+Dw7r1WRzJVRAVUj26ObN7VuZMwPqppT1MFV96E16Z8t+8lSTngPOv4H9SUUfophAEKSSvBvZk6IMWF9yl7QlbJ4KRFfVQtlYgSRiRgzB8QgxrtmFvTq2lsOa5/D/JO1011LhsvxcJ94Eh+vVlTp/uYfdRSRD5cx1oOIbEgyb304pUjvB7gz+OH3DM73YX+DTS59oEMp9P5dD5oXQIDAQAB";
    private static final String LB_CLIENT_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDjLNRepPtfEt6sWTD6BzLb5pDSa2OiJtXXxgByM5++VvqruQSlpO4q25JRDIXF9xq5aMCBf7r/XIxvF8odX13yd3Ozw2mGuGMVQtX1HYhb/FIeG/vCTXX0lU3xRKpbkAqIkADQ6mvKYgUQCm3Rh9SRzhc5t7bZpzM5HxJKx+D2b7HVhQi5ychmuXvN/0QyMRykFt/+a5Yq2+ttOFOnzWDmtEzUHFGjaskYDO2NrwPT6E3iwrDGPy89aAfwym0lS0Z6qwlGznmc12H+TvffpMuBMvdtE8P16i17UZQ5/s6h289PzvOKF+4EIRIoXyHFT6VggWiNe5B2jqxebJwhWmBTAgMBAAECggEAbZJf1E6LF+5IDKTwZIg4Vaw9yeAWLE3C8tIDwRF5SRs2yMDyptqILY++YO1DUJrA/xCxWUS8cxK2gZbd25D2BU7sNZZZPauNzuFvxUw7SvLGwNMKeUtXS2MANxDBgmxVSEz8t8d5uiHRA02kbl2vf6wBs8sSnKRypmiAMCV8MiAA5D4tUsFLO21UkfNRwdaqh39OMvPuzC1qn0vFpfQP0tTun6EvrzdxrPwA4muguZylhz50mi5OTqx0FHmBsQihLSgZRCvS4AA4SpbiDLP5oDImARMgyXzz0tHEdYEwLKN7QhW3685uMhBAN0gh33S1lDp4yskJ4xNCDF9mJgzOgQKBgQDt4yA86PrQsABy+46h1YVbTIGWTkZuNKnrpJLkM3y6IHmATbtXvE2nAms2FU3ZYk3t3X2/cmbezmkoKSd1m8mT7FHl7fUdg6JZJzXjEcBSmYXZ9d5TSO4wQOLbmFZFB9KVjqFqZW6VlZCxcrKDINNFpHFQoiADcgsxw+GnRRui8wKBgQD0eOePsxTLdORYqjTeQCj5cthAGNw8xkP0olo0++PCE2/E05wNvcj6+wF6D/uuBX2M+CIivZtPkTLH3WzqM8mQTN4yQz/Eedkk76jxAugIdhHHxX9yfB5uMNjR8A6AtfJrpWhZM+aBv1pflGLEMQKDMwhLUdsuU6Du0rQka53lIQKBgCRDCPj/8qu5CHh+jCFzMN7X7LECwY2vDW/UKGgMySh+Jsc+Eh6vn46jucAGw1UtvP9TUgXK5I92G2V50IAG/VVFIr7P5RtYo3i/l2FDpXNx34t4BSng5h4I5gvfTtc6+AjAMy7Kw26d2+6Qs1F1wX7OME/ARuz/h2FQoKcky6+tAoGBAJMQKDxJfjjmGHc97I/GCOAGNhBY5COrITYIdDtrS5d0GchNg5LAmCZi2ICVHNGSe/RRUDeV19gFgIa6rMo2XQpxMzkJO1L1+ao+gWJ6XRq56/hA1moIQEYJHGUuA4tp6GrZFeyTTBbBBZx5pvBeiyRhjpvAohk8NZN1LOi71EABAoGANAfl74epVUeUHYfOkTHA60HmSmldnO/JOYq6wkMo4lGDKHjoEVYlzHM7Aus0PGAI5IiVKazHZUaE9KMbmsdiwQlJg++UyTEnrLYcU0ZB7L+bterNIIuCysrM7G8DeTPTVjvY5igfQsqwgcvP+3kt/BlF1tJEcX8QAzU49vLHF2w=";

    /** Keys the old PBOC screens append before hashing their requests. */
    public String NiuniuPbSystemKey = "YOUR_PB_SYSTEM_KEY";
    public String key = "YOUR_ZX_KEY";
    public String signKey = "YOUR_SIGN_KEY";

    /** Tab icons, colours and titles of the old MainGroupActivity: normal icon, pressed icon, normal colour, pressed colour, title. */
    public String[] tabNormalIcon = new String[5], tabPressedIcon = new String[5], tabNormalColor = new String[5], tabPressedColor = new String[5], tabTitle = new String[5];

    private ProgressDialog progressDialog;

    private ValidateCode validateCode = new ValidateCode();
    private ReportUser reportUser = new ReportUser();
    private UserInfo userInfo;
    private MemberMsgInfo userMemberMsgBO;
    private ProductMsgDetail adBean;
    private GetByCodeOutput byCodeOutput;
    private UserValuationInfoOutput valuationInfo;
    private UserValuationInfo userValuationInfo;
    private City city;
    private List<MoxieUpdateProgressBean> listProgressBean;
    private JSONObject curReport, curQuestion, reportJson;
    private Set<String> showedCompensateDialog = new HashSet<>();
    private List<String> mainTabTitle = new ArrayList<>();
    private ArrayList<Integer> wealthMoneyList = new ArrayList<>(), wealthTimeList = new ArrayList<>(), wealthTypeList = new ArrayList<>();
    private ArrayList<Integer> selectedMoneyList = new ArrayList<>(), selectedTimeList = new ArrayList<>(), selectedTypeList = new ArrayList<>();
    private ImageView hotImageView, msgImageView, myMsgImageView, messageDot, imgRemindWen;
    private TextView myMegTextView;

    private boolean authExist, switchOpenState, cheatSwitchState, needHideCredit, sidInvalidToLogin, closeLoginUserApplyInfo,
            closeProductUserApplyInfo, silenceUpdate, haveBasicStatus, noticeRead, refreshUserList,
            fastSafetySelect, noticeH5RefreshBillState, noticeRefreshed;
    // the credit screens load their report list while these are true, and set them false once loaded
    private boolean resetReport = true, creditHomeRefresh = true;
    private int noticeCount, askCount, hasNotReadCound, unreadCount, unreadEventCount, unreadCommunityCount, activeUnreadCount,
            numberDone, selectedCount, updateBillPosition = -1, swUserId, swLoanMoney, bbsId, pId, homeType, indexMode, wealthMode;
    private double latitude, longitude;
    private long lastClickTime, lastRefreshTime, lastVisitTime, wealth_preTime;
    private String defaultLoginMethod, cardUrl, loanUrl, homeWebUrl, indexUrl, detailLoanText, homeDetailLoanText, btnName, btnUrl,
            codeUrl, valideImgUrl, zxQuestionCookies, zxQuestionTaglibtoken, mesg = "", bbsServer, wifiNewApkFile,
            moxieCurrentMode, updateBillId, getuiJumpUrl, getuiJumNeedLogin, sendProductID, productId, productUuid, creditPPDPushUserId,
            reportUserId, lockFrom, loginFrom, bindMobileFrom, flowId, swRate, swTitle, swUrl, sbSecret, gjjSecret, primarySign,
            secondarySign, sessionKey, coorType, swMouth, bankSessionToken;
    private String pendingIdentification = "", pendingUrlType = "", pendingTitle = "", pendingLink = "", pendingAutoId = "";
    private String xykdIdenty = "", xykdUserName = "", xykdPhone = "";
    private String htmlIdCard = "", htmlRealName = "", htmlPhone = "", realName = "", idCard = "", userName = "", password = "";
    private String reportNo = "", savedReportNo = "", reportNoForTwoRequest = "";
    private String currentAutoId = "", savedAutoId = "", lordAutoId = "", selectedAutoId = "", newAddZXAutoId = "", accountIdZX = "";
    private String accumulationAccountId = "", socialAccountId = "", riskPhone = "";
    private String locationCity = "", locationProvince = "", locationDistrict = "", address = "", lastCityName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        getInstance = this;
        String channel = getChannelId(this);
        RequestSetData.getInstance(this).setAppId(APP_ID).setAppName(OkHttpClientUtils.appName)
                .setAppStore(channel)
                .setRequestInterceptListener(new RequestInterceptListener() {
                    @Override
                    public void interceptCode(String url, String message, String code) {
                        // 402: the token is missing or expired. Log out once and ask for a new
                        // login, as OkHttpClientUtils does for its expired-session code.
                        if ("402".equals(code) && !isSidInvalidToLogin()) {
                            EventBus.getDefault().post(new LoginState(""));
                            Utility.saveToken(ZXApplication.this, "");
                            RequestSetData.getInstance(ZXApplication.this).setToken("");
                            setSidInvalidToLogin(true);
                            startActivity(new Intent(ZXApplication.this, LoginActivity.class)
                                    .putExtra("toMainTab", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }).build();
        LBManager.getInstance(this).init("YOUR_TENANT_ID", APP_ID, "lb_config.json", LB_SERVER_PUBLIC_KEY, LB_CLIENT_PRIVATE_KEY);
        UaManager.init(this, APP_ID, channel, OkHttpClientUtils.appName, CommonUtil.getVersionName(this), "YOUR_UA_SIGN_KEY", "YOUR_UA_APP_KEY");
        registerActivityLifecycleCallbacks(UaManager.getInstance().lifecycleCallbacks);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        UMShareAPI.get(this);
        PPDLoanAgent.getInstance().initApplication(this);
        GJJWebManager.init(this, Constant.GJJ_APP_ID, Constant.GJJ_SECRET);
        SheBaoManager.init(this, Constant.SB_APP_ID, Constant.SB_SECRET);
        // cid 5 is this app's id at the partner, as in XnMainActivity's device report.
        MobileRiskManager.init(this, "5", false);
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void put(Context context, String name, String value) {
        sp(context).edit().putString(name, value).apply();
    }

    private void put(Context context, String name, boolean value) {
        sp(context).edit().putBoolean(name, value).apply();
    }

    // ---- requests and progress ----

    /** textId -1 shows the dialog without a message. */
    public void showProgess(int textId, boolean cancelable, Activity activity) {
        dismissProgess();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        if (textId != -1) {
            progressDialog.setMessage(activity.getString(textId));
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissProgess() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void dismissLoading() {
        dismissProgess();
    }

    private Map<String, String> commonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("appName", OkHttpClientUtils.appName);
        map.put("appVersion", CommonUtil.getVersionName(this));
        map.put("appChannel", getChannelId(this));
        map.put("deviceType", "A");
        map.put("deviceNo", DeviceInfo.getUniqueId(this));
        map.put("token", (String) SPUtils.getPreference(this, "token", ""));
        return map;
    }

    /** Adds the app, device and login-token fields every request of the app carries. */
    public void AddCommonInfo(Map<String, String> map, ZXApplication app) {
        map.putAll(app.commonInfo());
    }

    public void AddCommonInfo2(Map<String, Object> map, ZXApplication app) {
        map.putAll(app.commonInfo());
    }

    public void addCommonParams(Map<String, String> map, ZXApplication app) {
        AddCommonInfo(map, app);
    }

    /** Headers signing the complete parameter map: _nsign and _nversion. */
    public Map<String, String> AddHeaderInfo(Map<String, String> params) {
        Map<String, String> headers = new HashMap<>();
        try {
            headers.put("_nsign", SignAlgorithm.sign(params, ConstantURL.signSecret));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        headers.put("_nversion", "default");
        return headers;
    }

    public Map<String, String> getRequestHeaders(Map<String, String> params) {
        return AddHeaderInfo(params);
    }

    /** The signing key of the product API (HttpUtilForProductModel). */
    public static String getProductSignKey() {
        return Constant.PRODUCT_SIGN_KEY;
    }

    public Activity getBaseActivity() {
        return getFirstActivity();
    }

    /** The install channel from the manifest; "test" when it names none, as the product requests do. */
    public String getChannelId(Context context) {
        String channel = CommonUtil.getMetaDataString(context, "UMENG_CHANNEL");
        return TextUtils.isEmpty(channel) ? "test" : channel;
    }

    // ---- account and session (SharedPreferences) ----

    /** False only the first time it is asked, so the first start shows the guide pages once. */
    public boolean getIsFirst(Context context) {
        boolean started = sp(context).getBoolean("isFirst", false);
        put(context, "isFirst", true);
        return started;
    }

    public void storegetIsFirstRun(Context context, boolean first) { put(context, "isFirstRun", first); }

    public void storeUserID(Context context, String userId) { put(context, "userId", userId); }
    public void saveUserId(Context context, String userId) { storeUserID(context, userId); }
    public String getUserID(Context context) { return sp(context).getString("userId", ""); }
    public String getUserId(Context context) { return getUserID(context); }
    public String getPartnerUserId() { return getUserID(this); }

    public void storeTel(Context context, String tel) { put(context, "tel", tel); }
    public void setMobile(String mobile) { storeTel(this, mobile); }
    public boolean isBindMobile() { return !TextUtils.isEmpty(sp(this).getString("tel", "")); }

    /** The login token the request library and AddCommonInfo send. */
    public void saveToken(Context context, String token) { RequestSetData.getInstance(context).setToken(token); }
    public void setTokens(String sessionToken, String pageToken, String date) { setValidateCode(sessionToken, pageToken, date); }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    /** The old account login: set on login, and it ends when logout clears the stored user id. */
    public void storegetIsLogin(Context context, boolean login) { put(context, "isLogin", login); }
    public void saveLoginState(Context context, boolean login) { storegetIsLogin(context, login); }
    public boolean isLogin() { return sp(this).getBoolean("isLogin", false) && !TextUtils.isEmpty(getUserID(this)); }
    public boolean isLoggedIn() { return isLogin(); }

    public void storeLastLoginUserName(Context context, String name) { put(context, "lastLoginUserName", name); }
    public String getLastLoginUserName(Context context) { return sp(context).getString("lastLoginUserName", ""); }
    /** Neither this nor savePassword keeps the password (nothing reads it back); each drops a copy an earlier version kept. */
    public void storeLastLoginPassword(Context context, String pwd) { sp(context).edit().remove("lastLoginPassword").apply(); }
    public void saveUserName(Context context, String name) { put(context, "userName", name); }
    public String getUserName(Context context) { return sp(context).getString("userName", ""); }
    public void savePassword(Context context, String pwd) { sp(context).edit().remove("password").apply(); }

    public boolean isLockEnabled() { return getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null) != null; }

    // ---- PBOC credit account: the current account id is kept across starts ----

    public void storeAutoID(Context context, String autoId) { put(context, "autoId", autoId); }
    public void saveAutoId(Context context, String autoId) { storeAutoID(context, autoId); }
    public void setAutoId(Context context, String autoId) { storeAutoID(context, autoId); }
    public void setAutoId(String autoId) { storeAutoID(this, autoId); }
    public String getAutoID(Context context) { return sp(context).getString("autoId", ""); }
    public String getAutoId(Context context) { return getAutoID(context); }
    public String getAutoId() { return getAutoID(this); }

    /** 0 scrapes the PBOC site directly, otherwise the server asks it; 1 until the server says. */
    public void storeRenhang_requestmodel(int model) { sp(this).edit().putInt("renhang_requestmodel", model).apply(); }
    public void setRenhangRequestModel(int model) { storeRenhang_requestmodel(model); }
    public void setRequestModel(int model) { storeRenhang_requestmodel(model); }
    public int getRenhang_requestmodel() { return sp(this).getInt("renhang_requestmodel", 1); }
    public int getRequestModel() { return getRenhang_requestmodel(); }

    public void setValidateCode(String sessionToken, String pageToken, String date) {
        validateCode.setSessionToken(sessionToken);
        validateCode.setPageToken(pageToken);
        validateCode.setDate(date);
    }
    public ValidateCode getValidateCode() { return validateCode; }
    public ValidateCode getSession() { return validateCode; }
    public void setSessionToken(String token) { validateCode.setSessionToken(token); }
    public String getSessionToken() { return validateCode.getSessionToken(); }
    public void setBankSessionToken(String token) { bankSessionToken = token; }
    public void cleanValidateCode() { validateCode = new ValidateCode(); }
    public void setValideImgUrl(String url) { valideImgUrl = url; }
    public String getValideImgUrl() { return valideImgUrl; }
    public void setCodeUrl(String url) { codeUrl = url; }
    public String getCodeUrl() { return codeUrl; }
    public JSONObject getCurQuestion() { return curQuestion; }
    public String getZxQuestionCookies() { return zxQuestionCookies; }
    public String getZxQuestionTaglibtoken() { return zxQuestionTaglibtoken; }
    public void setCurReport(JSONObject report) { curReport = report; }
    public JSONObject getCurReport() { return curReport; }
    public void setReportJson(JSONObject json) { reportJson = json; }
    public ReportUser getReportUser() { return reportUser; }

    public void setCurrentAutoId(String id) { currentAutoId = id; }
    public String getLastAutoId() { return currentAutoId; }
    public void setSavedAutoId(String id) { savedAutoId = id; }
    public String getSavedAutoId() { return savedAutoId; }
    public void setLordAutoId(String id) { lordAutoId = id; }
    public String getLordAutoId() { return lordAutoId; }
    public void setSelectedAutoId(String id) { selectedAutoId = id; }
    public String getSelectedAutoId() { return selectedAutoId; }
    public void setPendingAutoId(String id) { pendingAutoId = id; }
    public String getPendingAutoId() { return pendingAutoId; }
    public void setNewAddZXAutoId(String id) { newAddZXAutoId = id; }
    public String getNewAddZXAutoId() { return newAddZXAutoId; }
    public void setAccountIdZX(String id) { accountIdZX = id; }
    public void setCreditAccountId(String id) { accountIdZX = id; }
    public String getAccountIdZX() { return accountIdZX; }
    /** Set after another PBOC account was logged in, so the home screen reloads its account list. */
    public void setIsGetAutoId(boolean get) { refreshUserList = get; }
    public boolean needRefreshUserList() { return refreshUserList; }

    public void setReportNo(String no) { reportNo = no; }
    public void setCurrentReportNo(String no) { reportNo = no; }
    public String getReportNo() { return reportNo; }
    public void setSavedReportNo(String no) { savedReportNo = no; }
    public void setReportNoForTwoRequest(String no) { reportNoForTwoRequest = no; }
    public void setReportUserId(String id) { reportUserId = id; }
    public void setIsResetReport(boolean reset) { resetReport = reset; }
    public boolean isResetReport() { return resetReport; }
    public void setCreditHomeRefresh(boolean refresh) { creditHomeRefresh = refresh; }
    public boolean isCreditHomeRefresh() { return creditHomeRefresh; }
    public boolean isFastSafetySelect() { return fastSafetySelect; }
    public void setFastSafetySelect(boolean fast) { fastSafetySelect = fast; }

    public void setUserName(String name) { userName = name; }
    public void setFirstUserName(String name) { userName = name; }
    public String getFirstUserName() { return userName; }
    public void setPassWord(String pwd) { password = pwd; }
    public void setPassword(String pwd) { password = pwd; }
    public void setFirstPwd(String pwd) { password = pwd; }
    public void setRealName(String name) { realName = name; }
    public void setTrueName(String name) { realName = name; }
    public String getRealName() { return realName; }
    public String getCertifiedName() { return realName; }
    public void setIdCard(String id) { idCard = id; }
    public void setIdCardNo(String id) { idCard = id; }
    public void setIdentityCard(String id) { idCard = id; }
    public void setUserIdCard(String id) { idCard = id; }
    public void setFirstIDCard(String id) { idCard = id; }
    public String getIdCard() { return idCard; }
    public String getIdNumber() { return idCard; }
    public void setHtmlIdCard(String id) { htmlIdCard = id; }
    public String getHtmlIdCard() { return htmlIdCard; }
    public void setHtmlRealName(String name) { htmlRealName = name; }
    public String getHtmlRealName() { return htmlRealName; }
    public void setHtmlPhone(String phone) { htmlPhone = phone; }
    public String getHtmlPhone() { return htmlPhone; }

    // ---- user, membership, login flow ----

    public void setUserInfo(UserInfo info) { userInfo = info; }
    public void saveUserInfo(UserInfo info) { userInfo = info; }
    public UserInfo getUserInfo() { return userInfo; }
    public void setUserMemberMsgBO(MemberMsgInfo member) { userMemberMsgBO = member; }
    public MemberMsgInfo getUserMemberMsgBO() { return userMemberMsgBO; }
    public void setAuthExist(boolean exist) { authExist = exist; }
    public boolean isAuthExist() { return authExist; }
    public void setDefaultLoginMethod(String method) { defaultLoginMethod = method; }
    public String getDefaultLoginMethod() { return defaultLoginMethod; }
    public void setSidInvalidToLogin(boolean invalid) { sidInvalidToLogin = invalid; }
    public boolean isSidInvalidToLogin() { return sidInvalidToLogin; }
    public void setCloseLoginUserApplyInfo(boolean close) { closeLoginUserApplyInfo = close; }
    public void setCloseProductUserApplyInfo(boolean close) { closeProductUserApplyInfo = close; }
    public boolean isCloseProductUserApplyInfo() { return closeProductUserApplyInfo; }
    public void setHaveBasicStatus(boolean have) { haveBasicStatus = have; }
    public void setBasicStatus(boolean have) { haveBasicStatus = have; }
    public boolean isHaveBasicStatus() { return haveBasicStatus; }
    public boolean isBasicInfoFilled() { return haveBasicStatus; }
    public boolean hasVisitedPerfectInfo() { return haveBasicStatus; }
    public void setLoginFrom(String from) { loginFrom = from; }
    public void setLockFrom(String from) { lockFrom = from; }
    public String getLockFrom() { return lockFrom; }
    public void setBindMobileFrom(String from) { bindMobileFrom = from; }
    public String getBindMobileFrom() { return bindMobileFrom; }

    // ---- review switches and config ----

    public void setSwitchOpenState(boolean open) { switchOpenState = open; }
    public boolean isSwitchOpenState() { return switchOpenState; }
    public void setCheatSwitchState(boolean cheat) { cheatSwitchState = cheat; }
    public boolean isCheatSwitchState() { return cheatSwitchState; }
    public void setNeedHideCredit(boolean hide) { needHideCredit = hide; }
    public boolean isNeedHideCredit() { return needHideCredit; }
    public void setKeyOnline(GetByCodeOutput output) { byCodeOutput = output; }
    public void setRelatedConfig(GetByCodeOutput output) { byCodeOutput = output; }
    public GetByCodeOutput getKeyOnline() { return byCodeOutput; }
    public GetByCodeOutput getRelatedConfig() { return byCodeOutput; }
    public GetByCodeOutput getByCodeOutput() { return byCodeOutput; }
    public GetByCodeOutput getGetByCodeOutput() { return byCodeOutput; }
    public void setValuationInfo(UserValuationInfoOutput info) { valuationInfo = info; }
    public UserValuationInfoOutput getUserValuationInfo() { return valuationInfo; }
    public UserValuationInfo getUserValuationInfoOutput() { return userValuationInfo; }
    public void setAdBean(ProductMsgDetail ad) { adBean = ad; }
    public ProductMsgDetail getAdBean() { return adBean; }
    public List<String> getMainTabTitle() { return mainTabTitle; }
    public void setWifiNewApkFile(String path) { wifiNewApkFile = path; }
    public String getWifiNewApkFile() { return wifiNewApkFile; }
    public Set<String> getShowedCompensateDialog() { return showedCompensateDialog; }
    public String getKeplerAppKey() { return "YOUR_KEPLER_APP_KEY"; }
    public String getKeplerAppSecret() { return "YOUR_KEPLER_APP_SECRET"; }
    public String getOcrAppKey() { return "YOUR_OCR_APP_KEY"; }
    public String getOcrAppSecret() { return "YOUR_OCR_APP_SECRET"; }
    public void setSbSecret(String secret) { sbSecret = secret; }
    public void setGjjSecret(String secret) { gjjSecret = secret; }
    public void setPrimarySign(String sign) { primarySign = sign; }
    public void setSecondarySign(String sign) { secondarySign = sign; }
    public int getHomeType() { return homeType; }
    public String getHomeWebUrl() { return homeWebUrl; }
    public String getDetailLoanText() { return detailLoanText; }
    public int getIndexMode() { return indexMode; }
    public String getIndexUrl() { return indexUrl; }
    public String getHomeDetailLoanText() { return homeDetailLoanText; }
    public int getWealthMode() { return wealthMode; }
    public String getLoanUrl() { return loanUrl; }
    public void setCardUrl(String url) { cardUrl = url; }
    public String getCardUrl() { return cardUrl; }
    public String getBtnName() { return btnName; }
    public String getBtnUrl() { return btnUrl; }

    // ---- start-page advert times (SharedPreferences) ----

    public void storegetAvdertTime(Context context, String time) { put(context, "advertTime", time); }
    public String getAvdertTime(Context context) { return sp(context).getString("advertTime", ""); }
    public void saveAdvertTime(Context context, String time) { put(context, "broadcastTime", time); }
    public String getAdvertTime(Context context) { return sp(context).getString("broadcastTime", ""); }
    public void saveAdvertTimestamp(Context context, String time) { put(context, "advertTimestamp", time); }
    public String getAdvertTimestamp(Context context) { return sp(context).getString("advertTimestamp", ""); }

    // ---- location and city ----

    public void setCity(City city) { this.city = city; }
    public City getCity() { return city; }
    public City getLocationCity() { return city; }
    public void setLocationCity(String name) { locationCity = name; }
    public void setCityName(String name) { locationCity = name; }
    public String getLocationCityName() { return locationCity; }
    /** The city in use: the one the app keeps (picked or located), else the located name. */
    public String getCityNow() { return city != null && city.getName() != null ? city.getName() : locationCity; }
    public String getCityForUA() { return locationCity; }
    public void setLastCityName(String name) { lastCityName = name; }
    public void setLocationProvince(String province) { locationProvince = province; }
    public void setProvince(String province) { locationProvince = province; }
    public String getLocationProvinceName() { return locationProvince; }
    public String getProvinceName() { return locationProvince; }
    public void setLocationDistrict(String district) { locationDistrict = district; }
    public void setLocationAddress(String address) { this.address = address; }
    public void setAddress(String address) { this.address = address; }
    public String getAddressStr() { return address; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLatitude() { return latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLongitude() { return longitude; }

    // ---- housing fund, social insurance, phone risk ----

    public void setAccumulationAccountId(String id) { accumulationAccountId = id; }
    public String getAccumulationAccountId() { return accumulationAccountId; }
    public String getGJJaccountID() { return accumulationAccountId; }
    public String getGjjAccount() { return accumulationAccountId; }
    public void setSocialAccountId(String id) { socialAccountId = id; }
    public String getSocialAccountId() { return socialAccountId; }
    public String getAccountIdSB() { return socialAccountId; }
    public String getSheBaoAccount() { return socialAccountId; }
    public void setRiskPhone(String phone) { riskPhone = phone; }
    public void setRiskPhoneNum(String phone) { riskPhone = phone; }
    public String getRiskPhone() { return riskPhone; }
    public String getRiskPhoneNum() { return riskPhone; }
    public String getAccountIdPhoneRisk() { return riskPhone; }
    public String getPhoneRiskAccount() { return riskPhone; }

    // ---- credit-card bills ----

    public void setUpdateBillId(String id) { updateBillId = id; }
    public String getUpdateBillId() { return updateBillId; }
    public void setUpdateBillPosition(int position) { updateBillPosition = position; }
    public int getUpdateBillPosition() { return updateBillPosition; }
    public void setMoxieCurrentMode(String mode) { moxieCurrentMode = mode; }
    public String getMoxieCurrentMode() { return moxieCurrentMode; }
    public void setSilenceUpdate(boolean silence) { silenceUpdate = silence; }
    public boolean isSilenceUpdate() { return silenceUpdate; }
    public void setListProgressBean(List<MoxieUpdateProgressBean> list) { listProgressBean = list; }
    public List<MoxieUpdateProgressBean> getListProgressBean() { return listProgressBean; }
    public boolean isNoticeH5RefreshBillState() { return noticeH5RefreshBillState; }

    // ---- products, push routing, partner loans ----

    public void setSendProductID(String id) { sendProductID = id; }
    public String getSendProductID() { return sendProductID; }
    public void setProductId(String id) { productId = id; }
    public void setProductUuid(String uuid) { productUuid = uuid; }
    public void setCreditPPDPushUserId(String id) { creditPPDPushUserId = id; }
    public void setGetuiJumpUrl(String url) { getuiJumpUrl = url; }
    public String getGetuiJumpUrl() { return getuiJumpUrl; }
    public void setGetuiJumNeedLogin(String need) { getuiJumNeedLogin = need; }
    public String getGetuiJumNeedLogin() { return getuiJumNeedLogin; }
    /** A push opens its product screen later, from CommonUtil, through these. */
    public void setPendingIdentification(String id) { pendingIdentification = id; }
    public void setPushIdentification(String id) { pendingIdentification = id; }
    public String getPendingIdentification() { return pendingIdentification; }
    public void setPushUrlType(String type) { pendingUrlType = type; }
    public String getPendingUrlType() { return pendingUrlType; }
    public void setPushTitle(String title) { pendingTitle = title; }
    public String getPendingTitle() { return pendingTitle; }
    public void setPushUrl(String url) { pendingLink = url; }
    public String getPendingLink() { return pendingLink; }
    public void setXykdIdenty(String identy) { xykdIdenty = identy; }
    public String getXykdIdenty() { return xykdIdenty; }
    public void setXykdUserName(String name) { xykdUserName = name; }
    public void setXykdName(String name) { xykdUserName = name; }
    public String getXykdUserName() { return xykdUserName; }
    public void setXykdPhone(String phone) { xykdPhone = phone; }
    public String getXykdPhone() { return xykdPhone; }
    public void setFlowId(String id) { flowId = id; }
    public String getFlowId() { return flowId; }
    public void setSWLoanMoney(int money) { swLoanMoney = money; }
    public int getSWLoanMoney() { return swLoanMoney; }
    public void setSWMouth(String mouth) { swMouth = mouth; }
    public String getSWMouth() { return swMouth; }
    public void setSwRate(String rate) { swRate = rate; }
    public String getSwRate() { return swRate; }
    public void setSwTitle(String title) { swTitle = title; }
    public String getSwTitle() { return swTitle; }
    public void setSwUrl(String url) { swUrl = url; }
    public String getSwUrl() { return swUrl; }
    public void setSwUserId(int id) { swUserId = id; }
    public int getSwUserId() { return swUserId; }

    // ---- loan market filters and analytics ----

    public void setWealthMoneyList(ArrayList<Integer> list) { wealthMoneyList = list; }
    public ArrayList<Integer> getWealthMoneyList() { return wealthMoneyList; }
    public void setWealthTimeList(ArrayList<Integer> list) { wealthTimeList = list; }
    public ArrayList<Integer> getWealthTimeList() { return wealthTimeList; }
    public void setWealthTypeList(ArrayList<Integer> list) { wealthTypeList = list; }
    public ArrayList<Integer> getWealthTypeList() { return wealthTypeList; }
    public void setNumberDone(int done) { numberDone = done; }
    public int getNumberDone() { return numberDone; }
    public void setSelectedMoneyList(ArrayList<Integer> list) { selectedMoneyList = list; }
    public ArrayList<Integer> getSelectedMoneyList() { return selectedMoneyList; }
    public void setSelectedTimeList(ArrayList<Integer> list) { selectedTimeList = list; }
    public ArrayList<Integer> getSelectedTimeList() { return selectedTimeList; }
    public void setSelectedTypeList(ArrayList<Integer> list) { selectedTypeList = list; }
    public ArrayList<Integer> getSelectedTypeList() { return selectedTypeList; }
    public void setSelectedCount(int count) { selectedCount = count; }
    public int getSelectedCount() { return selectedCount; }
    public void setLastClickTime(long time) { lastClickTime = time; }
    public void setLastRefreshTime(long time) { lastRefreshTime = time; }
    public void setLastVisitTime(long time) { lastVisitTime = time; }
    public void setWealth_preTime(long time) { wealth_preTime = time; }
    public long getWealth_preTime() { return wealth_preTime; }
    /** The id of the last analytics event, which the next one names as its predecessor. */
    public String getWealth_uuid() { return UaManager.getInstance().getPreviousUuid(); }

    // ---- messages, notices, community ----

    public void setNoticeCount(int count) { noticeCount = count; }
    public int getNoticeCount() { return noticeCount; }
    public void setNoticeRead(boolean read) { noticeRead = read; }
    public void setReadNotice(boolean read) { noticeRead = read; }
    public boolean isNoticeRead() { return noticeRead; }
    public void setNoticeRefreshed(boolean refreshed) { noticeRefreshed = refreshed; }
    public void setAskCount(int count) { askCount = count; }
    public int getAskCount() { return askCount; }
    public void setHasNotReadCound(int count) { hasNotReadCound = count; }
    public int getHasNotReadCound() { return hasNotReadCound; }
    public void setUnreadCount(int count) { unreadCount = count; }
    public int getUnreadCount() { return unreadCount; }
    public int getMessageCount() { return unreadCount; }
    public void setUnreadEventCount(int count) { unreadEventCount = count; }
    public int getUnreadEventCount() { return unreadEventCount; }
    public void setUnreadCommunityCount(int count) { unreadCommunityCount = count; }
    public int getUnreadCommunityCount() { return unreadCommunityCount; }
    /** Unread entries of the activity centre, under the names of each generation of the community screens. */
    public void setActiveUnreadCount(int count) { activeUnreadCount = count; }
    public void setUnreadActivityCount(int count) { activeUnreadCount = count; }
    public void setActivityRedCount(int count) { activeUnreadCount = count; }
    public void setActiveRedFlag(int count) { activeUnreadCount = count; }
    public void setAskFireActivityNotReadCount(int count) { activeUnreadCount = count; }
    public int getActiveUnreadCount() { return activeUnreadCount; }
    public int getUnreadActivityCount() { return activeUnreadCount; }
    public int getActiveCount() { return activeUnreadCount; }
    public int getAskFireActivityNotReadCount() { return activeUnreadCount; }
    public void setMesg(String mesg) { this.mesg = mesg; }
    public void setMessageDotTag(String tag) { mesg = tag; }
    public String getMesg() { return mesg; }
    /** Whether a community message waits: set by push, cleared when the user reads it; kept across starts. */
    public void storegetHasBbsMsg(Context context, boolean has) { put(context, "hasBbsMsg", has); }
    public void setHasBbsMessage(Context context, boolean has) { storegetHasBbsMsg(context, has); }
    public void setHasCommunityMessage(Context context, boolean has) { storegetHasBbsMsg(context, has); }
    public boolean getHasBbsMsg(Context context) { return sp(context).getBoolean("hasBbsMsg", false); }
    public boolean hasBbsMessage(Context context) { return getHasBbsMsg(context); }
    public void setBbsServer(String server) { bbsServer = server; }
    public String getBbsServer() { return bbsServer; }
    public void setBbsId(int id) { bbsId = id; }
    public void setpId(int id) { pId = id; }
    public void setHotImageView(ImageView view) { hotImageView = view; }
    public ImageView getHotImageView() { return hotImageView; }
    public void setMsgImageView(ImageView view) { msgImageView = view; }
    public ImageView getMsgImageView() { return msgImageView; }
    public void setMyMsgImageView(ImageView view) { myMsgImageView = view; }
    public TextView getMyMegTextView() { return myMegTextView; }
    public ImageView getMessageDot() { return messageDot; }
    public ImageView getImgRemindWen() { return imgRemindWen; }
}
