package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.Output.SBValideCodeOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 社保相关-添加社保账户（ssd_activity_add_shebao.xml）
 */

public class AddSheBaoActivity extends BaseActivity {
    ImageView imgBack,imgValidCode;
    TextView tvTitle,tvCity;
    LinearLayout llHelp,llChoseCity;
    EditText etUserName,etPassWord,etValidCode;
    private Context mContext;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_add_shebao;
    }

    @Override
    protected void initData() {
        mContext=AddSheBaoActivity.this;
        setfindview();
        setListener();
        setInitData();
    }

    private void setfindview(){
        imgBack=(ImageView)findViewById(R.id.back);
        tvTitle=(TextView)findViewById(R.id.center);
        llHelp=(LinearLayout)findViewById(R.id.ll_help);
        llChoseCity=(LinearLayout)findViewById(R.id.ll_chose_city);
        tvCity=(TextView)findViewById(R.id.tv_city);
        etUserName=(EditText)findViewById(R.id.et_user_name);
        etPassWord=(EditText)findViewById(R.id.et_password);
        etValidCode=(EditText)findViewById(R.id.et_validcode);
        imgValidCode=(ImageView)findViewById(R.id.img_validcode);
    }
    private void setInitData(){
        tvTitle.setText("登录");
    }
    private void setListener(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llChoseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,ChoseCityActivity.class);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                if(resultCode==11){
                    SheBaoCity city= (SheBaoCity) data.getSerializableExtra("city");
                    if(city!=null){
                        tvCity.setText(city.getName());
                        getValideCode(city.getCode());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     *  根据地区code，获取验证码
     */
    private void getValideCode(String citycode) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("cityCode",citycode);
        HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_VALIDECODE, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                SBValideCodeOutput output=new Gson().fromJson(o.toString(),SBValideCodeOutput.class);
                if(!output.getFlag()){
                    ToastUtil.show(mContext,output.getMsg());
                }
            }
        });
    }
}
