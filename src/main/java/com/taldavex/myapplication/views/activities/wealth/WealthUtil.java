/*
 * Sends a tapped wealth or loan product to the right screen. A product given by numeric id is
 * fetched and shown in WealthLoanDetail; a string id is fetched and then passed to
 * checkMemberAndOpenProduct. A ProductMsgDetail first goes through checkMemberAndOpenProduct
 * (member and refuse-to-pay dialogs, login gate), then a route method (special product, URL mode,
 * browse record, native or H5 detail), then the login check, and finally showProductApplyDialog or
 * LoanCommonUtil.openProduct. The shared state lives on ZXApplication (member info, the set of ids
 * whose refuse-to-pay dialog was shown) and in Utility (account, saved apply info). Several paths
 * cast the Context to Activity, so callers must pass an Activity.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.evrorio.analysis.TestinApi;

import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.NewResultBean;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.wealthBean.DetailBean;
import com.taldavex.myapplication.models.bean.wealthBean.NewLoanDetailBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.LoanCommonUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.TouTiaoUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.InputUserApplyDialog;
import com.taldavex.myapplication.views.view.OpenMemberDialog;
import com.taldavex.myapplication.views.view.OpenRefuseToPayDialog;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields of its own. Many public methods at the end are aliases
 * that forward to one of four entry points: openWealthLoanDetail, loadAndOpenProductDetail,
 * openHotListItem or checkMemberAndOpenProduct.
 */
public class WealthUtil {

