/*
 * Shows the current user's community messages in a paged pull-to-refresh list. initViews wires the
 * list and its tap handler, onResume loads page 1, and pull gestures call loadMsgList for page 1
 * or for the next page. Responses fill msgList, which the adapter holds directly, and tapping a
 * message opens newAskActivity for its post. needReload is the shared gate: returning from a
 * detail screen clears it, so the following resume skips one reload.
 */
package com.taldavex.myapplication.views.activities.community;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.CommunityMsg;
import com.taldavex.myapplication.models.bean.output.CommunityAllOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityMsgAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区消息
 */
public class MsgActivity extends BaseFActivity {

	private Context context8;
	private ZXApplication app;
	@InjectView(R.id.xList_msg_community)
	XListView xListContent;

	private CommunityMsgAdapter msgAdapter;

	// 其他
	public boolean isRefresh = true;
	/**
	 * When false, loadMsgList returns without a request. onActivityResult clears it, and onResume
	 * sets it back after its own load call.
	 */
	public boolean needReload = true;
	private List<CommunityMsg> msgList = new ArrayList<CommunityMsg>();
	
	private int currentPage = 1;
	private int totalPages = 1;

	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_msg;
	}

	@Override
	protected void initViews() {
		context8 = this;
		app = (ZXApplication)getApplication();

		isRefresh = true;
		xListContent.setPullLoadEnable(true);
		xListContent.setPullRefreshEnable(true);
		xListContent.setXListViewListener(refreshListener);
		xListContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The tap position counts header rows, so the header count is subtracted to index
				// msgList. The size check stops taps on an empty list from indexing it.
				if(msgList.size()!=0 ){
				Bundle b = new Bundle();
				Intent intent = new Intent(context, newAskActivity.class);
				b.putInt("bbsId", msgList.get(position-xListContent.getHeaderViewsCount()).getBbsId());
				if(!TextUtils.isEmpty(app.getMesg())) {
					String mesg = app.getMesg();
					if(mesg!=null&&mesg.contains("bbsMessage")){
						String bbsId = ""+msgList.get(position-xListContent.getHeaderViewsCount()).getBbsId();
						mesg.contains(bbsId);
					}
				}
				b.putInt("isMsgGet", 0);
				intent.putExtras(b);
				// Request code 2 makes onActivityResult clear needReload, so the list is not
				// reloaded on return.
				startActivityForResult(intent, 2);

			   }
			}
		});
		// The application's stored message string is emptied once this screen is set up.
		app.setMesg("");
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Order matters here. onActivityResult runs before onResume, so loadMsgList sees the
		// cleared flag and skips one reload; only afterwards is the flag set true for later loads.
		isRefresh = true;
		loadMsgList(1);
		needReload = true;
	}

	private void loadMsgList(final int page) {
		if (needReload) {
			HashMap<String, Object> str = new HashMap<String, Object>();
			str.put("userId", Utility.getAccount(context).getUserId());
			str.put("pageNo", page);

			HttpUtil.getBbs(context8, "zxbbs/community/getMsgList.action",
                    str, true, new UpdateDataInterface() {
				@Override
				public void onDataUpdated(Object updateData) {
					CommunityAllOutput allOutput = GsonUtil.fromJson(updateData
                            .toString(), CommunityAllOutput.class);
					
					// A null or unflagged output leaves the list unchanged, and onLoadComplete
					// runs for every response.
					if (allOutput != null && allOutput.getFlag()) {
						// A refresh builds a new adapter around the cleared msgList and sets it on
						// the list, so later appends to msgList show up through
						// notifyDataSetChanged.
						if (isRefresh) {
                            currentPage = 1;
                            msgList.clear();
                            msgAdapter = new CommunityMsgAdapter(context8,msgList,0);
                            xListContent.setAdapter(msgAdapter);
						}

                        msgList.addAll(allOutput.getDataRows());
						// currentPage advances only after a successful response, so a failed
						// load-more asks for the same page again next time.
						currentPage = page;
						totalPages = allOutput.getAllPage();
						msgAdapter.notifyDataSetChanged();
					} else if(allOutput!=null){
						ToastUtil.show2(context8, allOutput.getMsg());
					}
					onLoadComplete();
				}
			});
		}
	}

	private void onLoadComplete() {
		xListContent.stopRefresh();
		xListContent.stopLoadMore();
		xListContent.setRefreshTime(DateUtil.getCurrentTime());
	}

	// 刷新与加载更多
	XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			isRefresh = true;
			needReload = true;

			loadMsgList(1);
		}

		@Override
		public void onLoadMore() {
			isRefresh = false;
            needReload = true;
			// Example: with currentPage 2 and totalPages 2 no request is made; the user sees only
			// the no-more-data toast and the indicators close.
			if (currentPage < totalPages) {
				loadMsgList(currentPage + 1);
			} else {
				ToastUtil.show2(context8, "亲，没有更多数据了！");
                onLoadComplete();
			}
		}
	};
	
	public void back(View v) {
		finish();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 2:
				// 点击消息
				needReload = false;
				break;
			default:
				break;
		}
	}
}
