package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.Output.IsRefreshOutput;
import com.sybetro.pubmodle.Model.Output.ProductDetailOutput;
import com.sybetro.pubmodle.Model.Output.SBinfoOutput;
import com.sybetro.pubmodle.Model.Output.SwitchSBOutput;
import com.sybetro.pubmodle.Model.ProductDetailBean;
import com.sybetro.pubmodle.Model.SheBaoBrief;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.Receiver.LoginReceiver;
import com.sybetro.pubmodle.Receiver.LoginReceiverInterface;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.information.LoanMoneyAndTimeActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.sybetro.pubmodle.utils.UnitUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情
 */
public class ActivityProductDetail extends BaseActivity {
    public static ActivityProductDetail instance = null;

    private Context mContext;
    private ImageView imgBack;
    private TextView tvSubmit,tvTitle,tvMinAmount,tvMaxAmount,tvMinUnit,tvMaxUnit,tvRateValue;
    private TextView tvRateType,tvTerm,tvLeftRate,tvMinPayment,tvSbName,tvSbCity,tvSwitch;
    private TextView tvNotCanApply,tvAddSheBao,tvTermType;
    private RelativeLayout rlQuestion,rlHasNameCity;
    private LinearLayout llCanApply;
    private String productid,productname,cityname,realname,citycode="",session_token="";
    private String url,refresh="false";
    private BridgeWebView webViewRules;//阅读规则
    private ProductDetailBean productDetailBean;
    private SSDManager ssdManager;
    private boolean isCanApply;
    private LoginReceiver messageReceiver;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_product_detail;
    }

    @Override
    protected void initData() {
        ssdManager = SSDManager.getInstance();
        instance = this;
        mContext = ActivityProductDetail.this;
        productid=getIntent().getStringExtra("productid");
        productname=getIntent().getStringExtra("producename");
        setfindview();
        setListener();
        setInitData();
        setBallHead("");
        getReciver();
        webViewRules.registerHandler("getContentHeight", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("getContentHeight", "handler = goWeb, data from web = " + data);
                try {
                    JSONObject object=new JSONObject(data);
                    float contentHeight= (float) object.getDouble("contentHeight");
                    float px = UnitUtil.dp2Px(mContext,contentHeight);
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,(int)px);
                    webViewRules.setLayoutParams(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setfindview() {
        imgBack= (ImageView) findViewById(R.id.back);
        tvTitle= (TextView) findViewById(R.id.center);
        tvMinAmount=(TextView)findViewById(R.id.tv_amount_min);
        tvMaxAmount=(TextView)findViewById(R.id.tv_amount_max);
        tvMinUnit= (TextView) findViewById(R.id.tv_amount_min_unit);
        tvMaxUnit=(TextView)findViewById(R.id.tv_tv_amount_max_unit);
        tvRateValue=(TextView)findViewById(R.id.tv_rate_value);
        tvRateType=(TextView)findViewById(R.id.tv_rate_type);
        tvTerm=(TextView)findViewById(R.id.tv_term);
        tvLeftRate=(TextView)findViewById(R.id.tv_left_rate);
        tvMinPayment=(TextView)findViewById(R.id.tv_min_payment);
        tvSbName=(TextView)findViewById(R.id.tv_sb_name);
        tvSbCity=(TextView)findViewById(R.id.tv_sb_city);
        tvSwitch= (TextView) findViewById(R.id.tv_switch_sb);
        tvSubmit= (TextView) findViewById(R.id.tv_submit);
        webViewRules=(BridgeWebView)findViewById(R.id.web_rules);
        rlQuestion= (RelativeLayout) findViewById(R.id.rl_question);
        llCanApply= (LinearLayout) findViewById(R.id.ll_can_apply);
        tvNotCanApply= (TextView) findViewById(R.id.tv_not_can_apply);
        rlHasNameCity= (RelativeLayout) findViewById(R.id.rl_has_name_city);
        tvAddSheBao= (TextView) findViewById(R.id.tv_add_shebao);
        tvTermType= (TextView) findViewById(R.id.tv_term_type);
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,SSDWebViewActivity.class);
                intent.putExtra("title","常见问题");
                intent.putExtra("url", ConstantURL.Question);
                startActivity(intent);
                Commit.AgentControl(mContext,"CPXIANGQING-ckcjwenti");
            }
        });
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> map=new HashMap<>();
                map.put("uid",ssdManager.getUserId());
                map.put("appid",ssdManager.getAppId());
                map.put("secret",ssdManager.getSign());
                HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_ALL, map, true, new UpdateDataInterface() {
                    @Override
                    public void updateData(Object o) {
                        SwitchSBOutput output=new Gson().fromJson(o.toString(),SwitchSBOutput.class);
                        if(output.getFlag()){
                            Commit.AgentControl(mContext,"CPXIANGQING-qiehuanzh");
                            Intent intent=new Intent(mContext,SwitchSheBaoActivity.class);
                            intent.putExtra("alllist", (Serializable) output.getDataRows());
                            intent.putExtra("accountid",ssdManager.getSbAccountId());
                            startActivity(intent);
                        }else {
                            ToastUtil.show(mContext,output.getMsg());
                        }
                    }
                });

            }
        });
        tvAddSheBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SSDWebViewActivity.class);
                String uid=ssdManager.getUserId();
                String appid=ssdManager.getAppId();
                String secret=ssdManager.getSign();
                String loginUrl = ConstantURL.SHEBAO_LOGIN +"uid=" + uid + "&appid=" + appid + "&secret=" + secret;
                intent.putExtra("title","登录");
                intent.putExtra("url",loginUrl);
                startActivityForResult(intent,1);
                Commit.AgentControl(mContext,"CPXIANGQING-zhongjian-tianjiazh");
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(url)){
                    if(isCanApply){
                        Commit.AgentControl(mContext,"CPXIANGQING-shenqing");
                        Intent intent=new Intent(mContext,LoanMoneyAndTimeActivity.class);
                        intent.putExtra("productid",productid);
                        intent.putExtra("productDetailBean",productDetailBean);
                        intent.putExtra("rate",tvRateValue.getText().toString());
                        startActivity(intent);
                    }
                }else {
                    Intent intent=new Intent(mContext,SSDWebViewActivity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("title",productname);
                    startActivity(intent);
                    Commit.AgentControl(mContext,"CPXIANGQING-chakanjindu");
                }

            }
        });
    }

    private void getReciver() {
        messageReceiver =new LoginReceiver(new LoginReceiverInterface() {
            @Override
            public void setLoginType(Object o) {
                Intent intent= (Intent) o;
                String accountid=intent.getStringExtra("accountid");
                String imgcode=intent.getStringExtra("imgCode");
                session_token=intent.getStringExtra("session_token");
                refresh=intent.getStringExtra("refresh");
                ssdManager.setSbAccountId(accountid);
                setBallHead(imgcode);
            }
        });
        IntentFilter filter=new IntentFilter("com.sybetro.message");
        // RECEIVER_NOT_EXPORTED exists from API 33. It limits delivery to broadcasts sent from
        // inside this app. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }
    }

    private void setInitData() {
        tvTitle.setText(productname);
    }

    /**
     *  每次进入详情页，刷新标志，判断是否有社保账户信息
     */
    private void setBallHead(final String imgcode){
        HashMap<String,Object> map=new HashMap<>();
        map.put("uid",ssdManager.getUserId());
        map.put("appid",ssdManager.getAppId());
        map.put("secret",ssdManager.getSign());
        HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_REFRESH, map, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                IsRefreshOutput output=new Gson().fromJson(o.toString(),IsRefreshOutput.class);
                if(output.getFlag()){
                    citycode=output.getCity_code();
                    if(!TextUtils.isEmpty(citycode)){
                        if("true".equals(refresh)){
                            getSBinfo(refresh,imgcode,session_token);
                        }else {
                            getSBinfo(output.getIsRefresh(),imgcode,session_token);
                        }
                    }else {
                        getProduceDetail();
                    }
                }else {
                    ToastUtil.show(mContext,output.getMsg());
                }
            }
        });
    }

    /**
     *  结果页返回值，是否有社保账户信息
     * @param session_token
     */
    private void getSBinfo(String isrefresh,String imgcode,String session_token){
        HashMap<String,Object> map=new HashMap<>();
        map.put("uid",ssdManager.getUserId());
        map.put("appid",ssdManager.getAppId());
        map.put("secret",ssdManager.getSign());
        map.put("city_code",citycode);
        if(!TextUtils.isEmpty(ssdManager.getSbAccountId())){
            map.put("accountId",ssdManager.getSbAccountId());
        }
        if(!TextUtils.isEmpty(imgcode)){
            map.put("imagecode",imgcode);
        }
        if(!TextUtils.isEmpty(session_token)){
            map.put("session_token",session_token);
        }
        map.put("isRefresh",isrefresh);
        HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_INFO, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                SBinfoOutput output=new Gson().fromJson(o.toString(),SBinfoOutput.class);
                if(output.getFlag()){
                    ssdManager.setSbAccountId(output.getAccountId());
                    SheBaoBrief brief=new Gson().fromJson(output.getBrief(),SheBaoBrief.class);
                    cityname=brief.getCityName();
                    realname=brief.getName();
                    getProduceDetail();
                }else {
                    ToastUtil.show(mContext,output.getMsg());
                }
            }
        });
    }

    /**
     * 获取产品详情
     */
    private void getProduceDetail() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("appId",ssdManager.getUserId());
        if (!TextUtils.isEmpty(ssdManager.getSbAccountId())) {
            map.put("securityId",ssdManager.getSbAccountId());
        }else {
            map.put("securityId","0");
        }
        map.put("productId", productid);
        if(!TextUtils.isEmpty(ssdManager.getLocationCity())){
            map.put("cityName", ssdManager.getLocationCity());
        }else {
            map.put("cityName","定位");
        }
        HttpUtil.baseGet(mContext,ConstantURL.PRODUCE_DETAIL,map,true,new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                ProductDetailOutput output = GsonUtil.getClass(o.toString(),ProductDetailOutput.class);
                if(output.getFlag()){
                    isCanApply=output.isCanApply();
                    url=output.getUrl();
                    if(TextUtils.isEmpty(url)){
                        if(output.isCanApply()){
                            llCanApply.setVisibility(View.VISIBLE);
                            tvNotCanApply.setVisibility(View.GONE);
                            tvMinAmount.setText(output.getLoan().getAmountMin());
                            tvMaxAmount.setText(output.getLoan().getAmountMax());
                            tvMinUnit.setText(output.getLoan().getAmountUnit());
                            tvMaxUnit.setText(output.getLoan().getAmountUnit());
                            tvSubmit.setBackgroundResource(R.color.main_blue);
                            tvSubmit.setText("立即申请");
                            tvSubmit.setTextSize(14);
                        }else {
                            tvNotCanApply.setVisibility(View.VISIBLE);
                            llCanApply.setVisibility(View.GONE);
                            tvNotCanApply.setText(output.getRefuseReason());
                            tvSubmit.setBackgroundResource(R.color.home_cut_off);
                            tvSubmit.setText(output.getReasonDetail());
                            tvSubmit.setTextSize(11);
                        }
                    }else {
                            tvSubmit.setBackgroundResource(R.color.main_blue);
                            tvSubmit.setText("查看进度");
                            tvSubmit.setTextSize(14);
                    }
                    productDetailBean=output.getLoan();
                    tvRateValue.setText(output.getLoan().getRateValue());
                    tvRateType.setText(output.getLoan().getRateType());
                    tvTerm.setText(output.getLoan().getTermValue());
                    tvTermType.setText(output.getLoan().getTermType());
                    tvLeftRate.setText(output.getLoan().getDataLeft());
                    tvMinPayment.setText(output.getLoan().getDataRight());
                    if(!TextUtils.isEmpty(ssdManager.getSbAccountId())){
                        rlHasNameCity.setVisibility(View.VISIBLE);
                        tvAddSheBao.setVisibility(View.GONE);
                        tvSbName.setText(realname);
                        if(cityname==null){
                            cityname="";
                        }else if(!cityname.contains("市")){
                            cityname=cityname+"市";
                        }
                        cityname+="社保";
                        tvSbCity.setText(cityname);
                    }else {
                        rlHasNameCity.setVisibility(View.GONE);
                        tvAddSheBao.setVisibility(View.VISIBLE);
                    }
                    webViewRules.loadUrl(ConstantURL.PRODUCT_RULES);
                }else {
                    ToastUtil.show(mContext,output.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(messageReceiver);
        if (instance == this) {
            instance = null;
        }
    }
}
