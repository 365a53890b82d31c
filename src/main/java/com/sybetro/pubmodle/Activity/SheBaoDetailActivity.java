package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Adapter.SBHistoryDetailAdapter;
import com.sybetro.pubmodle.Model.SBDetail;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.views.view.XListView;
import com.sybetro.pubmodle.View.BaseActivity;

import java.util.List;

/**
 * 社保相关-社保明细（ssd_activity_sb_history_detail.xml）
 */

public class SheBaoDetailActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    XListView lvDetail;
    private Context mContext;
    private List<SBDetail> sbDetailList;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_sb_history_detail;
    }

    @Override
    protected void initData() {
        mContext=SheBaoDetailActivity.this;
        setfindview();
        setListener();
        setInitData();
    }

    private void setfindview(){
        imgBack=(ImageView)findViewById(R.id.back);
        tvTitle=(TextView)findViewById(R.id.center);
        lvDetail=(XListView)findViewById(R.id.lv_detail);
    }
    private void setListener(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void setInitData(){
        tvTitle.setText("明细");
        lvDetail.setPullRefreshEnable(false);
        lvDetail.setPullLoadEnable(false);
        sbDetailList= (List<SBDetail>) getIntent().getSerializableExtra("detaillist");
        SBHistoryDetailAdapter adapter=new SBHistoryDetailAdapter(mContext,sbDetailList);
        lvDetail.setAdapter(adapter);
    }
}
