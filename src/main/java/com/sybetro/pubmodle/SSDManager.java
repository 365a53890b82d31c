package com.sybetro.pubmodle;

import android.content.Context;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Interface.Identinterface;
import com.sybetro.pubmodle.Model.TermAndAmounts;
import com.sybetro.pubmodle.utils.SSDConnection;

/**
 * The SDK's entry and its shared state: the host app sets the user, keys and location, then opens a product
 * with {@link #startProModel}; the screens keep the product, the bound uid, the sign and the chosen loan here.
 */
public class SSDManager {

    /** Asked of the host when a web page wants the app's own loan helper. */
    public interface JsHandleListener {
        void jumpToHelpLoan();
    }

    private static SSDManager instance;
    public static Context mContext;
    /** The fixed salt of the request sign (SignAlgorithm); the real one is not in the code. */
    public static String newsign = "YOUR_SIGN_SALT";
    private static final String SB_SIGN_KEY = "YOUR_SB_SIGN_KEY";

    private String userPhone, sdkChannel, productSignKey, liveAppId, liveAppSecret, gjjAppId, sbAppid, appUserId;
    private double longitude, latitude;
    private String creditReportNo, locationCity, provinceName;
    private String address = "", gpsCityCode = "", gpsCityName = "", gpsProvinceCode = "", userToken = "";
    private String themeColor = "#3F8CFF";
    private String productId = "", productUid = "", userId = "", sign = "", phoneSuccessId = "", sbAccountId = "";
    private String sbRefreshToken = "", creditCardID = "";
    private boolean canChange = true;
    private double money, term;
    private TermAndAmounts data;
    private Identinterface identinterface;
    private JsHandleListener jsHandleListener;
    private SSDConnection ssdConnection;

    public static synchronized SSDManager getInstance() {
        if (instance == null) {
            instance = new SSDManager();
        }
        return instance;
    }

    /** Opens the product: binds the user to it, then shows its detail (native screen or web page). */
    public void startProModel(String productId, String projectId, Context context) {
        mContext = context.getApplicationContext();
        setProductId(productId);
        Commit.productBind("", productId, context);
    }

    public static String getSbSignKey() {
        return SB_SIGN_KEY;
    }

    public void setOcrInstance(String key, String secret) {
        liveAppId = key;
        liveAppSecret = secret;
    }

    public String getLIVEAPP_ID() {
        return liveAppId;
    }

    public String getLIVEAPP_SECRET() {
        return liveAppSecret;
    }

    /** The social-security app id doubles as the SDK's app id in the sb requests and the bind sign. */
    public String getAppId() {
        return sbAppid;
    }

    public String getSBkey() {
        return SB_SIGN_KEY;
    }

    public String getBundleName() {
        return mContext == null ? "" : mContext.getPackageName();
    }

    public String getAppVersion() {
        return mContext == null ? "" : CommonUtil.getVersion(mContext);
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public String getProductSignKey() {
        return productSignKey;
    }

    public void setProductSignKey(String productSignKey) {
        this.productSignKey = productSignKey;
    }

    public String getGJJAppId() {
        return gjjAppId;
    }

    public void setGJJAppId(String gjjAppId) {
        this.gjjAppId = gjjAppId;
    }

    public String getSbAppid() {
        return sbAppid;
    }

    public void setSbAppid(String sbAppid) {
        this.sbAppid = sbAppid;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCreditReportNo() {
        return creditReportNo;
    }

    public void setCreditReportNo(String creditReportNo) {
        this.creditReportNo = creditReportNo;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAddress() {
        return address;
    }

    public String getGpsCityCode() {
        return gpsCityCode;
    }

    public String getGpsCityName() {
        return gpsCityName;
    }

    public String getGpsProvinceCode() {
        return gpsProvinceCode;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public Identinterface getIdentinterface() {
        return identinterface;
    }

    public void setIdentinterface(Identinterface identinterface) {
        this.identinterface = identinterface;
    }

    public JsHandleListener getJsHandleListener() {
        return jsHandleListener;
    }

    public void setJsHandleListener(JsHandleListener jsHandleListener) {
        this.jsHandleListener = jsHandleListener;
    }

    public SSDConnection getSsdConnection() {
        return ssdConnection;
    }

    public void setSsdConnection(SSDConnection ssdConnection) {
        this.ssdConnection = ssdConnection;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductUid() {
        return productUid;
    }

    public void setProductUid(String productUid) {
        this.productUid = productUid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhoneSuccessId() {
        return phoneSuccessId;
    }

    public void setPhoneSuccessId(String phoneSuccessId) {
        this.phoneSuccessId = phoneSuccessId;
    }

    public String getSbAccountId() {
        return sbAccountId;
    }

    public void setSbAccountId(String sbAccountId) {
        this.sbAccountId = sbAccountId;
    }

    public String getSbRefreshToken() {
        return sbRefreshToken;
    }

    public void setSbRefreshToken(String sbRefreshToken) {
        this.sbRefreshToken = sbRefreshToken;
    }

    public String getCreditCardID() {
        return creditCardID;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getTerm() {
        return term;
    }

    public void setTerm(double term) {
        this.term = term;
    }

    public TermAndAmounts getData() {
        return data;
    }

    public void setData(TermAndAmounts data) {
        this.data = data;
    }
}
