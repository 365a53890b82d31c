/*
 * Shows a single FAQ entry. initViews sets the fixed title and fills the question and answer views
 * from the intent extras of those names, which FaqActivity sends. The back view closes the screen
 * through closeWithAnimation.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

/**
 * 了解征信详情页
 */
public class FaqDetailActivity extends BaseMainFActivity {
	@InjectView(R.id.center)
	TextView titleTextView;
	@InjectView(R.id.tv_question)
	TextView tvQuestion;
	@InjectView(R.id.tv_answer)
	TextView tvAnswer;


	/**
	 * Same heading text as the FAQ list screen.
	 */
	private String title = "了解征信";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_faq_detail;
	}

	@Override
	protected void initViews() {
		titleTextView.setText(title);

		Intent intent = getIntent();
		// Logs both extras before they are displayed.
		Log.i("FaqDetailActivity", intent.getStringExtra("question"));
		Log.i("FaqDetailActivity", intent.getStringExtra("answer"));

		tvQuestion.setText(intent.getStringExtra("question"));
		tvAnswer.setText(intent.getStringExtra("answer"));
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		closeWithAnimation();
	}
}
