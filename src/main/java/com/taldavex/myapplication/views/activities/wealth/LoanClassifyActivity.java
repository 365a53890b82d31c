/*
 * Shows one loan category. It reads the category ids and title from the launching intent and
 * fetches the category on every resume. From the parsed response it fills a banner of advert
 * products, an optional bind button and a product list. Tapping a banner or list product opens
 * that product's detail for a result, and an OK result reopens the detail for the product chosen
 * last. The bind button picks an action from the response's bind type; without a logged-in account
 * it opens login first, with a request code for that type, and an OK login result then runs the
 * same action.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.LoanClassifyBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.adapter.LoanClassifyListAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 功能描述 : 借款分类列表界面
 */
public class LoanClassifyActivity extends BaseFragmentActivity {

    /**
     * Each request code must be distinct, because onActivityResult tells the flows apart only by
     * this value. As final ints set from literals, they are constants and can be used as case
     * labels.
     */
    private final int productRequestCode = 30004; //打开产品详情请求码
    private final int searchRequestCode = 30006; //查询征信数据请求码
    private final int socialRequestCode = 30007; //查询社保数据请求码
    private final int accumulationRequestCode = 30008; //查询公积金数据请求码
    private final int phoneRequestCode = 30009; //查询手机风险数据请求码
    private final int billRequestCode = 30010; //查询信用卡账单数据请求码

    @InjectView(R.id.back)
    TextView mTvBack; //返回按钮
    @InjectView(R.id.center)
    TextView mTvCenter; //标题
    @InjectView(R.id.loan_classify_listview)
    AutoHeightListview mListview; //listview
    @InjectView(R.id.rl_binding_info)
    RelativeLayout mRlBindAll; //绑定按钮父布局
    @InjectView(R.id.view_banner)
    Banner viewBanner; //banner
    @InjectView(R.id.iv_bind_info)
    ImageView mIvBindInfo; //绑定按钮图片背景

    private ZXApplication application5 = null;
    private Activity activity = null;
    private Context context = null;

    /**
     * Replaced by each successful response. The click handlers and onActivityResult read the bind
     * type from it.
     */
    private LoanClassifyBean classifyBean = null;
    private LoanClassifyListAdapter listAdapter = null;
    /**
     * Set on every banner or list tap before the detail opens, so an OK result from that detail
     * reopens the same product.
     */
    private ProductMsgDetail selectedProduct = null; //当前用户选中的产品

    private String title = ""; //标题
    private String lexiconId = ""; //词库id
    private String channelCode = ""; //渠道code
    private String sceneCode = ""; //场景code

    /**
     * The full measured height of the bind layout, which is the end value of its grow animation.
     */
    private int bindLayoutHeight = 0; //绑定按钮父布局高度

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_classify;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        activity = this;
        context = this;
        application5 = (ZXApplication) activity.getApplication();

