/*
 * Shows each queried HomeUser as a row whose status panels follow the user's answer status, and
 * turns taps on the row into actions. Tapping the name opens ReportHistoryActivity; the refresh
 * icon asks for confirmation and then calls ButtonClick.onRefreshUser; the delete icon calls
 * onDeleteUser; the detail text either re-runs the query through onRefreshUser or opens
 * HomeReportDetailActivity. The fail, again and wait texts forward their taps to the detail text
 * through the adapter's own onClick. One stateIcon view outside the list is shared by all rows,
 * and each bind sets its visibility.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.views.activities.ReportHistoryActivity;
import com.taldavex.myapplication.views.activities.home.HomeReportDetailActivity;

/**
 * 类名: HomeUserOnlyAdapter 说明: 首页已查询信息页面适配器
 */
public class HomeUserOnlyAdapter extends ArrayAdapter<HomeUser> implements View.OnClickListener {

	/**
	 * Receives refresh and delete requests; the adapter performs neither itself.
	 */
	private ButtonClick buttonClick;
	private Context context;
	private int layoutRes;
	/**
	 * A view outside every row; whichever row is bound last decides whether it is visible.
	 */
	private ImageView stateIcon;
	ViewHolder holder;

	/**
	 * Passes a null context and layout 0 to ArrayAdapter and sets none of the fields here.
	 */
	protected HomeUserOnlyAdapter() {
		super(null, 0);
	}

	public HomeUserOnlyAdapter(Context context, int layoutRes, List<HomeUser> users, ButtonClick buttonClick, ImageView stateIcon) {
		super(context, layoutRes, users);
		this.context = context;
		this.layoutRes = layoutRes;
		this.buttonClick = buttonClick;
		this.stateIcon = stateIcon;
	}

