/*
 * Shows the user's system notices in a pull-to-refresh list, grouped by add time. initViews sets
 * up the list and adapter, then requests page 1. Pulling down clears the groups and reloads page
 * 1, while pulling up asks for the next page until totalPages is reached. Each successful response
 * updates the page counters and hands its rows to a background task that appends them to
 * noticeList, merging them into time groups, after which the adapter receives the whole list.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.NewNoticeBean;
import com.taldavex.myapplication.models.bean.Notice;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewInfoAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewInfoActivity extends BaseFActivity{
	@InjectView(R.id.back)
	TextView tvBack;
	@InjectView(R.id.center)
	TextView tvCenter;
	@InjectView(R.id.lv_info)
	XListView lvInfo;
	private ZXApplication app;
	private int currentPage = 1;
	private int totalPages = 1;
	private NewInfoAdapter adapter;
	private List<NewNoticeBean> noticeList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.new_information_activity;
	}

	@Override
	protected void initViews() {
		app = (ZXApplication) getApplication();
		setupViews();
		initListeners();
		// Runs after setupViews because the response path uses adapter, which setupViews creates.
		loadNotices(1);
	}
	/**
	 * 初始化各种控件监听
	 */
	private void initListeners() {
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 初始化各种控件
	 */
	private void setupViews() {
		tvCenter.setText("系统消息");
		lvInfo.setPullLoadEnable(true);
		lvInfo.setPullRefreshEnable(true);
		lvInfo.setXListViewListener(listViewListener);

		adapter = new NewInfoAdapter(context);
		lvInfo.setAdapter(adapter);
	}
	/**
	 * Both callbacks call stopRefresh right away, so the pull indicator stops before the response
	 * arrives.
	 */
	XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			currentPage = 1;
			// Clearing here means the page-1 rows rebuild the groups from scratch instead of being
			// appended after the old ones.
			noticeList.clear();
			loadNotices(1);
			stopRefresh();
		}
		@Override
		public void onLoadMore() {
			// The page advances when the next page arrives. With totalPages 3 and currentPage 3,
			// no request is sent and the toast shows.
			if(currentPage<totalPages){
				loadNotices(currentPage + 1);
			}else{
				ToastUtil.showToast(context, "亲，没有更多数据了！");
			}
			stopRefresh();
		}
	};
	/**
	 * 加载系统消息列表
	 */
	private void loadNotices(final int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The server takes the page number as paginator, starting at 1, along with the stored
		// user's id.
		map.put("paginator", page);
		map.put("uid", Utility.getUserInfo(context).getUserId());
		HttpUtil.sendRequest(context, ConstantURL.NOTICE_LIST_URL, map, true, new UpdateDataInterface() {
				@Override
				public void onDataUpdated(Object json) {
				NoticeOutPut output=	GsonUtil.fromJson(json.toString(), NoticeOutPut.class);
				  if(output.getFlag()){
					  // currentPage moves only here, after a successful response, so a failed
					  // load-more can be retried for the same page.
					  currentPage = page;
					  totalPages=output.getAllPage();
					  new initMessageData(output.getDataRows()).execute();
					}else{
					  ToastUtil.showToast(context, output.getMsg());
					}
					// The refreshed flag and the "com.sybetro.message" broadcast are sent whether
					// or not the flag check passed.
					app.setNoticeRefreshed(true);
					Intent noticeListUpOrDownIntent =new Intent();
					noticeListUpOrDownIntent.setAction("com.sybetro.message");
					noticeListUpOrDownIntent.putExtra("type", "notice");
					context.sendBroadcast(noticeListUpOrDownIntent);
				}
			});
	}		
/**
 * Groups notices by equal add time, comparing each notice only with the last group in noticeList.
 * For times A, A, B, A it yields three groups: A with two notices, B with one and A with one.
 * Because noticeList persists across pages, a page whose first notice matches the previous page's
 * last time extends that group.
 */
private class initMessageData extends AsyncTask<Void, Void, Void>{
		private List<Notice> notices;
		public initMessageData(List<Notice> notices) {
			this.notices=notices;
		}
		@Override
		protected Void doInBackground(Void... params) {
			for(Notice notice:notices){
				if(noticeList.size() == 0) {
					NewNoticeBean noticeBean = new NewNoticeBean();
					noticeBean.setTime(notice.getAddTime());
					List<Notice> list = new ArrayList<Notice>();
					list.add(notice);
					noticeBean.setDataRows(list);
					noticeList.add(noticeBean);
				} else {
					NewNoticeBean bean = noticeList.get(noticeList.size() - 1);
					if(notice.getAddTime().equals(bean.getTime())) {
						bean.getDataRows().add(notice);
					} else {
						NewNoticeBean newBean = new NewNoticeBean();
						newBean.setTime(notice.getAddTime());
						List<Notice> list = new ArrayList<>();
						list.add(notice);
						newBean.setDataRows(list);
						noticeList.add(newBean);
					}
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread and passes the whole accumulated list, not only this page's
			// groups.
			adapter.setBeans(noticeList);
		}
	}
	/**
	 * 获取列表后停止刷新，带获取刷新时间
	 */
	private void stopRefresh() {
		lvInfo.stopRefresh();
		lvInfo.stopLoadMore();
		lvInfo.setRefreshTime(DateUtil.getCurrentTime());
	}
}
