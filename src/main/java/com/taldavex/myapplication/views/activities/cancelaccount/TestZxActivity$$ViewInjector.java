/*
 * Binds the test activity's buttons, image and text fields to its fields by resource id, and wires
 * four buttons to its request methods. inject must run after the layout is set so that every
 * lookup finds its view. reset nulls the same seven fields so the activity stops holding view
 * references.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Generic over TestZxActivity subtypes, so one injector serves the activity and any subclass of
 * it.
 */
public class TestZxActivity$$ViewInjector<T extends TestZxActivity> implements ButterKnife.Injector<T> {
	@Override
	public void reset(T target) {
		// Clears exactly the seven fields that inject assigns, so a field added to inject must be
		// cleared here too.
		target.btnCode = null;
		target.imgCode = null;
		target.btnGetQuestion = null;
		target.btnSetAnswer = null;
		target.btnSetPhoneCode = null;
		target.etImgCode = null;
		target.etPhoneCode = null;
	}

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout, so a renamed layout id surfaces here rather than as a later null field.
		view = (View) finder.findRequiredView(source, R.id.btn_get_code_test, "field 'btnCode' and method 'getBtnCode'");
		target.btnCode = (Button) finder.castView(view, R.id.btn_get_code_test, "field 'btnCode'");
		// The listener captures the final target, so a click calls the activity's method directly.
		// The debouncing base drops repeated clicks that arrive before the main thread re-enables
		// it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.requestImageCode();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.img_code_test, "field 'imgCode'");
		target.imgCode = (ImageView) finder.castView(view, R.id.img_code_test, "field 'imgCode'");
		view = (View) finder.findRequiredView(source, R.id.btn_get_question_test, "field 'btnGetQuestion' and method 'getBtnGetQuestion'");
		target.btnGetQuestion = (Button) finder.castView(view, R.id.btn_get_question_test, "field 'btnGetQuestion'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.requestQuestions();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_set_answer_test, "field 'btnSetAnswer' and method 'setBtnSetAnswer'");
		target.btnSetAnswer = (Button) finder.castView(view, R.id.btn_set_answer_test, "field 'btnSetAnswer'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submitAnswers();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_set_code_by_phone_test, "field 'btnSetPhoneCode' and method 'setBtnSetPhoneCode'");
		target.btnSetPhoneCode = (Button) finder.castView(view, R.id.btn_set_code_by_phone_test, "field 'btnSetPhoneCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submitPhoneCode();
			}
		});
		// The two text fields get no listener; the activity reads them when it builds request
		// parameters.
		view = (View) finder.findRequiredView(source, R.id.et_code_test, "field 'etImgCode'");
		target.etImgCode = (EditText) finder.castView(view, R.id.et_code_test, "field 'etImgCode'");
		view = (View) finder.findRequiredView(source, R.id.et_phone_code_test, "field 'etPhoneCode'");
		target.etPhoneCode = (EditText) finder.castView(view, R.id.et_phone_code_test, "field 'etPhoneCode'");
	}
}
