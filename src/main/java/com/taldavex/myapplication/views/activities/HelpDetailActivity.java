/*
 * Shows one help entry. initViews sets the title and fills the question and answer views from the
 * question and answer extras that HelpActivity puts on its intent. The back view closes the screen
 * with an animation.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

public class HelpDetailActivity extends BaseMainFActivity {
	
	@InjectView(R.id.center)
	TextView titleTextView;
	private String pageTitle = "使用帮助";
	
	@InjectView(R.id.tv_question)
	TextView tvQuestion;
	
	@InjectView(R.id.tv_answer)
	TextView tvAnswer;

	@Override
	protected void initViews() {
		titleTextView.setText(pageTitle);
		
		Intent intent = getIntent();
		
		Log.i("HelpDetailActivity", intent.getStringExtra("question"));
		Log.i("HelpDetailActivity", intent.getStringExtra("answer"));
		
		tvQuestion.setText(intent.getStringExtra("question"));
		tvAnswer.setText(intent.getStringExtra("answer"));
	}
	
	@OnClick(R.id.back)
	public void onBackClick() {
		this.closeWithAnimation();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_help_detail;
	}

}