    //根据id从服务查获详情，必须要有context
    public static void openWealthLoanDetail(final Context context, int productId, final String UACount, final String money, final String trim) {
        // Asks the server for product detail by numeric id and opens WealthLoanDetail from the
        // callback, so the screen starts only after the response arrives. UACount, money and trim
        // are not used for the request. They are passed through unchanged as string extras.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId",productId);
        HttpUtil.requestData(context, "https://mobileloan.loanservice.example/mobile/product/detail", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                DetailBean detailBean = (new Gson()).fromJson(object.toString(), DetailBean.class);
                // Only the exact string "true" in flag opens the detail screen. Any other value
                // shows the server's msg as a toast instead.
                if(detailBean.getFlag().equals("true")){
                    Intent intent = new Intent();
                    intent.setClass(context, WealthLoanDetail.class);
                    Bundle bundle = new Bundle();
                    //这是传值，上个页面传到下个页面，用bundle实体下
                    bundle.putSerializable("wealthDetail", detailBean.getData());
                    bundle.putString("UACount", UACount);
                    bundle.putString("money", money);
                    bundle.putString("trim", trim);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else{
                    ToastUtil.show2(context, detailBean.getMsg());
                }
            }
        });
    }


    /**
     * 加载产品并跳转到产品详情
     * @param activity
     * @param productId
     */
    public static void loadAndOpenProductDetail(Activity activity, String productId, int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("template", "CREDIT_INDEX_CORNER");
        // Fetches the product by its string id with the CREDIT_INDEX_CORNER template. The parsed
        // product then takes the same membership and routing path as a tapped list item.
        OkHttpClientUtils.getWithCallback(activity,
                "https://api.finservice.example/mfabric/cspadve/product/detail.json",
                params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String json) throws JSONException {
                        NewLoanDetailBean newLoanDetailBean = (new Gson()).fromJson(json, NewLoanDetailBean.class);
                        // Passes requestCode through, so the login screen is later started for a
                        // result only when requestCode is not 0.
                        openProductDetailForResult(activity, newLoanDetailBean.getProductMsgDetailBO(), requestCode);
                    }

                    // A failed fetch is ignored, so nothing opens and no message is shown.
                    @Override
                    public void onError(String err) {

                    }
                });
    }

    /**
     * 打开新版的理财详情
     * @param context
     * @param productid
     */
    public static void openNewWealthLoanDetail(Context context, String productid) {
        // Only the id is passed, and money and trim are fixed to "0". The native detail screen is
        // expected to load the product itself.
        Intent intent = new Intent();
        intent.setClass(context, NewWealthLoanDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("productId", productid);
        bundle.putString("money", "0");
        bundle.putString("trim", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开爆款item
     * @param context
     * @param wealthHotList
     */
    public static void openHotListItem(Context context, WealthHotList wealthHotList, String pagentName){
        // A null hot-list item is ignored without any feedback.
        if(wealthHotList!=null){
            CommonUtil.openHotList(context, wealthHotList,pagentName);
        }
    }
    public static void openProductDetail(Context context, ProductMsgDetail item) {
        // requestCode 0 selects the non-result route inside checkMemberAndOpenProduct.
        checkMemberAndOpenProduct(context, item, 0);
    }

    /**
     * Called only by checkMemberAndOpenProduct once the membership gate lets the item through. The
     * special-product and URL checks run before any browse record is written.
     */
    private static void routeProductDetail(Context context, ProductMsgDetail item){
        // A true result means the item was already handled (for example by login or the special
        // loan model) or must be dropped, so routing stops here.
        if (handleSpecialProduct(context, item)) {
            return;
        }
        // In URL mode with an empty url the tap is dropped. A non-empty url falls through to the
        // normal routing below.
        if (!TextUtils.isEmpty(item.getOpenMode()) && item.getOpenMode().equals("URL")) {
            if (!TextUtils.isEmpty(item.getUrl())) {
            } else {
                return;
            }
        }
        // A browse record is only sent for a logged-in user and an unread item with an id.
        // recordProductBrowse reads userId and phone from the account, so it needs a logged-in
        // user.
        if (Utility.getAccount(context) != null) {
            if (item != null && !TextUtils.isEmpty(item.getId()) && !item.isRead()) {
                recordProductBrowse(context, item.getId());
            }
        }
        // showDetail "Y" picks a detail page: NATIVE opens NewWealthLoanDetail, and H5 opens
        // WebViewActivity with the item attached. An H5 item with an empty detailUrl opens
        // nothing. Every other combination goes to the login check and apply flow.
        if ("Y".equals(item.getShowDetail()) && "NATIVE".equals(item.getDetailType())) {
            openNewWealthLoanDetail(context, item.getId());
        } else if ("Y".equals(item.getShowDetail()) && "H5".equals(item.getDetailType())) {
            if (!TextUtils.isEmpty(item.getDetailUrl())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webType", "H5Detail");
                intent.putExtra("url", item.getDetailUrl());
                intent.putExtra("title", item.getName());
                intent.putExtra("productMsgDetail", item);
                context.startActivity(intent);
            }
        } else {
            openProductIfLoggedIn(context, item);
        }
    }
    /**
     * needLogin blocks a logged-out user unless it is exactly "N", so a null value also sends the
     * user to LoginActivity. For example, logged out with needLogin null opens login, while
     * needLogin "N" goes straight to the apply dialog logic.
     */
    public static void openProductIfLoggedIn(Context context, ProductMsgDetail item) {
        if (item != null) {
            if (Utility.getAccount(context) == null && !"N".equals(item.getNeedLogin())) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                showProductApplyDialog(context, item);
            }
        }
    }

    public static void showProductApplyDialog(final Context context, ProductMsgDetail item) {
        // The dialog variant comes from a remote flag, with "A" as the default when the flag is
        // not set.
        final String applyDialogType = TestinApi.getStringFlag("applyDialogType", "A");
        final ZXApplication application = (ZXApplication) context.getApplicationContext();
        UserApplyLoanInfo userApplyLoanInfo = Utility.getUserApplyLoanInfo(context);

        // isShow becomes true only for a PRODUCT with a non-empty productOriented that does not
        // use an H5 detail page. A true value skips the identity dialog.
        boolean isShow = false;
        if("PRODUCT".equals(item.getType())) {
            if(!TextUtils.isEmpty(item.getProductOriented())){
                isShow = true;
                if("Y".equals(item.getShowDetail()) && "H5".equals(item.getDetailType())) {
                    isShow = false;
                }
            }
        }
        // The identity dialog is considered only for PRODUCT or CREDIT_CARD items with isShow
        // false and no saved CHECK_PASS status. Once the status is saved after a successful apply,
        // later calls go straight to LoanCommonUtil.openProduct.
        if(("PRODUCT".equals(item.getType()) || "CREDIT_CARD".equals(item.getType())) && !isShow && !(userApplyLoanInfo != null && "CHECK_PASS".equals(userApplyLoanInfo.getCheckStatus()))) {
            // Because && binds tighter than ||, this reads as: showDetail "N", or variant A/B with
            // isCloseProductUserApplyInfo true, or variant C. When it holds, control falls through
            // to the dialog below. For example, variant B with the close flag false and showDetail
            // "Y" opens the product directly, while variant C always reaches the dialog.
            if(("N".equals(item.getShowDetail())) || ("A".equals(applyDialogType) || "B".equals(applyDialogType)) && application.isCloseProductUserApplyInfo() || "C".equals(applyDialogType)){

            }else{
                LoanCommonUtil.openProduct(context, item);
                return ;
            }

        }else{
            // Other types, items with isShow true, and users already marked CHECK_PASS skip the
            // dialog entirely.
            LoanCommonUtil.openProduct(context, item);
            return ;
        }
        // Requests a config parameter by code. Only its receive field is used, and it is passed to
        // the dialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "THIRD_COOPERATION");
        params.put("instanceCode", "INSURANCE_AGREEMENT");
        params.put("function", "LOAN_INSURANCE");
        params.put("name", "zhengxindaikuan");
        params.put("version", "1.0.0");
        params.put("system", "ANDROID");
        // context is cast to Activity here, so this path needs an Activity.
        OkHttpClientUtils.getWithCallback((Activity) context, "https://api.finservice.example/mapi-config/bsappconfig/parameter/getByCode.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                boolean isReceive = false;
                // A missing or empty receive field leaves isReceive false.
                if(jsonObject.has("receive") && !TextUtils.isEmpty(jsonObject.getString("receive"))){
                    isReceive = jsonObject.getBoolean("receive");
                }
                boolean isHas = true;
                String title = "立即申请";
                // A saved CHECK_NOT_PASS status switches the dialog to identity confirmation:
                // isHas becomes false, the button title changes, and a different tracking event is
                // sent.
                if(userApplyLoanInfo != null && "CHECK_NOT_PASS".equals(userApplyLoanInfo.getCheckStatus())){
                    isHas = false;
                    title = "确定是本人";
                    UACountUtil.trackEvent("1030901000000+"+item.getMarking()+"+"+item.getId(),"","实名认证弹窗");
                }else{
                    UACountUtil.trackEvent("1030503010200+"+item.getMarking()+"+"+item.getId(),"","立即申请出现弹窗");
                }
                final InputUserApplyDialog dialog = new InputUserApplyDialog((Activity) context, R.style.NoBackGroundDialog, item, isReceive, isHas, title);
                dialog.setBtnClickListener(new InputUserApplyDialog.BtnCLickListener() {
                    // Does nothing; the apply request is sent only from onConfirmWithDetail.
                    @Override
                    public void onConfirm(String name, String idNumber) {
                    }

                    @Override
                    public void onCancel(boolean isHas) {
                        // The close event id depends on whether the dialog was in apply mode
                        // (isHas) or identity-confirmation mode.
                        UACountUtil.trackEvent(isHas?"1030503010220+"+item.getMarking()+"+"+item.getId():"1030901200000+"+item.getMarking()+"+"+item.getId(),"","关闭");
                    }

                    @Override
                    public void onConfirmWithDetail(String name, String idNumber, final ProductMsgDetail productMsgDetail, boolean push, boolean isHas) {
                        if(isHas){
                            UACountUtil.trackEvent("1030503000000+"+item.getMarking()+"+"+item.getId(),"","点击立即申请");
                        }else{
                            UACountUtil.trackEvent("1030901100000+"+item.getMarking()+"+"+item.getId(),"","确认是本人按钮");
                        }
                        // The id number is RSA-encrypted with the server public key held by
                        // LBManager before it is sent. The plain value is still kept for the saved
                        // apply info below.
                        String certNo = RSACodecUtil.encryptByPublicKey(idNumber, LBManager.getInstance(context).getServerPublicKey());

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("name", name);
                        params.put("cardId", certNo);
                        // phone is added only when an account exists, because the login step can
                        // be skipped for items whose needLogin is "N".
                        if (Utility.getAccount(context) != null) {
                            params.put("phone", Utility.getAccount(context).getPhone());
                        }
                        params.put("productId", productMsgDetail.getId());
                        params.put("productName",productMsgDetail.getName());
                        params.put("productType",productMsgDetail.getType());
                        // The product fields come from the dialog's productMsgDetail, not from the
                        // outer item, along with the push choice made in the dialog.
                        params.put("push",push);

                        RequestUtils.getInstance().requestData("https://api.finservice.example/mapi/cspuser/v2/apply/apply.json", params, null, true, 1, "form",
                                new AbRequestResultListener() {
                                    @Override
                                    public void transferSuccess(String state, String result) {
                                        super.transferSuccess(state, result);
                                        // The response is parsed with fastjson here, while the
                                        // other responses in this class are parsed with Gson or
                                        // org.json.
                                        NewResultBean resultBanking = JSONArray.parseObject(result, NewResultBean.class);
                                        // On success the dialog is closed and CHECK_PASS is saved,
                                        // which makes the check at the top of
                                        // showProductApplyDialog skip the dialog next time. The
                                        // product is then opened and TouTiaoUtils.activate is
                                        // called.
                                        if(resultBanking.isSuccess()){
                                            ToastUtil.show2(context, "认证成功！");
                                            dialog.dismiss();
                                            UserApplyLoanInfo userApplyLoanInfo = new UserApplyLoanInfo();
                                            userApplyLoanInfo.setRealName(name);
                                            userApplyLoanInfo.setCardId(idNumber);
                                            userApplyLoanInfo.setCheckStatus("CHECK_PASS");
                                            Utility.saveUserApplyLoanInfo(context, userApplyLoanInfo);
                                            LoanCommonUtil.openProduct(context, productMsgDetail);
                                            TouTiaoUtils.activate();
                                        }else{
                                            // Appending "" turns a null message into the text
                                            // "null" for the toast.
                                            ToastUtil.show2(context, resultBanking.getMessage() + "");
                                        }
                                    }
                                    @Override
                                    public void errorData(String code, String errorMsg, String desc) {
                                        super.errorData(code, errorMsg, desc);
                                        ToastUtil.show2(context, errorMsg + "");
                                    }
                                });

                    }
                });
                // show is called only when the dialog is not already visible.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

            @Override
            public void onNoData() {
                // An empty response is treated like a network error and shows the same retry
                // toast.
                onError(null);
            }

            @Override
            public void onError(String err) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        });

    }

    public static void openProductDetailForResult(Context context, ProductMsgDetail item, int requestCode) {
        // Same gate as openProductDetail. A non-zero requestCode makes the login screen return a
        // result to the calling Activity.
        checkMemberAndOpenProduct(context, item, requestCode);
    }
    /**
     * Same steps as routeProductDetail, except that the final login check receives requestCode.
     */
    private static void routeProductDetailForResult(Context context, ProductMsgDetail item, int requestCode){
        if (handleSpecialProduct(context, item)) {
            return;
        }
        if (!TextUtils.isEmpty(item.getOpenMode()) && item.getOpenMode().equals("URL")) {
            if (!TextUtils.isEmpty(item.getUrl())) {
            } else {
                return;
            }
        }
        if (Utility.getAccount(context) != null) {
            if (item != null && !TextUtils.isEmpty(item.getId()) && !item.isRead()) {
                recordProductBrowse(context, item.getId());
            }
        }
        if ("Y".equals(item.getShowDetail()) && "NATIVE".equals(item.getDetailType())) {
            openNewWealthLoanDetail(context, item.getId());
        } else if ("Y".equals(item.getShowDetail()) && "H5".equals(item.getDetailType())) {
            if (!TextUtils.isEmpty(item.getDetailUrl())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webType", "H5Detail");
                intent.putExtra("url", item.getDetailUrl());
                intent.putExtra("title", item.getName());
                intent.putExtra("productMsgDetail", item);
                context.startActivity(intent);
            }
        } else {
            openProductIfLoggedInForResult(context, item, requestCode);
        }
    }
    /**
     * context is cast to Activity before any check, so it must be an Activity even when
     * requestCode is 0.
     */
    public static void openProductIfLoggedInForResult(Context context, ProductMsgDetail item, int requestCode) {
        if (item != null) {
            Activity activity = (Activity) context;
            if (Utility.getAccount(context) == null && !"N".equals(item.getNeedLogin())) {
                Intent intent = new Intent(context, LoginActivity.class);
                // requestCode 0 means no result is wanted, so a plain startActivity is used. Any
                // other value routes the login result back to the caller's onActivityResult.
                if (requestCode != 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                showProductApplyDialog(context, item);
            }
        }
    }
    /**
     * Requires a logged-in account, because userId and phone are read from it without a null
     * check. Callers in this class check the account first. The current city from ZXApplication is
     * sent as location.
     */
    public static void recordProductBrowse(Context context,String productId) {
        ZXApplication application = (ZXApplication) context.getApplicationContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("productId", productId);
        params.put("phoneNumber", Utility.getAccount(context).getPhone());
        params.put("location", application.getCityNow());
        // This is a write-only call: the response and errors are both ignored.
        OkHttpClientUtils.postWithCallback((Activity) context,
                "https://api.finservice.example/mfabric/cspadve/browse_record/insert.json",
                params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String json) throws JSONException {
                    }

                    @Override
                    public void onError(String err) {

                    }
                });
    }
    /**
     * Decides between opening the product directly, showing a member or refuse-to-pay dialog, and
     * sending the user to login, based on account state, the member info cached on ZXApplication,
     * and the item's member and compensate flags.
     */
    public static void checkMemberAndOpenProduct(final Context context, final ProductMsgDetail item, final int requestCode){

        // The cast happens for every call, so all entry points that reach this method must pass an
        // Activity.
        final Activity activity = (Activity) context;
        final ZXApplication application = (ZXApplication) context.getApplicationContext();

        // The gate is skipped when the item is neither a member nor a compensate product, or when
        // the user is logged in but member info is not loaded yet. For example, a logged-in user
        // with null member info tapping a member item goes straight to routing. A logged-out user
        // tapping such an item falls to the login branch below.
        if((Utility.getAccount(context) != null && application.getUserMemberMsgBO()==null) || !(item.isMember() || item.isCompensate())) {

            // A non-zero requestCode selects the ForResult route so a later login can return a
            // result.
            if (requestCode != 0) {
                routeProductDetailForResult(context, item, requestCode);
            }else {
                routeProductDetail(context,item);
            }
            return;
        }
        if (Utility.getAccount(context) != null) {
            // A member with status NORMAL passes straight through. The ForResult route still falls
            // back to a plain startActivity when requestCode is 0.
            if (application.getUserMemberMsgBO() != null && "NORMAL".equals(application.getUserMemberMsgBO().getStatus())){
                routeProductDetailForResult(context, item, requestCode);
                return;
            } else {
                // This branch is only for compensate items that are not member items; an item with
                // both flags goes to the member branch below. The refuse-to-pay dialog appears at
                // most once per product id, because the ids are kept in a set on ZXApplication.
                if (item != null && !TextUtils.isEmpty(item.getId()) && item.isCompensate() && !item.isMember()) {
                    if (application.getShowedCompensateDialog().contains(item.getId())) {
                        routeProductDetailForResult(context, item, requestCode);
                        return;
                    } else {
                        // The id is recorded before the dialog is shown, so a later tap routes
                        // directly even if this dialog is dismissed without a choice.
                        application.getShowedCompensateDialog().add(item.getId());
                    }
                    UACountUtil.trackEvent("106050110000+"+item.getMarking()+"+"+item.getId(), "", "享拒赔弹窗");
                    final OpenRefuseToPayDialog refuseDialog = new OpenRefuseToPayDialog(context, R.style.NoBackGroundDialog, "会员享拒赔", application.getUserMemberMsgBO().getCompensateTip(), "普通申请", "立享拒赔", 0);
                    refuseDialog.setBtnClickListener(new OpenRefuseToPayDialog.BtnCLickListener() {
                        @Override
                        public void onLeftClick(int id) {
                            // "普通申请" continues with normal routing, keeping the original
                            // requestCode.
                            refuseDialog.dismiss();
                            UACountUtil.trackEvent("1060511400000+"+item.getMarking()+"+"+item.getId(), "", "普通申请");
                            routeProductDetailForResult(context,item,requestCode);
                        }
                        @Override
                        public void onRightClick() {
                            refuseDialog.dismiss();
                            UACountUtil.trackEvent("1060511500000+"+item.getMarking()+"+"+item.getId(), "", "立享拒赔");
                            if(application.getUserMemberMsgBO()!=null && !TextUtils.isEmpty(application.getUserMemberMsgBO().getBuyUrl())){
                                Intent intent = new Intent(context,WebViewActivity.class);
                                intent.putExtra("url", application.getUserMemberMsgBO().getBuyUrl());
                                intent.putExtra("rightOpen", false);
                                context.startActivity(intent);
                            }
                        }
                        @Override
                        public void onToSeeClick() {
                            refuseDialog.dismiss();
                            UACountUtil.trackEvent("1060511000000+"+item.getMarking()+"+"+item.getId()+"+compensate", "", "查看权益");
                            if(application.getUserMemberMsgBO()!=null && !TextUtils.isEmpty(application.getUserMemberMsgBO().getMemberUrl())){
                                Intent intent = new Intent(context,WebViewActivity.class);
                                intent.putExtra("url", application.getUserMemberMsgBO().getMemberUrl());
                                intent.putExtra("rightOpen", false);
                                context.startActivity(intent);
                            }
                        }
                    });
                    if (refuseDialog != null && !refuseDialog.isShowing()) {
                        refuseDialog.show();
                    }
                } else if (item != null && item.isMember()) {
                    // When the window mode is INSIDE, the member dialog is skipped and the item is
                    // routed directly.
                    if (application != null && application.getUserMemberMsgBO() != null
                            && "INSIDE".equals(application.getUserMemberMsgBO().getWindow())) {
                        routeProductDetailForResult(context, item, requestCode);
                        return;
                    } else {
                        UACountUtil.trackEvent("106050100000+"+item.getMarking()+"+"+item.getId(), "", "会员弹窗");
                        // A null button text from the server falls back to the default labels.
                        String leftStr = application.getUserMemberMsgBO().getLeftButtonText()==null ? "查看权益" : application.getUserMemberMsgBO().getLeftButtonText();
                        String rightStr = application.getUserMemberMsgBO().getRightButtonText()==null ? "立即开通" : application.getUserMemberMsgBO().getRightButtonText();
                        final OpenMemberDialog memberDialog = new OpenMemberDialog(context, R.style.NoBackGroundDialog, application.getUserMemberMsgBO().getMemberTip(), leftStr, rightStr, 0);
                        memberDialog.setBtnClickListener(new OpenMemberDialog.BtnCLickListener() {
                            @Override
                            public void onLeftClick(int id) {
                                memberDialog.dismiss();
                                UACountUtil.trackEvent("1060511000000+"+item.getMarking()+"+"+item.getId()+"+member", "", "查看权益");
                                if(application.getUserMemberMsgBO()!=null  && !TextUtils.isEmpty(application.getUserMemberMsgBO().getMemberUrl())){
                                    Intent intent = new Intent(context,WebViewActivity.class);
                                    intent.putExtra("url", application.getUserMemberMsgBO().getMemberUrl());
                                    intent.putExtra("rightOpen", false);
                                    context.startActivity(intent);
                                }
                            }
                            @Override
                            public void onRightClick() {
                                memberDialog.dismiss();
                                UACountUtil.trackEvent("1060511300000+"+item.getMarking()+"+"+item.getId(), "", "立即开通");
                                if(application.getUserMemberMsgBO()!=null && !TextUtils.isEmpty(application.getUserMemberMsgBO().getBuyUrl())){
                                    Intent intent = new Intent(context,WebViewActivity.class);
                                    intent.putExtra("url", application.getUserMemberMsgBO().getBuyUrl());
                                    intent.putExtra("rightOpen", false);
                                    context.startActivity(intent);
                                }
                            }
                            @Override
                            public void onCloseClick() {
                                UACountUtil.trackEvent("1060511200000+"+item.getMarking()+"+"+item.getId(), "", "以后再说");
                                memberDialog.dismiss();
                            }
                        });
                        if (memberDialog != null && !memberDialog.isShowing()) {
                            memberDialog.show();
                        }
                    }
                }
            }
        } else {
            // A user reaches this branch only when logged out with a member or compensate item. A
            // member item with window INSIDE still opens without login; all other cases start
            // LoginActivity, for a result when requestCode is non-zero.
            if (item != null && item.isMember()) {
                if (application != null && application.getUserMemberMsgBO() != null
                        && "INSIDE".equals(application.getUserMemberMsgBO().getWindow())) {
                    routeProductDetailForResult(context, item, requestCode);
                    return;
                }
                Intent intent = new Intent(context, LoginActivity.class);
                if (requestCode != 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                // Logged-out compensate-only items always require login first.
                Intent intent = new Intent(context, LoginActivity.class);
                if (requestCode != 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
    /**
     * Returns true when the caller must stop routing: either this method already handled the item,
     * or the item is a URL-mode entry without a url.
     */
    private static boolean handleSpecialProduct(Context context, ProductMsgDetail item) {
        // getTwoKey must be non-null whenever openMode is TWO, because contains is called on it
        // directly.
        if ("TWO".equals(item.getOpenMode()) && item.getTwoKey().contains("xn_creditLoan")) {
            // Only a TWO/xn_creditLoan item with a native detail page is handled here. Any other
            // detail setting returns false, so normal routing continues in the caller.
            if ("Y".equals(item.getShowDetail()) && "NATIVE".equals(item.getDetailType())) {
            } else {
                if(!TextUtils.isEmpty(item.getOpenMode()) && item.getOpenMode().equals("URL")) {
                    if(TextUtils.isEmpty(item.getUrl())) {
                        return true;
                    }
                }
                return false;
            }
            // The special loan model needs login. A logged-out user gets LoginActivity, and true
            // is returned so the caller does nothing more.
            if (Utility.getAccount(context) == null) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return true;
            }
            ZXApplication application = (ZXApplication) context.getApplicationContext();
            if (Utility.getAccount(context) != null) {
                recordProductBrowse(context,item.getId());
            }
            // For a logged-in user, the browse record is sent first and then the loan model is
            // started with the item's name, productOriented and id.
            LoanCommonUtil.startSsdModel(item.getName(), item.getProductOriented(), context, application, item.getId());
            return true;
        }
        // The same empty-url drop applies to ordinary items, which makes routeProductDetail's own
        // URL check see only non-empty urls.
        if(!TextUtils.isEmpty(item.getOpenMode()) && item.getOpenMode().equals("URL")) {
            if(TextUtils.isEmpty(item.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Alias for openProductDetailForResult.
     */
    public static void openProduct(Context context, ProductMsgDetail item, int requestCode) {
        checkMemberAndOpenProduct(context, item, requestCode);
    }

    /**
     * These three aliases all use requestCode 0 through openProductDetail.
     */
    public static void showProductDetail(Context context, ProductMsgDetail item) {
        openProductDetail(context, item);
    }

    public static void openTool(Context context, ProductMsgDetail item) {
        openProductDetail(context, item);
    }

    public static void jumpToDetail(Context context, ProductMsgDetail item) {
        openProductDetail(context, item);
    }

    /**
     * Both aliases fetch the product by string id before routing it.
     */
    public static void openProduct(Activity activity, String productId, int requestCode) {
        loadAndOpenProductDetail(activity, productId, requestCode);
    }

    public static void openProductById(Activity activity, String productId, int requestCode) {
        loadAndOpenProductDetail(activity, productId, requestCode);
    }

    /**
     * These aliases fetch by numeric id and open WealthLoanDetail with the pass-through extras.
     */
    public static void openProduct(Context context, int productId, String UACount, String money, String trim) {
        openWealthLoanDetail(context, productId, UACount, money, trim);
    }

    public static void openDetail(Context context, int productId, String UACount, String money, String trim) {
        openWealthLoanDetail(context, productId, UACount, money, trim);
    }

    /**
     * These hot-list aliases all forward to openHotListItem, which ignores a null item.
     */
    public static void openProduct(Context context, WealthHotList item, String pagentName) {
        openHotListItem(context, item, pagentName);
    }

    public static void openWealth(Context context, WealthHotList item, String pagentName) {
        openHotListItem(context, item, pagentName);
    }

    public static void openWealthItem(Context context, WealthHotList item, String pagentName) {
        openHotListItem(context, item, pagentName);
    }

    public static void openLink(Context context, WealthHotList item, String pagentName) {
        openHotListItem(context, item, pagentName);
    }

    public static void openProductLink(Context context, WealthHotList item, String pagentName) {
        openHotListItem(context, item, pagentName);
    }

    /**
     * Overloads openProductDetail by parameter types: an int id takes the server-fetch path, while
     * a ProductMsgDetail takes the membership gate.
     */
    public static void openProductDetail(Context context, int productId, String UACount, String money, String trim) {
        openWealthLoanDetail(context, productId, UACount, money, trim);
    }
}
