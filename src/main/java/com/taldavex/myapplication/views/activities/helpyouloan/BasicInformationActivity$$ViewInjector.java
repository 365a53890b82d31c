/*
 * Binds the views of a BasicInformationActivity to its fields and attaches its two click handlers,
 * through ButterKnife's Injector interface. inject looks up each view by id in the source through
 * the Finder, casts it to the field's type and stores it on the target. It then gives the back and
 * submit views debouncing click listeners. reset later sets the same fields to null, so the
 * activity can use them only between the two calls.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;

public class BasicInformationActivity$$ViewInjector<T extends BasicInformationActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {
		// findRequiredView fails for a missing id instead of returning null, and castView fails
		// when the view is not of the field's type; in both cases the quoted text names the field
		// in the error message.
		View tvTile = (View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(tvTile, R.id.center, "field 'tvTitle'");
		View tvBasic = (View) finder.findRequiredView(source, R.id.text_basic, "field 'basicText'");
		target.basicText = (TextView) finder.castView(tvBasic, R.id.text_basic, "field 'basicText'");
		View etName = (View) finder.findRequiredView(source, R.id.et_help_loan_basic_name,
				"field 'etName'");
		target.etName = (EditText) finder.castView(etName, R.id.et_help_loan_basic_name,
				"field 'etName'");
		View etPhone = (View) finder.findRequiredView(source, R.id.et_help_loan_basic_phone,
				"field 'etPhone'");
		target.etPhone = (EditText) finder.castView(etPhone, R.id.et_help_loan_basic_phone,
				"field 'etPhone'");
		View etIdCard = (View) finder.findRequiredView(source, R.id.et_help_loan_basic_id_card,
				"field 'etIdCard'");
		target.etIdCard = (EditText) finder.castView(etIdCard, R.id.et_help_loan_basic_id_card,
				"field 'etIdCard'");
		View tvArea = (View) finder.findRequiredView(source, R.id.tv_help_loan_basic_area,
				"field 'tvArea'");
		target.tvArea = (TextView) finder.castView(tvArea, R.id.tv_help_loan_basic_area,
				"field 'tvArea'");
		View gvEducation = (View) finder.findRequiredView(source,
				R.id.gv_help_loan_basic_education, "field 'gvEducation'");
		target.gvEducation = (NoScrollGridView) finder.castView(gvEducation,
				R.id.gv_help_loan_basic_education, "field 'gvEducation'");
		View gvMarri = (View) finder.findRequiredView(source, R.id.gv_help_loan_basic_marriage,
				"field 'gvMarriage'");
		target.gvMarriage = (NoScrollGridView) finder.castView(gvMarri, R.id.gv_help_loan_basic_marriage,
				"field 'gvMarriage'");
		View gvHouse = (View) finder.findRequiredView(source, R.id.gv_help_loan_basic_household,
				"field 'gvHousehold'");
		target.gvHousehold = (NoScrollGridView) finder.castView(gvHouse, R.id.gv_help_loan_basic_household,
				"field 'gvHousehold'");
		View tvCode = (View) finder.findRequiredView(source, R.id.tv_get_code_register,
				"field 'tvGetCode'");
		target.tvGetCode = (TextView) finder.castView(tvCode, R.id.tv_get_code_register,
				"field 'tvGetCode'");
		View etCode = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
		target.etCode = (EditText) finder.castView(etCode, R.id.et_code, "field 'etCode'");
		// imgHy2 is the last stored view; the two views after it get listeners but are never kept
		// in fields, so reset has nothing to clear for them.
		View imgHy2 = (View) finder.findRequiredView(source, R.id.img_hy2, "field 'imgHy2'");
		target.imgHy2 = (ImageView) finder.castView(imgHy2, R.id.img_hy2, "field 'imgHy2'");
		View back = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
		// DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
		// main thread, so a fast double tap on a view calls the target method once.
		back.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onBackClick();
			}
		});

		// The submit id runs onNextClick, which validates the form and can start a network
		// request, so the debouncing above matters most here.
		View gvSub = (View) finder.findRequiredView(source, R.id.gv_help_loan_basic_sub,
				"method 'clickSub'");
		gvSub.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onNextClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.tvTitle = null;
		target.basicText = null;
		target.etName = null;
		target.etPhone = null;
		target.etIdCard = null;
		target.tvArea = null;
		target.gvEducation = null;
		target.gvMarriage = null;
		target.gvHousehold = null;
		target.tvGetCode = null;
		target.etCode = null;
		target.imgHy2 = null;
	}
}
