package com.taldavex.myapplication.common;

/**
 * The server addresses the app names. Where a screen calls the same path by a literal URL, that URL is used;
 * the others sit under their endpoint family's host: the old credit API (BASE_URL, .ashx), the gateway
 * (mapi/...json), the loan service (mobile/...), the community (bsbbs-mobile/...) and the H5 pages.
 */
public class ConstantURL {

    // old credit API
    public static final String BASE_URL = "https://api.example/";
    public static final String baseUrl = BASE_URL;
    public static final String HOME_USER_LIST = "https://www.creditservice.example/V4/reportIndex.ashx";
    public static final String HOME_REPORT_LIST = HOME_USER_LIST;
    public static final String REPORT_LIST = "https://api.example/V3/getappreportlist.ashx";
    public static final String CREDIT_HOME = "https://api.example/V8/creditHome.ashx";
    public static final String CREDIT_BASIC = "https://service.example/V8/getAppraiseElement.ashx";
    public static final String XIAOBAI_HTML = "https://api.example/V8/getHtmlConfig.ashx";
    public static final String RENHANG_SWITCH = "https://api.example/V8/getRenhangRequestModel.ashx";
    public static final String RENHANG_REQUEST_MODEL = RENHANG_SWITCH;

    // gateway
    public static final String USER_INFO = "https://api.app.example/mapi/cspuser/phone_user/myInfo.json";
    public static final String USER_INFO_URL = USER_INFO;
    public static final String GET_BY_CODE = "https://api.app.example/mapi/bsappconfig/key/getByCode.json";
    public static final String HOME_LOAN_ICON = GET_BY_CODE;
    public static final String INDEX_LOAN_CONFIG = GET_BY_CODE;
    public static final String APPLY_CARD_INFO = "https://api.app.example/mapi/bsappconfig/key/applyCard.json";
    public static final String APP_UPDATE = "https://api.app-service.example/mapi/bsappconfig/parameter/getByCode.json";
    public static final String CHECK_UPDATE = APP_UPDATE;
    public static final String checkUpdateUrl = APP_UPDATE;
    public static final String USER_VALUATION_INFO = "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json";
    public static final String CREDIT_INFO_CLICK = "https://api.app.example/mapi/cspuser/user_rate/clickInfo.json";
    public static final String CREDIT_VALUATION_URL = "https://api.app.example/mapi/cspuser/user_rate/clickValuation.json";
    public static final String CREDIT_VALUATION = "https://api.lending.example/mapi/cspuser/v2/user_rate/valuation.json";
    public static final String RECORD_BEHAVIOR = "https://api.lending.example/mapi/cspuser/v2/user_rate/recordBehavior.json";
    public static final String USER_RECOMMENDS = "https://api.lending.example/mapi/cspuser/v2/user_rate/recommends.json";
    public static final String NOTICE_LIST_URL = "https://api.app-service.example/mdurian/message/v2/getSystemMsg.json";

    // sign-in
    public static final String SIGN_IN = "https://sign.app-service.example/mobile/activity/sign/appDoSign";
    public static final String TODAY_SIGN_STATUS = "https://sign.app-service.example/mobile/activity/sign/todaySignStatus";

    // community
    public static final String ASK_INDEX = "https://api.community.example/bsbbs-mobile/community/index.json";
    public static final String COMMUNITY_INDEX = ASK_INDEX;
    public static final String ASK_TYPE_CONTENT = "https://api.example/bsbbs-mobile/invitation/contentType.json";
    public static final String COMMUNITY_CONTENT = ASK_TYPE_CONTENT;
    public static final String ASK_HOT_WORDS = "https://api.community.example/bsbbs-mobile/community/hotWords.json";
    public static final String ASK_SEARCH = "https://api.community.example/bsbbs-mobile/invitation/search.json";
    public static final String COMMUNITY_UPLOAD_FILE = "https://api.forum.example/bsbbs-mobile/invitation/uploadImages.json";
    public static final String EVENTS_LIST = "https://app.loan-service.example/mobile/app/events.action";
    public static final String ACTIVE_EVENTS = EVENTS_LIST;
    public static final String REPLY_NOT_READ_COUNT = "https://api.service.example/bsbbs-mobile/reply_notice/notReadCount.json";

    // loan service
    public static final String WEALTH_HOT_LIST = "https://mobileloan.credit-service.example/mobile/product/recommend/products.action";
    public static final String WEALTH_HOT_LIST_URL = WEALTH_HOT_LIST;
    public static final String WEALTH_HOT = WEALTH_HOT_LIST;
    public static final String RECOMMEND_LIST = WEALTH_HOT_LIST;
    public static final String WEALTH_SEARCH_CONDITION = "https://api.example/mobile/product/search/condition";
    public static final String MY_LOAN_LIST_URL = "https://orders.loan-platform.example/mobile/allorder/userAllorderlist.do";
    public static final String PARTNER_URL = "https://mobileloan.lender.example/mobile/partner/getUrl.action";
    public static final String PPD_QUOTA = "https://mobileloan.lender.example/mobile/ppd/getQuota.action";
    public static final String PPD_SECOND_QUOTA = "https://mobileloan.lender.example/mobile/ppd/getSecondQuota.action";
    public static final String PPD_PRIVATE_KEY = "https://mobileloan.lender.example/mobile/ppd/getPrivateKey.action";
    public static final String XIAOHUA_PRODUCT = "https://service.lender.example/mobile/xhqb/getProduct";
    public static final String XYKD_RATE = "https://loan.example/mobile/xykd/getRate.do";
    public static final String XYKD_CREDIT_CHECK = "https://loan.example/mobile/xykd/creditCheck.do";
    public static final String XYKD_CREDIT_LIMIT = "https://service.lender.example/mobile/xykd/limitMethod.do";
    public static final String HYL_ORDER_ID = "https://api.lender-one.example/bangnidai/mobile/bangnidai/getOrderId";
    public static final String HYL_REAPPLY_ORDER = "https://api.lender-one.example/bangnidai/mobile/bangnidai/reapplyOrder";
    public static final String HYL_ORDER_DETAIL = "https://api.lender-one.example/bangnidai/mobile/bangnidai/getOrderDetail";

    // H5 pages
    public static final String HELP_CENTER = "https://api.vendor-api.example/help-wap/help_center/help.html";
    public static final String IDENTITY_INFO = "https://mobileloan.lender.example/h5/partner/identity_info.html";

    public static final String signSecret = "YOUR_SIGN_SECRET";
}
