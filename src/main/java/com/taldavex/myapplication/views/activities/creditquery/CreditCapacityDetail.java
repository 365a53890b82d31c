/*
 * Displays one credit factor passed in the intent: its title, an animated circular grade, the
 * grade label and message, and a list of contributing elements. initViews fills every view from
 * the extras and then wires the back control to close the screen.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.CreditAffect;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditDetailItem;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.circleprogress.CircleProgressView;
import com.sybetro.pubmodle.wangyal.view.NumberTextView;

public class CreditCapacityDetail extends BaseFActivity {
	@InjectView(R.id.tv_content)
	TextView tvCreditContent;
	@InjectView(R.id.circleView)
	CircleProgressView circleCreditProgress;
	@InjectView(R.id.tv_grade)
	NumberTextView tvGrade;
	@InjectView(R.id.lv_credit_detail)
	ListView lvCreditDetail;
	@InjectView(R.id.center)
	TextView tvCenter;
	@InjectView(R.id.back)
	TextView tvBack;
	@InjectView(R.id.tv_tag)
	TextView tvTag;
	@InjectView(R.id.tv_shuoming)
	TextView tvShuoMing;

	private Context context13;
	private CreditAffect creditAffect;



	@Override
	protected void initViews() {
		context13 = this;
		bindData();
		setListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_creditcapacity_detail;
	}

	private void bindData() {
		CreditDetailItem creditDetailItem = new CreditDetailItem(context13);
		lvCreditDetail.setAdapter(creditDetailItem);

		// Both the "title" string and the serialized "affect" extra must be present in the intent.
		String title = getIntent().getExtras().getString("title");
		tvCenter.setText(title);
		creditAffect = (CreditAffect) getIntent().getExtras().getSerializable("affect");
		int grade = creditAffect.getMsgItem().getGrade();
		// The integer grade is widened to float for the progress circle and the number view; for a
		// grade of 80, the circle animates to 80 over 1500 milliseconds.
		float gradeValue = grade;
		circleCreditProgress.setValueAnimated(gradeValue, 1500L);
		tvGrade.setNumber(gradeValue);
		tvTag.setText(creditAffect.getMsgItem().getStrGrade());
		tvCreditContent.setText(creditAffect.getMsgItem().getMsg());
		creditDetailItem.setElements(creditAffect.getElementList());
		// The explanation line appends a fixed suffix to the screen title.
		String str = title+ "主要被以下几个因素影响："	;
		tvShuoMing.setText(str);
	}

	private void setListeners() {
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