        //获取数据
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            lexiconId = getIntent().getStringExtra("lexiconId");
            channelCode = getIntent().getStringExtra("channelCode");
            sceneCode = getIntent().getStringExtra("sceneCode");
        }

        //显示标题
        mTvCenter.setText(title);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvBindInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind type must match a case exactly; any other value falls through with no
                // action.
                Account account = Utility.getAccount(activity);
                if (account != null) {
                    //统计故事：绑定指定数据
                    UACountUtil.trackEvent("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                    switch (classifyBean.getBindQueryConfigBO().getType()) {
                        case "CREDIT":
                            //打开绑定征信页面
                            showSearchDialog();
                            break;
                        case "SOCIAL":
                            //打开绑定社保页面
                            querySocialSecurity();
                            break;
                        case "ACCUMULATION":
                            //打开绑定公积金页面
                            queryAccumulationFund();
                            break;
                        case "PHONE":
                            //打开绑定手机风险页面
                            queryPhoneRisk();
                            break;
                        case "BILL":
                            //打开绑定信用卡账单页面
                            openBillsManage();
                            break;
                    }
                } else {
                    //先跳转登录界面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    switch (classifyBean.getBindQueryConfigBO().getType()) {
                        case "CREDIT":
                            //打开绑定征信页面
                            activity.startActivityForResult(intent, searchRequestCode);
                            break;
                        case "SOCIAL":
                            //打开绑定社保页面
                            activity.startActivityForResult(intent, socialRequestCode);
                            break;
                        case "ACCUMULATION":
                            //打开绑定公积金页面
                            activity.startActivityForResult(intent, accumulationRequestCode);
                            break;
                        case "PHONE":
                            //打开绑定手机风险页面
                            activity.startActivityForResult(intent, phoneRequestCode);
                            break;
                        case "BILL":
                            //打开绑定信用卡账单页面
                            activity.startActivityForResult(intent, billRequestCode);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without all three ids there is nothing to request, so neither the enter event nor the
        // fetch happens.
        if (TextUtils.isEmpty(lexiconId) || TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(sceneCode)) {
            return;
        }

        //集客故事
        UACountUtil.trackEvent("enter_page", "贷款主体页+" + lexiconId, "顶部贷款主题");

        // The list is fetched on every resume, so it and the bind button refresh after returning
        // from a detail, login or bind screen.
        requestClassifyList();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only lexiconId is required here, unlike the three-way check in onResume.
        if (TextUtils.isEmpty(lexiconId)) {
            return;
        }

        //集客故事
        UACountUtil.trackEvent("leave_page", "贷款主体页+" + lexiconId, "顶部贷款主题");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any view animation still attached to the two bind views when the screen is
        // destroyed.
        mRlBindAll.clearAnimation();
        mIvBindInfo.clearAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, and request codes without a case do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The detail returned OK, so the detail for selectedProduct is opened again, this
                // time without waiting for a result.
                case productRequestCode: //打开产品详情请求码
                    WealthUtil.openProductDetail(activity, selectedProduct);
                    break;
                case searchRequestCode: //查询征信数据请求码
                    //统计故事：绑定指定数据
                    UACountUtil.trackEvent("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                    showSearchDialog();
                    break;
                case socialRequestCode: //查询社保数据请求码
                    //统计故事：绑定指定数据
                    UACountUtil.trackEvent("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                    querySocialSecurity();
                    break;
                case accumulationRequestCode: //查询公积金数据请求码
                    //统计故事：绑定指定数据
                    UACountUtil.trackEvent("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                    queryAccumulationFund();
                    break;
                case phoneRequestCode: //查询手机风险数据请求码
                    //统计故事：绑定指定数据
                    UACountUtil.trackEvent("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                    queryPhoneRisk();
                    break;
                case billRequestCode: //查询信用卡账单数据请求码
                    //统计故事：绑定指定数据
                    UACountUtil.trackEvent("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                    openBillsManage();
                    break;
            }
        }
    }

    /**
     * 请求分类列表数据
     */
    private void requestClassifyList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("lexiconId", lexiconId);
        map.put("channelCode", channelCode);
        map.put("sceneCode", sceneCode);
        map.put("addLoanRateTag", "false");
        map.put("simpleFormat", "false");
        map.put("formatLimitAmount", "100000");
        map.put("location", application5.getCityNow());
        map.put("template", "CREDIT_INDEX_CORNER");
        // The response is parsed into classifyBean and rendered. The error callback is empty, so
        // any earlier data stays on screen.
        OkHttpClientUtils.getWithCallback(activity,
                "https://api.lender.example/mfabric/cspadve/product/queryClassifyList.json", map, true,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        classifyBean = JSONObject.parseObject(response, LoanClassifyBean.class);
                        showClassifyData();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * 显示分类数据
     */
    private void showClassifyData() {
        // A response that parses to null leaves the screen as it was.
        if (classifyBean == null) return;

        //显示banner
        initBanner();

        //初始化绑定按钮
        LoanClassifyBean.BindQueryConfigBOBean bindBtnBean = classifyBean.getBindQueryConfigBO();
        // The bind button shows only when the response has a bind config with a non-empty type;
        // otherwise its layout is hidden.
        if (bindBtnBean != null && !TextUtils.isEmpty(bindBtnBean.getType())) {
            int width = DensityUtils.getScreenWidth((Context) activity);
            // The image keeps a width to height ratio of 3.47; a 1080 px wide screen gives 1080 /
            // 3.47 = 311.2, truncated to 311 px.
            int height = (int) (width / 3.47);
            mIvBindInfo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            GlideUtils.loadImageWithPlaceholder(context, bindBtnBean.getIcon(), mIvBindInfo);

            //带动画效果的显示绑定按钮
            mRlBindAll.setVisibility(View.VISIBLE);

            // A MeasureSpec of 0 is UNSPECIFIED, so the layout reports its natural content height
            // before it has been laid out.
            mRlBindAll.measure(0, 0);
            bindLayoutHeight = mRlBindAll.getMeasuredHeight();

            // Rotation goes from 0 to 0, so the view never turns; the animator only drives the
            // interpolator below over 500 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRlBindAll, "rotation", 0f, 0f);
            animator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // From 10% of the elapsed time on, the layout height is set to that fraction
                    // of the measured height, so the panel grows open (e.g. 0.5 of 300 px gives
                    // 150 px). Input is returned unchanged, which keeps the timing linear.
                    if (input >= 0.1) {
                        ViewGroup.LayoutParams layoutParams = mRlBindAll.getLayoutParams();
                        layoutParams.height = (int) (bindLayoutHeight * input);
                        mRlBindAll.setLayoutParams(layoutParams);
                        mRlBindAll.setVisibility(View.VISIBLE);
                    }
                    return input;
                }
            });
            animator.setDuration(500);
            animator.start();
        } else {
            mRlBindAll.setVisibility(View.GONE);
        }

        //显示listview数据
        if (classifyBean.getProductMsgBOList() != null && classifyBean.getProductMsgBOList().size() > 0) {
            listAdapter = new LoanClassifyListAdapter(context, classifyBean.getProductMsgBOList(), R.layout.item_loan_view);
            mListview.setAdapter(listAdapter);

            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //获取选中的产品
                    selectedProduct = listAdapter.getItem(position);

                    //统计故事 1030711200000 贷款产品
                    String isVip = "none";
                    // member takes precedence over compensate when both flags are set. The label
                    // becomes the fourth part of the event, e.g. marking M, id 7, member, position
                    // 2 gives 1030711200000+M+7+member+2.
                    if (selectedProduct.isMember()) {
                        isVip = "member";
                    } else if (selectedProduct.isCompensate()) {
                        isVip = "compensate ";
                    }
                    UACountUtil.trackEvent("1030711200000+" + selectedProduct.getMarking() + "+" + selectedProduct.getId() + "+" + isVip + "+" + position, "", "贷款产品(12)");

                    // Opened for a result so that onActivityResult can reopen this product on OK.
                    WealthUtil.openProductDetailForResult(activity, selectedProduct, productRequestCode);
                }
            });
        }
    }

    /**
     * 初始化banenr
     */
    private void initBanner() {
        final List<ProductMsgDetail> adverts = classifyBean.getAdveMsgAssembleBOList();
        // Null entries are removed first, so a list holding only nulls hides the banner just like
        // an empty one.
        if (adverts != null) adverts.removeAll(Collections.singleton(null));
        if (adverts == null || adverts.size() == 0) {
            viewBanner.setVisibility(View.GONE);
            return;
        }

        int width = DensityUtils.getScreenWidth((Context) activity);
        // The height keeps a 3.11 ratio to screen width (1080 px gives 347 px), while the width
        // fills the parent.
        int height = (int) (width / 3.11);
        viewBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        viewBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //Glide 加载图片简单用法
                if (!TextUtils.isEmpty(path.toString())) {
                    GlideUtils.loadImageWithPlaceholder(context, path.toString(), imageView);
                }
            }
        });//设置图片加载器
        viewBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions follow urlList, which is built from adverts in the same order,
                // so the index picks the tapped advert.
                selectedProduct = adverts.get(position);

                //统计故事 1030711000000 banner
                UACountUtil.trackEvent("1030711000000+" + selectedProduct.getMarking() + "+" + selectedProduct.getId(), ConstantUA.LOAN_CLASSIFY_BANNER, "banner（多个）(10)");

                WealthUtil.openProductDetailForResult(context, selectedProduct, productRequestCode);
            }
        });
        viewBanner.setBannerStyle(1);
        viewBanner.setIndicatorGravity(6);
        // A single advert is shown without auto-play.
        if (adverts.size() == 1) {
            viewBanner.isAutoPlay(false);//设置是否允许自动轮播
        }
        //设置图片集合
        List<String> urlList = new ArrayList<>();
        // URLs are added in advert order so that banner positions stay aligned with adverts.
        for (int i = 0, n = adverts.size(); i < n; i++) {
            ProductMsgDetail productBean = adverts.get(i);
            if (productBean == null) return;

            urlList.add(productBean.getLogo());
        }
        viewBanner.setImages(urlList);
        viewBanner.setDelayTime(3000);//设置轮播加载时间间隔
        viewBanner.start();//banner设置方法全部调用完毕后最后调用
    }

    /**
     * 显示征信查询
     */
    private void showSearchDialog() {
        SearchZXDialog dialog = new SearchZXDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 查询社保信息
     */
    private void querySocialSecurity() {
        // Needs a logged-in account, as do the accumulation and phone actions. Each is reached
        // only after an account check in the click handler or after an OK login result.
        Account account = Utility.getAccount(context);
        SheBaoManager.setUserId(account.getUserId());
        SheBaoManager.getInstance().open(activity, "", "", "", "");
    }

    /**
     * 查询公积金信息
     */
    private void queryAccumulationFund() {
        Account account = Utility.getAccount(context);
        GJJWebManager.getInstance().setUserId(account.getUserId());
        GJJWebManager.getInstance().open(activity, "", "", "", "");
    }

    /**
     * 查询手机风险信息
     */
    private void queryPhoneRisk() {
        //先看有没有输入手机号码
        String phone = application5.getAccountIdPhoneRisk();
        // A phone number already stored on the application is preferred; the account's phone is
        // used only when that one is empty.
        if (TextUtils.isEmpty(phone)) {
            phone = Utility.getAccount(context).getPhone();
        }
        MobileRiskManager.getInstance().setUserId(Utility.getAccount(context).getUserId());
        MobileRiskManager.getInstance().setPhone(phone);
        MobileRiskManager.getInstance().open(activity, "", "", "", "");
    }

    /**
     * 打开信用卡账单管理界面
     */
    private void openBillsManage() {
        // Unlike the other bind actions, this one sets no user id before opening its screen.
        openActivity(BillsManageActivity.class);
    }
}
