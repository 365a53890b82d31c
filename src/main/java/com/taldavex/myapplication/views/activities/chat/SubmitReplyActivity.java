/*
 * Collects reply text and posts it to the bbs add-reply endpoint. The post id, pId, reply user id
 * and origin come from the launching intent. Submit and cancel each have two views, both routed
 * through one click handler. Every exit goes through returnToList, which starts the originating
 * list screen and passes replied as the flag extra. The message list and the replies screen both
 * read that flag to reload.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交回复
 */
public class SubmitReplyActivity extends BaseMainFActivity implements View.OnClickListener {

	private EditText replyContent;
	private TextView backView,titleTextView,nextView,submitView,cancelView;
	private String content;
	/**
	 * Intent extras default to 0 when absent and are sent to the server unchanged.
	 */
	private int bbsId, pId, replyUserId;
	/**
	 * The origin tag; only "postMessage" selects the message list, and anything else, including
	 * null, returns to the replies screen.
	 */
	private String from;
	private ZXApplication app;
	/**
	 * Becomes true only after the server answers with code 0, so leaving without a successful post
	 * tells the list not to reload.
	 */
	private boolean replied = false;
	private Context context;
	private String titleText = "回复";

	@Override
	protected int getLayoutId() {
		return R.layout.post_activity_submit_reply;
	}

	@Override
	protected void initViews() {
		app = (ZXApplication) getApplication();
		context = this;
		bbsId = getIntent().getIntExtra("bbsId", 0);
		pId = getIntent().getIntExtra("pId", 0);
		replyUserId = getIntent().getIntExtra("replyUserId", 0);
		from = getIntent().getStringExtra("from");
		replyContent = (EditText) findViewById(R.id.post_reply_content);
		backView = (TextView) findViewById(R.id.back);
		titleTextView = (TextView) findViewById(R.id.center);
		nextView = (TextView) findViewById(R.id.goNext);
		submitView = (TextView) findViewById(R.id.submit);
		cancelView = (TextView) findViewById(R.id.cancel);

		titleTextView.setText(titleText);
		nextView.setText("提交");
		backView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.submit:
            case R.id.goNext :
                // Trimming makes whitespace-only input count as empty, so it gets the prompt toast
                // instead of a request.
                content = replyContent.getEditableText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    submitReply();
                } else {
                    ToastUtil.show2(this, "请输入回复内容");
                }
                break;
            case R.id.cancel:
            case R.id.back:
                returnToList();
                break;
            default:break;
        }
	}

	private void returnToList() {
		Intent intent = new Intent();
		Class<?> cls = PostRepliesActivity.class;
		// The constant is on the left so a null from extra works without a null check.
		if("postMessage".equals(from)){
			cls = PostMessageListActivity.class;
		}
		intent.setClass(this, cls);
		intent.putExtra("flag", replied);
		startActivity(intent);
		// Applies the slide-to-right animation pair to the switch back to the list.
		overridePendingTransition(R.anim.slide_to_right_enter,
				R.anim.slide_to_right_back);
	}

	// 提交回复
	private void submitReply() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Utility.getAccount(this.context).getUserId()); // userId
		params.put("nickName", "");
		params.put("pid", pId);
		params.put("content", content);
		params.put("bbsId", bbsId);
		params.put("replyUserId", replyUserId);

		HttpUtil.postBbs(this, "/zxbbs/addReply4Bbs.action", params, true,
				new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object resultObj) {
						try {
							JSONObject jsonObject = new JSONObject(resultObj.toString());
							// A missing code or msg key throws JSONException, which is only
							// printed; the user sees no toast in that case.
							int code = jsonObject.getInt("code");
							String msg = jsonObject.getString("msg");

							if (code == 0) {
								ToastUtil.show2(SubmitReplyActivity.this,msg);
								// Set before returnToList so the started list receives flag true
								// and reloads.
								replied = true;
								returnToList();
								// Clearing the text after navigating means the field is empty if
								// this screen is shown again.
								replyContent.setText("");
							} else {
								ToastUtil.show2(SubmitReplyActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 覆盖设备的返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key event, repeats included, goes to returnToList instead of the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
