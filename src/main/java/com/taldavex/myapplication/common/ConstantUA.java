package com.taldavex.myapplication.common;

/**
 * Page and event names the analytics calls pass along with their event ids. Each value is the
 * constant's name in lower case with '_' between words (a trailing "Ua" dropped); the two
 * prefixes end in '_' because callers append a type id.
 */
public class ConstantUA {

    /** Share targets in ShareActivity's order: WeChat friend, moments, Weibo, QQ, Qzone, copy link, cancel. */
    public static final String[] shareChannelNames = {"微信好友", "微信朋友圈", "新浪微博", "QQ", "QQ空间", "复制链接", "取消"};

    public static final String ASK_ACTIVITY = "ask_activity";
    public static final String ASK_HOT_WORD = "ask_hot_word";
    public static final String ASK_KEYBOARD_SEARCH = "ask_keyboard_search";
    public static final String ASK_MY_COMMUNITY = "ask_my_community";
    public static final String ASK_PAGE = "ask_page";
    public static final String ASK_SEARCH_HISTORY = "ask_search_history";
    public static final String ASK_SEND_TOPIC = "ask_send_topic";
    public static final String ASK_SHARE_CHAT = "ask_share_chat";
    public static final String ASK_TYPE_PREFIX = "ask_type_";
    public static final String BANNER_CLICK = "banner_click";
    public static final String CLICK_ACTIVITY = "click_activity";
    public static final String CLICK_COMMUNITY_TYPE = "click_community_type_";
    public static final String CLICK_MY_COMMUNITY = "click_my_community";
    public static final String CLICK_SEND_TOPIC = "click_send_topic";
    public static final String CLICK_TALK = "click_talk";
    public static final String CLICK_TYPE = "click_type";
    public static final String EVENT_NAME_DEFAULT = "event_name_default";
    public static final String EVENT_TYPE = "event_type";
    public static final String HELP_LOAN_PAGE = "help_loan_page";
    public static final String HOME_PAGE = "home_page";
    public static final String LOAN_AUDITING = "loan_auditing";
    public static final String LOAN_CLASSIFY_BANNER = "loan_classify_banner";
    public static final String LOAN_FILTER = "loan_filter";
    public static final String LOAN_PAGE = "loan_page";
    public static final String LOAN_PRODUCT_CODE = "loan_product_code";
    public static final String LOAN_REJECTED = "loan_rejected";
    public static final String M = "m";
    public static final String MY_LOAN = "my_loan";
    public static final String PAGE_CHECK = "page_check";
    public static final String PAGE_LOAN = "page_loan";
    public static final String PAGE_LOAN_FILTER = "page_loan_filter";
    public static final String REPORT_DETAIL = "report_detail";
    public static final String TYPE_CLICK = "type_click";
    public static final String TYPE_SELECT = "type_select";
    public static final String UNBIND_SUCCESS = "unbind_success";
    public static final String W = "w";
    public static final String WEALTH = "wealth";
    public static final String WEALTH_FILTER = "wealth_filter";
    public static final String Y = "y";
    public static final String bankDetailUa = "bank_detail";
    public static final String communityAdsUa = "community_ads";
    public static final String communityCollectUa = "community_collect";
    public static final String communityDetailAdsUa = "community_detail_ads";
    public static final String communityDetailVoteUa = "community_detail_vote";
    public static final String communityMyCollectUa = "community_my_collect";
    public static final String communityMyPostUa = "community_my_post";
    public static final String communityMyReplyUa = "community_my_reply";
    public static final String communityPostDoneUa = "community_post_done";
    public static final String communityPostPicUa = "community_post_pic";
    public static final String communityPostVoteUa = "community_post_vote";
    public static final String communityRelevantUa = "community_relevant";
    public static final String gdUa = "gd";
    public static final String homeUa = "home";
    public static final String loanApply1Ua = "loan_apply1";
    public static final String loanApply2Ua = "loan_apply2";
    public static final String loanApply3Ua = "loan_apply3";
    public static final String loanDetailUa = "loan_detail";
    public static final String reportExportUa = "report_export";
    public static final String shareUa = "share";
    public static final String wenwenDetailUa = "wenwen_detail";
    public static final String wenwenItemDetailUa = "wenwen_item_detail";
    public static final String wenwenSearchUa = "wenwen_search";
    public static final String wenwenUa = "wenwen";
}
