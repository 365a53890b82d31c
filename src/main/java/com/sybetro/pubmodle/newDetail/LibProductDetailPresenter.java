/*
 * Drives a product detail screen by restyling its widgets and running its network requests. The
 * styling covers seek bar tint, period dot, submit button, and a title bar that fades in with
 * scrolling. Responses are parsed from JSON with GsonUtil, and parts of them go to a
 * DataCallBackListener or, for submit, open a web page. Some requests go through the SSDConnection
 * from SSDManager and do nothing when it is absent; others post to ConstantURL endpoints with
 * OkHttpClientUtils.basePostAll. The only mutable field is isAllowNestedScrollView, which the
 * scroll listener reads on every scroll event, so changing it takes effect without registering
 * again.
 */
package com.sybetro.pubmodle.newDetail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Model.detail.LibProductDetailBean;
import com.sybetro.pubmodle.Model.detail.LibProductDetailForAppBean;
import com.sybetro.pubmodle.Model.detail.LibProductSubmitlBean;
import com.sybetro.pubmodle.Model.detail.MemberMsgInfo;
import com.sybetro.pubmodle.Model.detail.MemberTIp;
import com.sybetro.pubmodle.Model.detail.RecommendLoanBean;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.utils.DeviceInfo;
import com.sybetro.pubmodle.utils.JumpUtils;
import com.sybetro.pubmodle.utils.NewProHttpUtils.DataResponseIsHaveInterface;
import com.sybetro.pubmodle.utils.NewProHttpUtils.OkHttpClientUtils;
import com.sybetro.pubmodle.utils.SSDConnection;
import com.sybetro.pubmodle.utils.SSDRequestDataCallBack;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class LibProductDetailPresenter {
    /**
     * Read on every scroll event by the listener from changeTopTitleBackground. When false, that
     * listener pins the scroll view to the top.
     */
    private boolean isAllowNestedScrollView = true;

    public void setAllowNestedScrollView(boolean allowNestedScrollView) {
        isAllowNestedScrollView = allowNestedScrollView;
    }

    /**
     * Each method receives one part of a parsed response. The presenter checks only that the
     * parsed bean is non-null, not the part it passes on, so implementations may receive null.
     */
    public interface DataCallBackListener{
        void onDetailTopDataCallBack(ProductMsgDetailBOBean bean);
        void onRecommendDataCallBack(List<ProductMsgDetailBOBean> recommendList);
        void onTipCallBack(MemberTIp.DataBean bean);
        void onMemberDataCallBack(MemberMsgInfo.MemberInfoBOBean bean);
        void onVerifyDataCallBack(LibProductDetailBean.DataBean dataBean);
        void onAgreementList(List<LibProductDetailBean.DataBean.AgreementBean> bean);
    }
    // 更改seekBar颜色
    public void changeSeekBarColor(SeekBar seekBar, int color) {
        if (seekBar == null) {
            return;
        }
        // The progress drawable must be a LayerDrawable with at least three layers. Layers 1 and 2
        // are tinted together with the thumb; layer 0 keeps its colour.
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable progress = progressDrawable.getDrawable(1);
        Drawable progressHalo = progressDrawable.getDrawable(2);
        Drawable thumb = seekBar.getThumb();

        // If any of the three pieces is absent, the method leaves the bar entirely untinted rather
        // than tinting only part of it.
        if (progress == null || progressHalo == null || thumb == null) {
            return;
        }

        // SRC_IN mode makes the given color replace the layer's own colors instead of blending with
        // them, while keeping the layer's transparent pixels transparent.
        progress.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        progressHalo.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        // Forces a redraw so the new colour filters show at once.
        seekBar.invalidate();

    }

    // 更改时间tag
    public void changeIVPeriodBackground(ImageView ivPeriod, int color){
        // A new solid oval is built on each call and replaces the image view's whole background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        ivPeriod.setBackground(drawable);
    }

    //修改提交按钮
    public void changeTVSubmitBackground(TextView tvSubmit, int color) {
        // Replaces any background drawable with a flat colour.
        tvSubmit.setBackgroundColor(color);
    }

    //修改顶部标题
    public void changeTopTitleBackground(NestedScrollView scrollView, View viewTopTitle) {
        if (scrollView == null || viewTopTitle == null) {
            return;
        }

        // Registering replaces any scroll listener already set on this scroll view.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // These fields live in the listener object, so alpha persists between scroll events.
            int alpha = 0;
            float scale = 0;
            final int topTitleColor = Color.parseColor("#373A43");

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(!isAllowNestedScrollView){
                    // Scrolling is undone by jumping back to the top, and the title colour is left
                    // as it was.
                    v.scrollTo(0,0);
                    return;
                }
                // Over the first 300 px the title fades in proportionally. Example: scrollY 150
                // gives scale 0.5, and alpha is (int) 127.5 = 127.
                if (scrollY <= 300) {
                    scale = (float) scrollY / 300;
                    alpha = (int) (scale * 255);
                    viewTopTitle.setBackgroundColor(Color.argb(alpha,
                            Color.red(topTitleColor), Color.green(topTitleColor),
                            Color.blue(topTitleColor)));
                } else if (alpha < 255) {
                    alpha = 255;
                    viewTopTitle.setBackgroundColor(topTitleColor);
                }
            }
        });
    }

    //请求顶部数据
    public void requestTopData(String productId, final Activity activity, final DataCallBackListener listener) {
        // An empty or null productId shows a toast and sends no request. A missing connection
        // returns silently.
        if(TextUtils.isEmpty(productId)){
            ToastUtil.show(activity,"appProductId不能为空");
            return;
        }
        SSDConnection ssdConnection = SSDManager.getInstance().getSsdConnection();
        if (ssdConnection == null) {
            return;
        }
        HashMap<String, String> requestDataMap = new HashMap<>();
        requestDataMap.put("productId", productId);
        ssdConnection.getLibDetailData(activity, requestDataMap, new SSDRequestDataCallBack() {
            @Override
            public void updateData(String string) {
                LibProductDetailForAppBean detailBean = GsonUtil.getClass(string, LibProductDetailForAppBean.class);
                if (detailBean != null && listener != null) {
                    // Passes on only the nested product object; the rest of the parsed bean is
                    // dropped.
                    listener.onDetailTopDataCallBack(detailBean.getProductMsgDetailBO());
                }
            }

            @Override
            public void noData(String message) {
                ToastUtil.show(activity,"请求无数据返回" + message);
            }
        });

    }

    //请求推荐数据
    public void requestRecommendListData(final Activity activity, final DataCallBackListener listener) {
        // Nothing is requested for an activity that is finishing. The request carries no
        // parameters.
        if (activity.isFinishing()) {
            return;
        }
        SSDConnection ssdConnection = SSDManager.getInstance().getSsdConnection();
        if (ssdConnection != null) {
            HashMap<String, String> requestDataMap = new HashMap<>();
            ssdConnection.getRecommendProductData(activity, requestDataMap, new SSDRequestDataCallBack() {
                @Override
                public void updateData(String string) {
                    RecommendLoanBean recommendLoanBean = GsonUtil.getClass(string, RecommendLoanBean.class);
                    if (recommendLoanBean != null && listener != null) {
                        listener.onRecommendDataCallBack(recommendLoanBean.getProductMsgBOList());
                    }
                }

                @Override
                public void noData(String message) {
                    ToastUtil.show(activity,"请求无数据返回" + message);
                }
            });
        }
    }

    //请求用户协议列表
    public void requestAgreementList(String productId, final LibProductDetailActivity activity, final DataCallBackListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // Sends the product id and the phone brand from DeviceInfo.
        map.put("deviceBrand", DeviceInfo.getPhoneBrand());
        OkHttpClientUtils.basePostAll(activity, ConstantURL.PRODUCT_QUERY, map, false, new DataResponseIsHaveInterface() {
            @Override
            public void updateData(String msgStr) {
                LibProductDetailBean bean = GsonUtil.getClass(msgStr, LibProductDetailBean.class);
                if (bean == null) {
                    return;
                }
                LibProductDetailBean.ResultBean resultBean = bean.getResult();
                // An unsuccessful result only shows its message. Unlike requestVerifyData, this
                // method does not stop there: any data present is still delivered.
                if (resultBean != null && !resultBean.isSuccess()) {
                    ToastUtil.show(activity, resultBean.getMessage());
                }
                if (bean.getData() != null && listener != null) {
                    List<LibProductDetailBean.DataBean.AgreementBean> agreementBeen = bean.getData().getAgreement();
                    // The agreement list may be null if the data has none.
                    listener.onAgreementList(agreementBeen);

                }

            }

            @Override
            public void noData(String message) {

            }
        });

    }

    //请求校验
    public void requestVerifyData(String productId, final LibProductDetailActivity activity, final DataCallBackListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        OkHttpClientUtils.basePostAll(activity, ConstantURL.PRODUCT_VERIFY, map, true, new DataResponseIsHaveInterface() {
            @Override
            public void updateData(String msgStr) {
                LibProductDetailBean bean = GsonUtil.getClass(msgStr, LibProductDetailBean.class);
                if (bean == null) {
                    return;
                }
                LibProductDetailBean.DataBean datas = bean.getData();
                LibProductDetailBean.ResultBean mess = bean.getResult();
                if (mess != null && !mess.isSuccess()) {
                    // An unsuccessful result with a message shows it and stops. One with an empty
                    // message falls through, so its data is still delivered.
                    if (!TextUtils.isEmpty(mess.getMessage())) {
                        ToastUtil.show(activity, mess.getMessage());
                        return;
                    }
                }

                if (datas != null && listener != null) {
                    listener.onVerifyDataCallBack(datas);

                }
            }

            @Override
            public void noData(String message) {

            }
        });
    }


    //请求提交
    public void requestSubmitData(String productId, final LibProductDetailActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        OkHttpClientUtils.basePostAll(activity, ConstantURL.PRODUCT_APPLY, map, true, new DataResponseIsHaveInterface() {
            @Override
            public void updateData(String msgStr) {
                // No listener is involved; a successful result leads to opening a web page.
                LibProductSubmitlBean bean = GsonUtil.getClass(msgStr, LibProductSubmitlBean.class);
                if (bean == null) {
                    return;
                }
                LibProductSubmitlBean.DataBean datas = bean.getData();
                LibProductSubmitlBean.ResultBean mess = bean.getResult();
                // Checked after parsing and before any UI work, so a response that arrives after
                // the screen closes shows no toast and opens no page.
                if(activity.isFinishing()){
                    return;
                }
                if (mess != null && !mess.isSuccess()) {
                    if (!TextUtils.isEmpty(mess.getMessage())) {
                        ToastUtil.show(activity, mess.getMessage());
                        return;
                    }
                }
                // The web page opens only when the returned url is non-empty. Otherwise a
                // successful submit has no visible effect.
                if (datas != null && !TextUtils.isEmpty(datas.getUrl())) {
                    JumpUtils.jumpAppWebViewActivity(activity, datas.getUrl());
                }
            }

            @Override
            public void noData(String message) {

            }
        });
    }

    //- 会员特权内容
    public void requestMemberTip(final Activity activity, final DataCallBackListener listener) {

        // Goes through SSDConnection with an empty parameter map. Nothing is requested when the
        // connection is absent.
        SSDConnection ssdConnection = SSDManager.getInstance().getSsdConnection();
        if (ssdConnection != null) {
            HashMap<String, String> requestDataMap = new HashMap<>();
            ssdConnection.getMemberTipContent(activity, requestDataMap, new SSDRequestDataCallBack() {
                @Override
                public void updateData(String string) {
                    MemberTIp memberTIp = GsonUtil.getClass(string, MemberTIp.class);

                    if (memberTIp != null && listener != null) {
                        listener.onTipCallBack(memberTIp.getData());
                    }
                }

                @Override
                public void noData(String message) {
                    ToastUtil.show(activity,"请求无数据返回" + message);
                }
            });
        }
    }

    //- 会员信息
    public void requestMemberInfo(final Activity activity, final DataCallBackListener listener) {
        // Same pattern as requestMemberTip: empty parameters, a toast on no data, and nothing sent
        // without a connection.
        SSDConnection ssdConnection = SSDManager.getInstance().getSsdConnection();
        if (ssdConnection != null) {
            HashMap<String, String> requestDataMap = new HashMap<>();
            ssdConnection.getMemberInfo(activity, requestDataMap, new SSDRequestDataCallBack() {
                @Override
                public void updateData(String string) {
                    MemberMsgInfo memberInfo = GsonUtil.getClass(string, MemberMsgInfo.class);
                    if (memberInfo != null && listener != null) {
                        listener.onMemberDataCallBack(memberInfo.getMemberInfoBO());
                    }
                }

                @Override
                public void noData(String message) {
                    ToastUtil.show(activity,"请求无数据返回" + message);
                }
            });
        }
    }
    /**
     * 日志接口（用户深度询贷，额度切换日志）
     * params：
     * 1、productId
     * 2、productOriented，用户选择的产品方向
     * 3、deepFlag，用户深度询贷的日志标志：“1”
     * 4、changeFlag，用户额度切换的日志标志：“1”
     */
    public void insertLog(Activity activity, String productId, String productOriented) {
        // Both flags are always sent as "1", so every call logs deep inquiry and amount change
        // together.
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productOriented", productOriented);
        map.put("deepFlag", "1");
        map.put("changeFlag", "1");
        // The response and any no-data result are ignored.
        OkHttpClientUtils.basePostAll(activity, ConstantURL.CASH_INSERTLOG, map, true, new DataResponseIsHaveInterface() {
            @Override
            public void updateData(String msgStr) throws JSONException {

            }

            @Override
            public void noData(String message) {

            }
        });

    }
}
