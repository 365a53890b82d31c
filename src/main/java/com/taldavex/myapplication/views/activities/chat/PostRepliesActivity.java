/*
 * Shows a post with its paged replies in a pull-to-refresh list, and lets the user start a reply.
 * A nonzero bbsId extra makes the screen fetch everything from the server. Otherwise the post and
 * a first page of replies arrive as serializable extras. Refresh, load more and new intents all
 * call loadReplies, with the post's id when known and bbsId otherwise. Its callback shares the
 * refreshing, page and totalPages fields with the list listeners. Back handling sends push-opened
 * screens to WelcomActivity.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.PostReply;
import com.taldavex.myapplication.models.bean.output.PostReplyOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.chat.adapter.PostRepliesAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子的回复列表
 */
public class PostRepliesActivity extends BaseMainFActivity implements
		XListView.IXListViewListener {

    @InjectView(R.id.listview)XListView listView;
    @InjectView(R.id.center)TextView titleTextView;

	private PostRepliesAdapter adapter;
	private List<PostReply> replies;
	/**
	 * The reply page passed in by the caller; only used when bbsId is 0.
	 */
	private PostReplyOutput output;
	private int page = 1;
	private int totalPages;
	private boolean refreshing = true;
	/**
	 * Read from the isBack extra; goBack uses it together with bbsId.
	 */
	private boolean fromBack;//是否来源于回退
	private Post post;
	private int bbsId; //验证是否为推送消息过来的
	private Context context;
	private String titleText = "详情";

	@Override
	protected int getLayoutId() {
		return R.layout.post_activity_reply;
	}

	@Override
	protected void initViews() {
		bbsId = getIntent().getIntExtra("bbsId", 0);
		fromBack = getIntent().getBooleanExtra("isBack", false); //判断是否返回到Welcom activity
		context = this;
		// In this branch post stays null until a response carries bbsInfo. Until then refresh,
		// load more, reply and onNewIntent use bbsId.
		if(bbsId != 0){
			replies = new ArrayList<PostReply>();
			loadReplies(bbsId, 1);
		}else{
			post = (Post) (getIntent().getSerializableExtra("post"));
			output = (PostReplyOutput) (getIntent()
					.getSerializableExtra("output"));
			// The adapter and later appends share this list, so a refresh clears the same rows the
			// caller passed in.
			replies = output.getDataRows();
			totalPages = output.getAllPage();
			// The output's bbsInfo, when present, wins over the post extra.
			if(output.getBbsInfo() != null){
				post = output.getBbsInfo();
			}
			adapter = new PostRepliesAdapter(this, post, replies);
			listView.setAdapter(adapter);
		}
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		titleTextView.setText(titleText);
	}

    @OnClick(R.id.back)
    public void clickBack(){
        goBack();
    }

    @OnClick(R.id.layout_reply)
    public void clickReply(){
        ZXApplication zxApp = (ZXApplication) getApplicationContext();
        Utility.getAccount(context).getPhone();
        Intent intent = new Intent();
        // A bound account goes straight to SubmitReplyActivity with the target in extras. An
        // unbound one is sent to BindMobileActivity, with the origin, post id and pId kept on the
        // application object instead of in the intent.
        if(zxApp.isBindMobile()){ //判断是否绑定过
            intent.setClass(this, SubmitReplyActivity.class);
            intent.putExtra("bbsId", post != null ? post.getId() : bbsId);
            intent.putExtra("pId", 0);
        }else{
            zxApp.setBindMobileFrom("postReply");
            zxApp.setBbsId(post != null ? post.getId() : bbsId);
            zxApp.setpId(0);
            intent.setClass(this, BindMobileActivity.class);
            intent.putExtra("canuse", false);
        }
        startActivity(intent);
    }

	@Override
	public void onRefresh() {
		refreshing = true;
		loadReplies(post != null ? post.getId() : bbsId, 1);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		int curpage = page + 1;
		// Same paging rule as the message list: with totalPages 2, a load more at page 2 only
		// shows the toast.
		if (curpage <= totalPages) {
			page = curpage;
			loadReplies(post != null ? post.getId() : bbsId, page);
		} else {
			ToastUtil.show2(this, "亲，没有更多数据了！");
			finishLoading();
		}
	}

	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	/**
	 * The bbsId parameter shadows the field; callers pass the post's id once it is known.
	 */
	protected void loadReplies(int bbsId, int page) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("e.ID", bbsId); // bbsId
		params.put("paging.curPage", page); // 页码

		HttpUtil.getBbs(this, "/zxbbs/getBbsRepliesById.action", params, true,
				new UpdateDataInterface(){
                    @Override
                    public void onDataUpdated(Object resultObj) {
                        Gson gson = new Gson();
                        PostReplyOutput output = gson.fromJson(resultObj.toString(),
                                PostReplyOutput.class);
                        // Updating post even when no rows come back lets later refreshes and
                        // replies use the server's post id.
                        if(output.getBbsInfo() != null){
                            post = output.getBbsInfo();
                        }
                        // Unlike the message list, an empty response leaves the current list and
                        // adapter untouched.
                        if (output.getDataRows() != null
                                && output.getDataRows().size() > 0) {
                            // In the bbsId start path the adapter exists only after this branch
                            // has run once, because the initial refreshing is true.
                            if (refreshing) {
                                PostRepliesActivity.this.page = 1;
                                replies.clear();
                                adapter = new PostRepliesAdapter(PostRepliesActivity.this, post,
                                        replies);
                                listView.setAdapter(adapter);
                            }
                            replies.addAll(output.getDataRows());
                            totalPages = output.getAllPage();
                            adapter.notifyDataSetChanged();
                        }
                        finishLoading();
                    }
                });
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			boolean flag = intent.getBooleanExtra("flag", false);
			// Reloads from page 1 only when SubmitReplyActivity reports a posted reply through the
			// flag extra.
			if (flag) {
				refreshing = true;
				loadReplies(post != null ? post.getId() : bbsId, 1);
			}
		}
		Log.d("PostRepliesActivity", "onNewIntent");
	}

	// 覆盖设备的返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down is handled here; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goBack(){
        Log.d("PostRepliesActivity","==jpushBbsId=="+bbsId);
        // Both conditions are needed: only a screen opened with a bbsId and the isBack extra goes
        // to WelcomActivity and finishes. Every other screen just closes.
        if (bbsId != 0 && fromBack) { //判断是否为通知推送过来的
            startActivity(new Intent(this,WelcomActivity.class));
            finish();
        }else{
            closeWithAnimation();
        }
    }
}
