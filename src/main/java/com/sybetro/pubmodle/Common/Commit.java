/*
 * Static helpers for the product module: they disable a view tree, open a product's detail screen,
 * bind a product for the current user, rebuild the session sign and show a bottom dialog. Each
 * product flow reads and writes session state on the SSDManager singleton, sends its request
 * through HttpUtilForProductModel and handles the JSON reply in an UpdateDataInterface callback
 * that parses it with GsonUtil. A successful detail reply opens ProductDetailActivity when it has
 * no loan detail URL and SSDWebViewForProductActivity when it has one. A failed reply shows its
 * message as a toast.
 */
package com.sybetro.pubmodle.Common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybetro.pubmodle.Dialog.CallPhoneViewDialog;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.homebean.ProductBindingOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductDetail;
import com.taldavex.myapplication.models.bean.homebean.ProductBindingBean;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.sybetro.pubmodle.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

import java.util.HashMap;

/**
 * 公共方法类
 */
public class Commit {
    public static String TAG = "disableSubControls";
    /**
     * Walks the direct children of viewGroup and turns off enabled and clickable on each child it
     * recognises. Spinners and ListViews are disabled as a whole, without visiting their children.
     * Any other ViewGroup is disabled and then walked recursively, so nested layouts of any depth
     * are covered. Of the leaf views, only EditText, Button, ImageView and TextView are touched,
     * and other view types keep their state. EditText and Button extend TextView, so their earlier
     * branches change only the log message, not the result.
     */
    public static void disableSubControls(ViewGroup viewGroup){
        for (int i = 0; i < viewGroup.getChildCount(); i++){
            View child = viewGroup.getChildAt(i);
            Log.d(TAG,"disablecommit"+child.getClass().getName());
            if (child instanceof ViewGroup){
                if(child instanceof Spinner){
                    Spinner spinner = (Spinner) child;
                    spinner.setClickable(false);
                    spinner.setEnabled(false);
                    Log.i(TAG, "A Spinner is unabled");
                }
                else if(child instanceof ListView)
                {
                    ListView list = (ListView) child;
                    list.setClickable(false);
                    list.setEnabled(false);
                    Log.i(TAG, "A ListView is unabled");
                }
                else
                {
                    ViewGroup group = (ViewGroup) child;
                    group.setEnabled(false);
                    group.setClickable(false);
                    disableSubControls(group);
                }
            } else {
                if(child instanceof EditText){
                    EditText editText = (EditText) child;
                    editText.setEnabled(false);
                    editText.setClickable(false);
                    Log.i(TAG, "A EditText is unabled");
                }
                else if(child instanceof Button)
                {
                    Button button = (Button) child;
                    button.setEnabled(false);
                    button.setClickable(false);
                    Log.i(TAG, "A Button is unabled");
                }
                else if(child instanceof ImageView){
                    ImageView imageView = (ImageView) child;
                    imageView.setEnabled(false);
                    imageView.setClickable(false);
                }
                else if(child instanceof TextView){
                    TextView textView= (TextView) child;
                    textView.setEnabled(false);
                    textView.setClickable(false);
                }
            }
        }
    }

    /* 跳转到产品详情 */

