package com.sybetro.pubmodle.Common;

/**
 * The SDK's server addresses: the product-model API (HttpUtilForProductModel, signed with the product key),
 * the social-security and loan-information API (HttpUtil, X-XYGJ headers) and the H5 pages it opens.
 */
public class ConstantURL {

    private static final String PRODUCT = "https://ssd.lender.example/creditloan/";
    private static final String SB = "https://sb.lender.example/xygj/";
    private static final String H5 = "https://h5.lender.example/h5/";

    // product model
    public static final String PRODUCT_DETAIL = PRODUCT + "product/detail";
    public static final String PRODUCT_BINDING = PRODUCT + "product/binding";
    public static final String PRODUCT_QUOTA = PRODUCT + "product/required";
    public static final String PRODUCT_ORDER_SUB = PRODUCT + "product/orderSubmit";
    public static final String PRODUCT_MONEY_CALCULATION = PRODUCT + "product/moneyCalculation";
    public static final String PRODUCT_IDPHOTO = PRODUCT + "idcard/info";
    public static final String PRODUCT_UPPHOTO = PRODUCT + "idcard/upload";
    public static final String PRODUCT_BANK_INFO = PRODUCT + "bank/info";
    public static final String PRODUCT_BANK_SUB = PRODUCT + "bank/submit";
    public static final String PRODUCT_BANK_ERROR_SUB = PRODUCT + "bank/errorSubmit";
    public static final String PRODUCT_BANK_LIST = PRODUCT + "bank/list";
    public static final String PRODUCT_PHONE_GET = PRODUCT + "phone/account";
    public static final String BASE_INFO = PRODUCT + "baseinfo/get";
    public static final String BASE_INFO_SAVE = PRODUCT + "baseinfo/save";
    public static final String BASE_WORK_INFO = PRODUCT + "workinfo/get";
    public static final String BASE_WORK_SAVE = PRODUCT + "workinfo/save";
    public static final String CONTACT_INFO = PRODUCT + "contact/get";
    public static final String CONTACT_SAVE = PRODUCT + "contact/save";
    public static final String OCR_INIT = PRODUCT + "ocr/init";
    public static final String OCR_SAVE = PRODUCT + "ocr/save";
    public static final String OCR_CREDIT_CARE_INFO = PRODUCT + "ocr/creditCardInfo";
    public static final String OCR_CREDIT_CARD_SAVE = PRODUCT + "ocr/creditCardSave";
    public static final String SHEBAO_LIST = PRODUCT + "shebao/list";
    public static final String BORROWING_RECORD = PRODUCT + "loan/borrowingRecord";
    public static final String PRODUCT_QUERY = PRODUCT + "lib/query";
    public static final String PRODUCT_VERIFY = PRODUCT + "lib/verify";
    public static final String PRODUCT_APPLY = PRODUCT + "lib/apply";
    public static final String CASH_INSERTLOG = PRODUCT + "lib/insertLog";

    // home, social security and loan information
    public static final String HOME_PRODUCE = SB + "home/products";
    public static final String HOME_TAG = SB + "home/tags";
    public static final String BIND_SSD = SB + "user/bind";
    public static final String APP_LOGIN = SB + "user/login";
    public static final String GET_VALICODE = SB + "user/valicode";
    public static final String PRODUCE_DETAIL = SB + "product/detail";
    public static final String SHEBAO_INFO = SB + "shebao/info";
    public static final String SHEBAO_REFRESH = SB + "shebao/refresh";
    public static final String SHEBAO_ALL = SB + "shebao/all";
    public static final String SHEBAO_CITY = SB + "shebao/city";
    public static final String SHEBAO_VALIDECODE = SB + "shebao/validecode";
    public static final String DEL_SHEBAO = SB + "shebao/delete";
    public static final String ENDOWMENT_SHEBAO = SB + "shebao/endowment";
    public static final String UNEMPLOYMENT_SHEBAO = SB + "shebao/unemployment";
    public static final String ACCIDENT_SHEBAO = SB + "shebao/accident";
    public static final String MATERNITY_SHEBAO = SB + "shebao/maternity";
    public static final String MEDICARE_SHEBAO = SB + "shebao/medicare";
    public static final String TERM_AMOUNTS = SB + "loan/termAmounts";
    public static final String USER_INFO = SB + "loan/userInfo";
    public static final String APPLY_LOAN = SB + "loan/apply";
    public static final String BASIC_INFORMATION_URL = SB + "loan/basicInfo";
    public static final String CONTACT_URL = SB + "loan/contact";
    public static final String TRUE_NAME_URL = SB + "loan/trueName";
    public static final String BANK_NAME_LIST = SB + "bank/names";
    public static final String BANK_BINDINGREASON = SB + "bank/bindingReason";
    public static final String BANK_SUBMIT = SB + "bank/submit";
    public static final String BANK_BIN = SB + "bank/bin";

    // H5 pages
    public static final String SHEBAO_LOGIN = H5 + "shebao/login.html?";
    public static final String Question = H5 + "question.html";
    public static final String NINE_ONE_SHEQU = H5 + "community.html";
    public static final String USER_XIEYI = H5 + "agreement/user.html";
    public static final String LOAN_XIEYI = H5 + "agreement/loan.html";
    public static final String PRODUCT_PHONE_XIEYI = H5 + "agreement/phone.html";
    public static final String PRODUCT_BIND_BANK_XIEYI = H5 + "agreement/bank.html";
    public static final String FORGET_PHONE_PASSWORD_HELP = H5 + "help/phonePassword.html";
    public static final String PRODUCT_RULES = H5 + "product/rules.html";
}
