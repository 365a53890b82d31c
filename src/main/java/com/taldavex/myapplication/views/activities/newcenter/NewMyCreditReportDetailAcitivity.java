/*
 * Shows a credit report's category breakdown from JSON passed in the launching intent. onCreate
 * reads the title, report number and JSON string, fills the header, and hands the "content" array
 * to addCategoryDetails. That method builds one collapsible row per category, each with a numbered
 * list of child entries. ReportDetailHandler also calls addCategoryDetails with a network
 * response, so both paths append rows to the same container.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.BaseActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMyCreditReportDetailAcitivity extends BaseActivity {
	private String title;
	String reportNo;
	@InjectView(R.id.tv_category_title)
	TextView tvCategoryTitle;
	@InjectView(R.id.tv_reportno)
	TextView tvReportNo;
	@InjectView(R.id.layout_category_summary)
	LinearLayout layoutCategorySummary;
	@InjectView(R.id.layout_category_details)
	LinearLayout layoutCategoryDetails;
	@InjectView(R.id.center)
	TextView titleTextView;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before injection, since every injected view is looked up in
		// this layout.
		setContentView(R.layout.new_activity_report_category_detail);
		ButterKnife.inject(this);

		// A missing extra yields null here, and the header then shows the text "null".
		title = getIntent().getStringExtra("title");
		reportNo = getIntent().getStringExtra("reportNo");

		context = this;

		showHeader();

		try {
			// A JSONException from a malformed string or a missing "content" key is only printed,
			// which leaves the header shown with no category rows.
			JSONObject json = new JSONObject(getIntent().getStringExtra("json"));

			addCategoryDetails(json.getJSONArray("content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.back)
	public void onBackClicked() {
		finish();
	}

	/**
	 * 显示报告详情
	 * */
	private void showHeader() {
		tvCategoryTitle.setText(title);
		tvReportNo.setText(reportNo);
		// With title "Loans", the top bar reads "Loans明细", while tvCategoryTitle shows the bare
		// title.
		titleTextView.setText(title + "明细");
	}

	/**
	 * 封装报告详情数据
	 * */
	void addCategoryDetails(JSONArray array) {
		View itemView;
		LayoutInflater inflater = LayoutInflater.from(this);

		try {
			for (int i = 0; i < array.length(); i++) {
				// Each category gets its own inflated row, with a null parent because the row is
				// attached later by addView.
				itemView = inflater.inflate(R.layout.row_category_detail_item, null);

				LinearLayout header = (LinearLayout) itemView
						.findViewById(R.id.layout_category_detail_item_header);
				final ImageView arrow = (ImageView) itemView
						.findViewById(R.id.iv_arrow);
				TextView titleView = (TextView) itemView
						.findViewById(R.id.tv_item_title);
				TextView countView = (TextView) itemView
						.findViewById(R.id.tv_item_count);
				final NoScrollListView listView = (NoScrollListView) itemView
						.findViewById(R.id.lv_category_detail_item);
				// Lists start collapsed. The header click toggles between GONE and VISIBLE and
				// swaps the arrow icon to match.
				listView.setVisibility(View.GONE);

				header.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listView.getVisibility() == View.GONE) {
							listView.setVisibility(View.VISIBLE);
							arrow.setImageResource(R.drawable.ic_arrow_down_2);
						} else {
							listView.setVisibility(View.GONE);
							arrow.setImageResource(R.drawable.ic_arrow_up_2);
						}
					}
				});

				JSONObject json = array.getJSONObject(i);

				titleView.setText(json.getString("name"));

				JSONArray jsA = json.getJSONArray("childlist");
				// The count is the number of child entries. With 3 children the count shows "3" in
				// red; with 0 it keeps the layout's default colour.
				int count = jsA.length();
				if (count > 0) {
					countView.setTextColor(getResources().getColor(R.color.btn_red_normal));
				}
				countView.setText(String.valueOf(count));

				// The array has one slot per child. An entry with none of the three recognised
				// keys leaves its slot null.
				String[] valueArrs = new String[jsA.length()];

				for (int j = 0; j < jsA.length(); j++) {
					JSONObject jsO = jsA.getJSONObject(j);
					// The branches are checked in order, so an entry that has "value" uses it even
					// if it also carries search or case fields.
					if (jsO.has("value")) {
						valueArrs[j] = jsO.getString("value");
					} else if (jsO.has("searchtime")) {
						// A search record is shown on one line as time, operator and reason,
						// separated by runs of spaces.
						valueArrs[j] = jsO.getString("searchtime")
								+ "        " + jsO.getString("searchoperator")
								+ "    " + jsO.getString("searchreason");
						Log.i("CategoryDetailActivity", valueArrs[j]);
					} else if (jsO.has("case_no")) {
						// A court case is shown as ten labelled lines joined by newlines. If any
						// of these keys is missing, getString throws and processing of the whole
						// array stops.
						valueArrs[j] = "法院："
								+ jsO.getString("case_court") + "\n"
								+ "案号：" + jsO.getString("case_no")
								+ "\n" + "执行案由："
								+ jsO.getString("case_reason") + "\n"
								+ "立案时间："
								+ jsO.getString("case_start_time")
								+ "\n" + "申请执行标的金额："
								+ jsO.getString("case_apply_target_money")
								+ "\n" + "案件状态："
								+ jsO.getString("case_status") + "\n"
								+ "申请执行标的："
								+ jsO.getString("case_apply_target")
								+ "\n" + "已执行标的："
								+ jsO.getString("case_target") + "\n"
								+ "已执行标的金额："
								+ jsO.getString("case_target_money")
								+ "\n" + "结案方式："
								+ jsO.getString("case_way") + "\n"
								+ "结案时间："
								+ jsO.getString("case_end_time");
					}
				}
				// The adapter maps each entry's "num" and "value" onto tv_num and tv_value in the
				// item layout.
				listView.setAdapter(new SimpleAdapter(this, buildAdapterData(valueArrs),
						R.layout.category_detail_item, new String[]{"num", "value"},
						new int[]{R.id.tv_num, R.id.tv_value}));

				layoutCategoryDetails.addView(itemView);
			}
		} catch (JSONException e) {
			// A failure in one category aborts the rest of the array, but rows already added stay
			// on screen.
			Log.e("CategoryDetailActivity", "There was an error packaging JSON", e);
		}
	}

	/**
	 * Builds one map per string, numbered from 1. For ["a","b"] it returns
	 * [{num=1,value=a},{num=2,value=b}].
	 */
	private List<Map<String, Object>> buildAdapterData(String[] valueArrs) {
		List<Map<String, Object>> data = new ArrayList<>();

		for (int i = 0; i < valueArrs.length; i++) {
			Map<String, Object> map = new HashMap<>();

			map.put("num", i + 1);
			map.put("value", valueArrs[i]);

			data.add(map);
		}

		return data;
	}
}