    public static void getProductModelDetail(String picUrl,String productName,Context context){
        final SSDManager ssdManager = SSDManager.getInstance();
        // The id passed as picUrl is stored in SSDManager as the current product id and sent as
        // productID, together with the user's phone.
        ssdManager.setProductId(picUrl);
        HashMap<String,Object> map = new HashMap<>();
        map.put("productID",picUrl);
        map.put("phone",ssdManager.getUserPhone());
        final Context mContext = context;
        final String prodcutname = productName;
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_DETAIL, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                // The reply is read through o.toString(), so o must be non-null; getFlag() decides
                // between opening a screen and showing getMsg() as a toast.
                ProductDetail mRegisterInfo = GsonUtil.getClass(o.toString(),ProductDetail.class);
                if(mRegisterInfo.getFlag()){
                    Intent intent = new  Intent();
                    if(TextUtils.isEmpty(mRegisterInfo.getData().getLoanDetailURL())){
                        intent.setClass(mContext, ProductDetailActivity.class);
                        intent.putExtra("productdetail",mRegisterInfo.getData());
                        intent.putExtra("productName",prodcutname);
                        mContext.startActivity(intent);
                    } else {
                        intent.setClass(mContext,SSDWebViewForProductActivity.class);
                        // In this branch the web view is titled with the reply's loan detail
                        // title.
                        intent.putExtra("title",mRegisterInfo.getData().getLoanDetailTitle());
                        intent.putExtra("url",mRegisterInfo.getData().getLoanDetailURL());
                        mContext.startActivity(intent);
                    }
                }else{
                    ToastUtil.show(mContext,mRegisterInfo.getMsg());
                }
            }
        });
    }

    /* 已授权直接绑定 */

    public static void productBind(String productName,String productID,Context context){
        final SSDManager ssdManager = SSDManager.getInstance();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("productID", productID);
        maps.put("phone",ssdManager.getUserPhone());
        // Sends device model, device id, OS version and brand, GPS coordinates, city and province
        // along with the product and phone.
        maps.put("modelNO",DeviceInfo.getPhoneType());
        maps.put("IMEI",DeviceInfo.getDeviceId(context));
        maps.put("longitude",ssdManager.getLongitude());
        maps.put("latitude",ssdManager.getLatitude());
        maps.put("phoneSystem",DeviceInfo.getAndroidOSVersion());
        maps.put("brand",DeviceInfo.getPhoneBrand());
        maps.put("gpsCityName",ssdManager.getLocationCity());
        maps.put("gpsProvinceName",ssdManager.getProvinceName());
        // The social-insurance account id and credit report number go out as empty strings when
        // unset, since TextUtils.isEmpty treats null and "" alike.
        maps.put("shebaoAccountID",!TextUtils.isEmpty(ssdManager.getSbAccountId()) ? ssdManager.getSbAccountId() : "");
        maps.put("creditReportNO",!TextUtils.isEmpty(ssdManager.getCreditReportNo()) ? ssdManager.getCreditReportNo() : "");
        final String prodcutName = productName;
        final Context mContext = context;
        final String productid = productID;
        HttpUtilForProductModel.basePost(context, ConstantURL.PRODUCT_BINDING, maps,true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                ProductBindingOutput productBindingOutput = GsonUtil.getClass(o.toString(),ProductBindingOutput.class);
                if(productBindingOutput.getFlag()){
                    ProductBindingBean productBindBean = productBindingOutput.getData();
                    // The returned uid becomes both the product uid and the user id. bindChannel
                    // must run after this because its sign covers the user id, and
                    // commonProductdetail sends the product uid.
                    ssdManager.setProductUid(productBindBean.getUid());
                    ssdManager.setUserId(productBindBean.getUid());
                    bindChannel();
                    // A product that already has an order goes straight to its loan detail page in
                    // the web view; otherwise the detail is fetched again with the new uid.
                    if(productBindBean.isHasOrder()){
                        Intent intent = new Intent();
                        intent.setClass(mContext,SSDWebViewForProductActivity.class);
                        intent.putExtra("title",productBindBean.getLoanDetailTitle());
                        intent.putExtra("url",productBindBean.getLoanDetailURL());
                        mContext.startActivity(intent);
                    } else {
                        commonProductdetail(mContext,productid,prodcutName);
                    }
                } else {
                    ToastUtil.show(mContext,productBindingOutput.getMsg());
                }
            }
        });
    }

    public static void AgentControl(Context context,String productID) {

    }

    /* 修改签名 */
    public static void bindChannel(){
        // Rebuilds the session sign as the upper-cased MD5 of the user id, app id and SBkey joined
        // by commas; user 42, app A1 and key K9 give the input "42,A1,K9". String concatenation
        // turns a null part into the text "null", so a sign is still produced when a value is
        // unset.
        final SSDManager ssdManager = SSDManager.getInstance();
        StringBuffer stringBuffer = new StringBuffer()
                .append(ssdManager.getUserId()+",")
                .append(ssdManager.getAppId()+",")
                .append(ssdManager.getSBkey());
        String md5String = getMD5.md5(stringBuffer.toString()).toUpperCase();
        ssdManager.setSign(md5String);
    }

    /* 渠道详情 */
    public static void commonProductdetail(Context context,String productID,String productName){
        final SSDManager ssdManager = SSDManager.getInstance();
        final String prodcutname = productName;
        final Context mContext = context;
        HashMap<String, Object> maps = new HashMap<>();
        // Unlike getProductModelDetail, this request identifies the user by product uid instead of
        // phone and asks for version "2".
        maps.put("uid", ssdManager.getProductUid());
        maps.put("version","2");
        maps.put("productID",productID);
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_DETAIL, maps, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                ProductDetail mRegisterInfo = GsonUtil.getClass(o.toString(),ProductDetail.class);
                if(mRegisterInfo.getFlag()) {
                    Intent intents = new Intent();
                    if(TextUtils.isEmpty(mRegisterInfo.getData().getLoanDetailURL())){
                        intents.setClass(mContext, ProductDetailActivity.class);
                        intents.putExtra("productdetail",mRegisterInfo.getData());
                        intents.putExtra("productName",prodcutname);
                        mContext.startActivity(intents);
                    } else {
                        intents.setClass(mContext, SSDWebViewForProductActivity.class);
                        // Here the web view is titled with the product name passed in, not with
                        // the reply's loan detail title.
                        intents.putExtra("title",prodcutname);
                        intents.putExtra("url",mRegisterInfo.getData().getLoanDetailURL());
                        mContext.startActivity(intents);
                    }
                } else {
                    ToastUtil.show(mContext,mRegisterInfo.getMsg());
                }
            }
        });
    }

    /**
     * Shows a CallPhoneViewDialog for url in the MyDialog style, with the given bottom click
     * listener, and lets a touch outside close it. The window is offset by minus half the screen
     * width and by half the screen height, and made as wide as the default display. On a 1080 by
     * 1920 screen that gives x -540, y 960 and width 1080. The attributes are written back before
     * show, so they apply when the dialog appears.
     */
    public static void popupDialog(Context mActivity ,String url, CallPhoneViewDialog.BottomClick mlisterner, WindowManager mWindowManager) {
        CallPhoneViewDialog calldialog = new CallPhoneViewDialog(mActivity, R.style.MyDialog,url);
        Display display = mWindowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = calldialog.getWindow().getAttributes();
        lp.x = -(ScreenUtil.getInstance(mActivity).getWidth()/2);
        lp.y = ScreenUtil.getInstance(mActivity).getHeight()/2;
        lp.width = display.getWidth();
        calldialog.setBottomClick(mlisterner);
        calldialog.getWindow().setAttributes(lp);
        calldialog.setCanceledOnTouchOutside(true);
        calldialog.show();
    }
}
