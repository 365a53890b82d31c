/*
 * Shows two analysis pages, a card-analysis fragment and a loan-analysis fragment, in a ViewPager
 * that is kept in step with a segment control. The base activity supplies the layout from
 * getLayoutId and then calls initViews. initViews looks up the views, builds both fragments from
 * the launching intent's extras, and then wires the listeners, in that order because each later
 * step uses what the earlier one set up. Tapping a segment moves the pager, and swiping the pager
 * moves the segment highlight.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.views.activities.creditloan.adapter.CreditAnalycesAdapter;
import com.taldavex.myapplication.views.activities.creditloan.fragment.CradAnalycesFragment;
import com.taldavex.myapplication.views.activities.creditloan.fragment.LoanAnalycesFragment;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.SegmentControl.SegmentControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 
  * @ClassName: CreditAnalycesActivity
 * @Description: 征信分析
 */
public class CreditAnalycesActivity extends BaseActivity {
	// 头
	private TextView backView;
	// 中间
	private SegmentControl segmentControl;
	private ViewPager viewPager;
	/**
	 * Segment index i is used directly as page i, so the order in which fragments are added here
	 * must match the segment order.
	 */
	private List<Fragment> fragments;
	// 征信分析
	private CradAnalycesFragment cradAnalycesFragment;
	// 征信分析
	private LoanAnalycesFragment loanAnalycesFragment;
	private HomeUser homeUser;
	/**
	 * Overwritten in initFragments by getStringExtra, which gives null when the launching intent
	 * has no "reportNo" extra.
	 */
	private String reportNo = "";
	private int autoId;

	private Intent intent;

	private void findViews() {
		// 头
		backView = (TextView) findViewById(R.id.back);

		// 中间
		segmentControl = (SegmentControl) findViewById(R.id.segment_credit_analyces);
		viewPager = (ViewPager) findViewById(R.id.pager_credit_analyces);
	}

	/**
	 * 
	 * @Title: initFragments
	 * @Description: 初始化Fragment
	 */
	private void initFragments() {
		// The extras arrive under camelCase keys, but the fragment arguments below use all
		// lower-case keys (homeuser, reportno, autoid); anything reading these arguments must use
		// the lower-case names. autoId falls back to 0 when absent.
		homeUser = (HomeUser) getIntent().getSerializableExtra("homeUser");
		reportNo = getIntent().getStringExtra("reportNo");
		autoId = getIntent().getIntExtra("autoId", 0);

		Bundle bundle = new Bundle();
		bundle.putSerializable("homeuser", homeUser);
		bundle.putString("reportno", reportNo);
		bundle.putInt("autoid", autoId);

		fragments = new ArrayList<Fragment>();
		cradAnalycesFragment = new CradAnalycesFragment();
		// Both fragments receive the same Bundle instance as their arguments.
		cradAnalycesFragment.setArguments(bundle);
		loanAnalycesFragment = new LoanAnalycesFragment();
		loanAnalycesFragment.setArguments(bundle);
		fragments.add(cradAnalycesFragment);
		fragments.add(loanAnalycesFragment);

		viewPager.setAdapter(new CreditAnalycesAdapter(getSupportFragmentManager(), fragments));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_analyces;
	}

	@Override
	protected void initViews() {
		intent = getIntent();
		// 组件初始化
		findViews();

		// 初始化Fragment
		initFragments();
		// Runs after initFragments so the pager already has its adapter when the listeners start
		// driving setCurrentItem.
		bindListeners();
	}

	/**
	 * 
	 * @Title: bindListeners
	 * @Description: 绑定监听
	 */
	private void bindListeners() {
		// 设置控制切换监听
		segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {

			@Override
			public void onSegmentControlClick(int index) {
				// The two listeners mirror each other: a segment tap selects the page, and the
				// resulting page selection sets the same index back on the segment control.
				viewPager.setCurrentItem(index);
			}
		});
		// 设置滑动切换监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				segmentControl.setCurrentIndex(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// 回退
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
