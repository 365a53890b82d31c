/*
 * Shows the current user's reply messages in a pull-to-refresh list, fetched page by page from the
 * bbs replies endpoint. The refresh, load-more and new-intent paths all funnel into loadPage. Its
 * callback uses the shared refreshing flag to either rebuild the adapter from scratch or append to
 * the same messages list. The shared page and totalPages fields decide whether another page
 * exists. On startup the screen also hides the message indicators held by the application object.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.PostMessage;
import com.taldavex.myapplication.models.bean.output.PostMessageOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.chat.adapter.PostMessageAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表
 */
public class PostMessageListActivity extends BaseMainFActivity implements
		XListView.IXListViewListener {

    @InjectView(R.id.listview)
	XListView listView;
    @InjectView(R.id.center)
	TextView titleTextView;
	@InjectView(R.id.tv_no_data)
	TextView noDataTextView;
	private TextView myMsgTextView;
	private ImageView msgImageView,msgBadgeImageView;

	private PostMessageAdapter adapter;
	private List<PostMessage> messages;
	/**
	 * Last page requested; starts at 1 because initViews loads the first page.
	 */
	private int page = 1;
	/**
	 * Page count reported by the server; stays 0 until a response with rows arrives, so load more
	 * before then only shows the no-more-data toast.
	 */
	private int totalPages;

	/**
	 * True when the next response must replace the list rather than append. The initial true makes
	 * the first successful load create the adapter, which the append path relies on.
	 */
	private boolean refreshing = true;

	private Context context;
	private String titleText = "消息";

	private ZXApplication app;

	@Override
	protected int getLayoutId() {
		return R.layout.post_activity_message;
	}

	@Override
	protected void initViews() {
		app = (ZXApplication) getApplication();
		context = this;

        // These views come from the application object and may be null, hence the null checks
        // below.
        myMsgTextView = app.getMyMegTextView();
        msgImageView = app.getMsgImageView();
        msgBadgeImageView = app.getMsgImageView();

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		titleTextView.setText(titleText);

		messages = new ArrayList<PostMessage>();
		loadPage(page);

		if (myMsgTextView != null) {
			myMsgTextView.setVisibility(View.GONE);
		}

		if (msgBadgeImageView != null) {
			msgBadgeImageView.setVisibility(View.GONE);
		}

		if (msgImageView != null) {
			msgImageView.setVisibility(View.GONE);
		}
	}

    @OnClick(R.id.back)
	public void clickBack() {
		closeWithAnimation();
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		int curpage = page + 1;
		// Example: at page 2 with totalPages 3, curpage 3 is loaded; at page 3, curpage 4 exceeds
		// 3, so only the toast and the indicator reset happen.
		if (curpage <= totalPages) {
			page = curpage;
			loadPage(page);
		} else {
			ToastUtil.show2(this, "亲，没有更多数据了！");
			finishLoading();
		}
	}

	/**
	 * Stops both the header and footer indicators, whichever one is running, and stamps the
	 * refresh time.
	 */
	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	private void loadPage(int page) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends post id 0 together with the account's user id and the page number.
		params.put("e.ID", 0); // bbsId
		params.put("e.userId", Utility.getAccount(context).getUserId()); // userId
		params.put("paging.curPage", page); // 页码

		HttpUtil.getBbs(this, "/zxbbs/getBbsRepliesById.action", params, true,
				new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object resultObj) {
						Gson gson = new Gson();
						PostMessageOutput output = gson.fromJson(resultObj.toString(),
                                PostMessageOutput.class);
						// An empty or missing row list hides the list and shows the no-data text.
						// This happens even when the call came from load more.
						if (output.getDataRows() != null
								&& output.getDataRows().size() > 0) {
							if (refreshing) {
								// A refresh always fetches page 1, so the counter is reset here; a
								// later load more then asks for page 2.
								PostMessageListActivity.this.page = 1;
								messages.clear();
								adapter = new PostMessageAdapter(PostMessageListActivity.this,
                                        R.layout.post_item_message,messages);
								listView.setAdapter(adapter);
							}
							messages.addAll(output.getDataRows());
							totalPages = output.getAllPage();
							adapter.notifyDataSetChanged();
							noDataTextView.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						} else {
							noDataTextView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}
						// Runs on both branches so the pull indicator never stays spinning.
						finishLoading();
					}
				});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The flag extra is set by SubmitReplyActivity to say whether a reply was posted. Only
		// then is the list reloaded from page 1.
		if (intent != null) {
			boolean flag = intent.getBooleanExtra("flag", false);
			if (flag) {
				refreshing = true;
				loadPage(1);
			}
		}
		Log.d("PostMessageListActivity", "onNewIntent");
	}
}