	@Override
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the view setup so the click listeners below can capture it as a final
		// local.
		final HomeUser user = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(layoutRes,
					null);
			holder.userNameLayout = (LinearLayout) convertView
					.findViewById(R.id.user_name_ll);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.user_name_tv);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.detail_tv);
			holder.refreshIcon = (ImageView) convertView
					.findViewById(R.id.refresh_iv);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.delete_iv);
			holder.tipIcon = (ImageView) convertView.findViewById(R.id.tip_iv);
			holder.failLayout = (RelativeLayout) convertView
					.findViewById(R.id.query_state_fail_home_item);
			holder.againLayout = (RelativeLayout) convertView
					.findViewById(R.id.query_state_again_home_item);
			holder.waitLayout = (RelativeLayout) convertView
					.findViewById(R.id.query_state_wait_home_item);
			holder.waitContentView = (TextView) convertView
					.findViewById(R.id.query_wait_content);
			holder.failView = (TextView) convertView
					.findViewById(R.id.tv_fail_home_item);
			holder.againView = (TextView) convertView
					.findViewById(R.id.tv_again_home_item);
			holder.waitView = (TextView) convertView
					.findViewById(R.id.tv_wait_home_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		int answerStatus = user.getAnswerStatus();
		// Status 1 hides all three panels and stateIcon; 5 and 6 show only the fail or again
		// panel; any other value shows the wait panel with its message and makes stateIcon
		// visible.
		if (answerStatus == 1) {
			holder.failLayout.setVisibility(View.GONE);
			holder.waitLayout.setVisibility(View.GONE);
			holder.againLayout.setVisibility(View.GONE);
			stateIcon.setVisibility(View.GONE);
		} else if (answerStatus == 5) {// 验证失败
			holder.failLayout.setVisibility(View.VISIBLE);
			holder.waitLayout.setVisibility(View.GONE);
			holder.againLayout.setVisibility(View.GONE);
			stateIcon.setVisibility(View.GONE);
		} else if (answerStatus == 6) {// 验证失败再次查询
			holder.failLayout.setVisibility(View.GONE);
			holder.waitLayout.setVisibility(View.GONE);
			holder.againLayout.setVisibility(View.VISIBLE);
			stateIcon.setVisibility(View.GONE);
		} else {
			holder.failLayout.setVisibility(View.GONE);
			holder.waitLayout.setVisibility(View.VISIBLE);
			holder.againLayout.setVisibility(View.GONE);

			stateIcon.setVisibility(View.VISIBLE);
			holder.waitContentView
					.setText(Html
							.fromHtml("<font color=\"#ffd800\">24小时内</font>把身份验证结果发送短信到您手机上\n请注意查收~"));
		}

		// Listeners are set again on every bind so that a recycled row acts on the user it now
		// shows, not the one it showed before.
		holder.userNameLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			
			public void onClick(View v) {
				// Both extras are passed as strings; autoId is turned into text by concatenation.
				Intent intent = new Intent(context, ReportHistoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("autoId", user.getAutoId() + "");
				bundle.putString("userName", user.getUserName());
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});

		/**
		 * 老用户点击修改，更新用户信息。
		 */
		holder.refreshIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final String stringContent = "征信信用报告按月更新，请不要频繁查询，建议您两个月查一次。";
						AlertDialogDoubleInterface alertDialogDoubleInterface = new AlertDialogDoubleInterface() {
							@Override
							public void onPositive(Object positiveParams) {
								// The refresh runs only from the positive button; the negative one
								// does nothing.
								buttonClick.onRefreshUser(user.getUserName(),
										user.getPassWord(), user.getUserId(),
										user.getAutoId() + "");
							}

							@Override
							public void onNegative(Object negativeParams) {
							}
						};
						AlertDialogUtil.getInstance()
								.showConfirmDoubleButtonDialog(context,
										"提示", stringContent, "现在更新", "取消更新",
										alertDialogDoubleInterface);

					}
				});

		/**
		 * 删除按钮，调用删除用户接口。
		 */
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonClick.onDeleteUser(user);
			}
		});

		// 点击某一用户
		holder.detailView.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {

				// Any status other than 1 re-runs the query with the stored credentials; status 1
				// opens the report detail with the user passed as an extra.
				if (user.getAnswerStatus() != 1) {// 没有通过

					buttonClick.onRefreshUser(user.getUserName(),
							user.getPassWord(), user.getUserId(),
							user.getAutoId() + "");
				} else {
					Intent intent = new Intent(context,
							HomeReportDetailActivity.class);
					intent.putExtra("homeUser", user);
					context.startActivity(intent);
				}

			}
		});

		// Each status text carries the detail view as its tag, which onClick below reads to
		// forward the tap.
		holder.againView.setTag(holder.detailView);
		holder.failView.setTag(holder.detailView);
		holder.waitView.setTag(holder.detailView);
		holder.againView.setOnClickListener(this);
		holder.failView.setOnClickListener(this);
		holder.waitView.setOnClickListener(this);

		return convertView;
	}

	/**
	 * Performs a click on the view stored in the tapped view's tag, so the detail listener decides
	 * what happens; it expects that tag to be a View.
	 */
	@Override
	public void onClick(View v) {
		((View) v.getTag()).performClick();
	}

	class ViewHolder {
		LinearLayout userNameLayout;
		TextView userNameView;
		TextView titleView;
		TextView timeView;
		RelativeLayout failLayout;
		RelativeLayout againLayout;
		RelativeLayout waitLayout;
		TextView waitContentView;
		ImageView refreshIcon;
		ImageView deleteIcon;
		ImageView tipIcon;
		TextView detailView;
		TextView failView;
		TextView againView;
		TextView waitView;
	}

	/**
	 * Implemented by the host to carry out refresh and delete; the adapter only forwards the row's
	 * user data.
	 */
	public interface ButtonClick {

		void onRefreshUser(String userName, String password, String userId,
				String autoId);

		void onDeleteUser(HomeUser user);
	}

}
