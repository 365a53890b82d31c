package com.taldavex.myapplication.views.activities.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.CommunityList;
import com.taldavex.myapplication.models.bean.ReplyOneList;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.community.Adapter.AskCommentOneAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.AskDetailsPhotoAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.UserLabelAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.wangyal.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * A post of the older community (问答) with its replies: the post's title, author, time, labels, text and
 * pictures, then the replies (newest floor first) with their answers. The box at the bottom replies to the
 * post, or to the reply or answer last tapped. Opened with the post's "bbsId"; "isBack" (a push opened it
 * while the app was in the background) makes the back key start the app.
 */
public class newAskActivity extends BaseActivity {

    private int bbsId;
    private boolean isBack;
    private TextView titleText, contentText, nameText, timeText;
    private EditText replyInput;
    private AskCommentOneAdapter replyAdapter;
    private UserLabelAdapter labelAdapter;
    private AskDetailsPhotoAdapter photoAdapter;
    private NoScrollListView photoList;
    /** The reply being answered (0: the post), its answer (0: none) and the user answered. */
    private int replyId, replyTwoId, atUserId;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            replyId = data.getInt("replyid");
            replyTwoId = msg.what == 1 ? data.getInt("replytwoid") : 0;
            atUserId = data.getInt("userId");
            replyInput.setHint("回复 " + data.getString("nickname"));
            replyInput.requestFocus();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_detail;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        bbsId = extras == null ? 0 : extras.getInt("bbsId");
        isBack = getIntent().getBooleanExtra("isBack", false);
        ((TextView) findViewById(R.id.center)).setText("问答详情");
        View head = LayoutInflater.from(this).inflate(R.layout.ask_detail_head, null);
        titleText = (TextView) head.findViewById(R.id.tv_ask_title);
        contentText = (TextView) head.findViewById(R.id.tv_ask_content);
        nameText = (TextView) head.findViewById(R.id.tv_ask_name);
        timeText = (TextView) head.findViewById(R.id.tv_ask_time);
        labelAdapter = new UserLabelAdapter(this);
        ((NoScrollGridView) head.findViewById(R.id.gv_ask_labels)).setAdapter(labelAdapter);
        photoList = (NoScrollListView) head.findViewById(R.id.lv_ask_photos);
        ListView replyList = (ListView) findViewById(R.id.lv_ask_replies);
        replyList.addHeaderView(head);
        replyAdapter = new AskCommentOneAdapter(this, handler);
        replyList.setAdapter(replyAdapter);
        replyInput = (EditText) findViewById(R.id.et_ask_reply);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_ask_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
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
                try {
                    JSONObject json = new JSONObject(data.toString());
                    if (json.optInt("code", -1) != 0) {
                        ToastUtil.show2(newAskActivity.this, json.optString("msg"));
                        return;
                    }
                    CommunityList bbs = GsonUtil.fromJson(json.getJSONObject("bbsInfo").toString(), CommunityList.class);
                    List<ReplyOneList> replies = new Gson().fromJson(json.getJSONArray("array").toString(),
                            new TypeToken<List<ReplyOneList>>() {
                            }.getType());
                    bindPost(bbs);
                    replyAdapter.setData(replies, replies.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindPost(CommunityList bbs) {
        titleText.setText(bbs.getTitle());
        contentText.setText(bbs.getContent());
        nameText.setText(bbs.getNickName());
        timeText.setText(bbs.getSendTime());
        labelAdapter.setLabels(bbs.getLabelList());
        if (bbs.getPictureList() != null) {
            photoAdapter = new AskDetailsPhotoAdapter(this);
            photoAdapter.setListView(photoList);
            photoAdapter.setImageUrls(bbs.getPictureList());
            photoList.setAdapter(photoAdapter);
        }
    }

    private void sendReply() {
        if (Utility.getAccount(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String content = replyInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入回复内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("bbsId", bbsId);
        params.put("userId", Utility.getAccount(this).getUserId());
        params.put("content", content);
        if (replyId != 0) {
            params.put("replyId", replyId);
            params.put("replyTwoId", replyTwoId);
            params.put("atUserId", atUserId);
        }
        HttpUtil.postBbs(this, "zxbbs/communityReply/reply.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                BaseTowOutput output = GsonUtil.fromJson(data.toString(), BaseTowOutput.class);
                ToastUtil.show2(newAskActivity.this, output.getMsg());
                if (output.getCode() == 0) {
                    replyInput.setText("");
                    replyInput.setHint("回复楼主");
                    replyId = 0;
                    loadDetail();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isBack) {
            startActivity(new Intent(this, WelcomActivity.class));
        }
        finish();
    }
}
