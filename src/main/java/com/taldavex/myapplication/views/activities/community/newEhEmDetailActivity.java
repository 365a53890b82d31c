package com.taldavex.myapplication.views.activities.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.BbsInfo;
import com.taldavex.myapplication.models.bean.output.EhemDetailOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.community.Adapter.AskDetailsPhotoAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.EhemOneAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

/**
 * The community post a reply reminder (push "bbsid") opens: the post, then its replies with their pictures
 * and answers. Replying, to the post or to a reply, opens newEhemAskActivity (text with photos), and the
 * list reloads on return. While the post takes no replies ("timeStamp" above 0) a reply shows "timeMsg".
 */
public class newEhEmDetailActivity extends BaseActivity {

    private String bbsId;
    private boolean isBack;
    private EhemDetailOutput output;
    private EhemOneAdapter replyAdapter;
    private TextView titleText, contentText, nameText, timeText;
    private NoScrollListView photoList;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply tapped in the list: its replyid (and replytwoid for an answer), userId and nickname.
            openReply(msg.getData());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ehem_detail;
    }

    @Override
    protected void initViews() {
        bbsId = getIntent().getStringExtra("bbsid");
        isBack = getIntent().getBooleanExtra("isBack", false);
        ((TextView) findViewById(R.id.center)).setText("帖子详情");
        View head = LayoutInflater.from(this).inflate(R.layout.ask_detail_head, null);
        titleText = (TextView) head.findViewById(R.id.tv_ask_title);
        contentText = (TextView) head.findViewById(R.id.tv_ask_content);
        nameText = (TextView) head.findViewById(R.id.tv_ask_name);
        timeText = (TextView) head.findViewById(R.id.tv_ask_time);
        photoList = (NoScrollListView) head.findViewById(R.id.lv_ask_photos);
        ListView replyList = (ListView) findViewById(R.id.lv_ehem_replies);
        replyList.addHeaderView(head);
        replyAdapter = new EhemOneAdapter(this, handler);
        replyList.setAdapter(replyAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_ehem_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReply(new Bundle());
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bbsId", bbsId);
        if (Utility.getAccount(this) != null) {
            params.put("userId", Utility.getAccount(this).getUserId());
        }
        HttpUtil.getBbs(this, "zxbbs/community/getBbsDetail.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                EhemDetailOutput detail = GsonUtil.fromJson(data.toString(), EhemDetailOutput.class);
                if (detail.getCode() != 0) {
                    ToastUtil.show2(newEhEmDetailActivity.this, detail.getMsg());
                    return;
                }
                output = detail;
                BbsInfo bbs = detail.getBbsInfo();
                titleText.setText(bbs.getTitle());
                contentText.setText(bbs.getContent());
                nameText.setText(bbs.getNickName());
                timeText.setText(bbs.getSendTime());
                if (bbs.getPictureList() != null) {
                    AskDetailsPhotoAdapter photoAdapter = new AskDetailsPhotoAdapter(newEhEmDetailActivity.this);
                    photoAdapter.setListView(photoList);
                    photoAdapter.setImageUrls(bbs.getPictureList());
                    photoList.setAdapter(photoAdapter);
                }
                replyAdapter.setData(detail.getArray(), detail.getTimeStamp(), detail.getTimeMsg());
            }
        });
    }

    private void openReply(Bundle replyTo) {
        if (output == null) {
            return;
        }
        if (output.getTimeStamp() > 0) {
            ToastUtil.showToast(this, output.getTimeMsg());
            return;
        }
        Intent intent = new Intent(this, newEhemAskActivity.class);
        intent.putExtras(replyTo);
        intent.putExtra("bbsId", Integer.parseInt(bbsId));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            loadDetail();
        }
    }

    @Override
    public void onBackPressed() {
        if (isBack) {
            startActivity(new Intent(this, WelcomActivity.class));
        }
        finish();
    }
}
