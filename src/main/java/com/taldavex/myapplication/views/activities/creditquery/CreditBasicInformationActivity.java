/*
 * Shows a screen where the user picks one option per group of basic details and then moves on to
 * the job-information screen. initViews reads two group lists and a report number from the
 * launching intent and builds a vertical container with a header. It then starts a background task
 * that appends one option grid per group and finally the footer holding the submit text.
 * chosenItems holds one entry per group, which starts as a placeholder and is replaced when an
 * option is tapped. Submitting runs a second task that checks that every group has a choice before
 * it forwards the choices.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.AppraiseItemDetail;
import com.taldavex.myapplication.models.bean.ChildrenForItem;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.creditquery.adapter.JobTypeAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditBasicInformationActivity extends BaseFActivity {
	private Context context12;
	@InjectView(R.id.scroll_basic)
	ScrollView scrollView;
	@InjectView(R.id.center)
	TextView tvTitle;
	private List<AppraiseItemDetail> userInfoList;
	private List<AppraiseItemDetail> workInfoList;
	private JobTypeAdapter adapter;
	private LinearLayout container;
	/**
	 * One entry per group, in the order the groups were shown; a group's entry keeps the value
	 * "default" until the user picks an option.
	 */
	private List<ChildrenForItem> chosenItems = new ArrayList<>();
	private ArrayList<Integer> selectedIndices = new ArrayList<>();
	private TextView subTextView;
	private View footerView;
	private String reportNo;
	/**
	 * Set to the latest created instance in initViews. Cleared when that instance is destroyed.
	 */
	public static CreditBasicInformationActivity instance;
	private ZXApplication app;

	@Override
	protected void initViews() {
		context12 = this;
		instance = this;
		app = (ZXApplication)getApplication();
		// Only userInfoList is rendered on this screen; workInfoList is passed on unchanged to the
		// next screen.
		workInfoList = (List<AppraiseItemDetail>)getIntent().getSerializableExtra("workInformation");
		userInfoList = (List<AppraiseItemDetail>)getIntent().getSerializableExtra("userInformation");
		reportNo = getIntent().getStringExtra("reportNo");
		initView();
		startLoading();
		setListeners();
	}

	private void initView(){
		tvTitle.setText("基本信息");
		adapter = new JobTypeAdapter(context12);
		container = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(lp);
		container.setOrientation(LinearLayout.VERTICAL);

		// The footer is inflated now so setListeners can bind its submit text, but it is attached
		// only after all groups have been added.
		View headerView = LayoutInflater.from(context12).inflate(R.layout.head_credit_basic,null, false);
		footerView = LayoutInflater.from(context12).inflate(R.layout.foot_credit_basic,null, false);
		subTextView = (TextView) footerView.findViewById(R.id.tv_basic_sub);

		container.addView(headerView);
	}

	/**
	 * Builds the group views for one list; the loop runs off the main thread, but every view
	 * change is posted back with runOnUiThread.
	 */
	private class forInBack extends AsyncTask<List<String>, Integer ,List<String>> {
		private List<AppraiseItemDetail> items;
		@Override
		protected List<String> doInBackground(List<String>... params) {
			return populateItems(params);
		}

		@Override
		protected void onPostExecute(List<String> result) {
			onItemsLoaded(result);
		}

		public forInBack(List<AppraiseItemDetail> items){
			this.items = items;
		}

		protected List<String> populateItems (List<String>... params){
			for (int j = 0; j<items.size(); j++){
				// placeholder entry: the group counts as unchosen until an option is picked
				ChildrenForItem item = new ChildrenForItem();
				item.setName(items.get(j).getName());
				item.setValue("default");
				item.setChild("default:default");
				// The placeholder is also appended to the group's children, so it becomes part of
				// the list that the grid adapter shows.
				items.get(j).getChildren().add(item);
				final int i = j;
				// j is copied to the final i because the posted runnable runs later and must
				// capture this group's index.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						View view = new View(context12);
						view = LayoutInflater.from(context12).inflate(R.layout.item_suggest_list, null, false);
						JobTypeAdapter adapter = new JobTypeAdapter(context12);
						adapter.addItems(items.get(i).getChildren());
						TextView textView = (TextView) view.findViewById(R.id.tv_item_suggest_name);
						CustomListView listView = (CustomListView) view.findViewById(R.id.gv_item_suggest);
						textView.setText(items.get(i).getName());
						listView.setAdapter(adapter);
						listView.setDividerHeight(10);
						listView.setDividerWidth(20);
						container.addView(view);
						// Added once per group in display order, giving chosenItems one starting
						// placeholder per group.
						chosenItems.add(item);
						listView.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								adapter.setSelection(true, position, false);
								adapter.notifyDataSetChanged();
								ChildrenForItem childrenForItem = new ChildrenForItem();
								childrenForItem.setName(items.get(i).getName());
								childrenForItem.setValue(items.get(i).getChildren().get(position).getName());
								childrenForItem.setChild(items.get(i).getChildren().get(position).getChild());
								// replace the previous choice of this group
								for (int k = 0; k < chosenItems.size(); k++) {
									// Only an entry of the same group with a different value is
									// swapped. The new entry is appended at the end, and when the
									// loop reaches it its value matches, so it is not replaced
									// again. Example: choosing B in a group whose entry holds A
									// removes A and appends B.
									if (chosenItems.get(k).getName().equals(childrenForItem.getName()) && !chosenItems.get(k).getValue().equals(childrenForItem.getValue())) {
										chosenItems.remove(k);
										chosenItems.add(childrenForItem);
									}
								}

							}
						});
					}
				});

			}
			return null;
		}

		/**
		 * Runs on the main thread after the group runnables were already queued, so the footer
		 * lands below the groups. The filled container is then attached to the scroll view.
		 */
		protected void onItemsLoaded (List<String> result){
			super.onPostExecute(result);

			container.addView(footerView);
			scrollView.addView(container);
		}
	}

	/**
	 * Only the user-information groups are loaded here, and a new task object is built because an
	 * AsyncTask can execute only once.
	 */
	private void startLoading(){
		forInBack back = new forInBack(userInfoList);
		back.execute();
	}

	private void setListeners() {
		subTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context12, "XYGJ-JD-pingjiaxiayibyu");
				UACountUtil.trackButtonClick("XYGJ-JD-pingjiaxiayibyu", context12);
				forSubNext forSubNext = new forSubNext(chosenItems);
				forSubNext.execute();
			}
		});
	}




	/**
	 * Scans the given choices for any entry still marked "default" and then, on the main thread,
	 * either opens the job screen or shows a warning.
	 */
	private class forSubNext extends AsyncTask<List<String>, Integer ,List<String>> {
		private List<ChildrenForItem> items;
		private boolean possible = true;
		private String notSelected = "";
		@Override
		protected List<String> doInBackground(List<String>... params) {
			return haveFilled(params);
		}

		@Override
		protected void onPostExecute(List<String> result) {
			nextOrWarn(result);
		}

		public forSubNext(List<ChildrenForItem> items){
			this.items = items;
		}

		protected List<String> haveFilled(List<String>... strings) {
			for (int i = 0; i<items.size(); i++){
				// possible stays false once any placeholder is seen, while notSelected keeps the
				// first such group name. Example: if Gender is chosen and Education is still
				// default, the warning names Education.
				if (items.get(i).getValue().equals("default")){
					possible = false;
					if (TextUtils.isEmpty(notSelected)){
						notSelected = items.get(i).getName();
					}
				}
			}
			return null;
		}

		protected void nextOrWarn (List<String> list){
			super.onPostExecute(list);
			if (possible){
				// The untouched work groups, the chosen items and the report number all go to the
				// next screen.
				Intent intent = new Intent(context12, CreditJobInformationActivity.class);
				intent.putExtra("workInformation",(Serializable) workInfoList);
				intent.putExtra("chooseList",(Serializable) chosenItems);
				intent.putExtra("reportNo",reportNo);
				startActivity(intent);

			}else {
				ToastUtil.show2(context12, "请先选择您的"+ notSelected +"信息!");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_basic_information;
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static pointer is cleared only if it still refers to this activity, so a newer
		// instance registered in initViews is kept.
		if (instance == this) {
			instance = null;
		}
	}

}
