/*
 * Binds the application-detail screen's thirteen view fields to views in its layout and clears
 * them again. inject looks up each id in source through finder as a required view. It casts the
 * view to the field's type and assigns it to target, and the quoted field name is used in the
 * finder's error text if the view is missing or has the wrong type. reset sets the same thirteen
 * fields back to null, so the two methods must stay in step whenever a bound field is added or
 * removed.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.AutoHeightListview;

public class ApplicationDetailActivity$$ViewInjector<T extends ApplicationDetailActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// Each line is a required lookup followed by a cast. The id passed to castView must match
		// the one looked up, and the cast type must match both the field and the view declared in
		// activity_application_detail.
		target.stateImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_state, "field 'stateImage'"), R.id.image_state, "field 'stateImage'"));
		target.stateText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_state, "field 'stateText'"), R.id.text_state, "field 'stateText'"));
		target.aboutImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_about, "field 'aboutImage'"), R.id.image_about, "field 'aboutImage'"));
		target.editInfoText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_editinfo, "field 'editInfoText'"), R.id.text_editinfo, "field 'editInfoText'"));
		target.cancleApplicateText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_cancleapplicate, "field 'cancleApplicateText'"), R.id.text_cancleapplicate, "field 'cancleApplicateText'"));
		target.finishLoanText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_finishloan, "field 'finishLoanText'"), R.id.text_finishloan, "field 'finishLoanText'"));
		target.nameText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_name, "field 'nameText'"), R.id.text_name, "field 'nameText'"));
		target.moneyText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_money, "field 'moneyText'"), R.id.text_money, "field 'moneyText'"));
		target.monthText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_month, "field 'monthText'"), R.id.text_month, "field 'monthText'"));
		// The list is cast to AutoHeightListview, so the layout must declare that custom class for
		// listview_main rather than a plain ListView.
		target.mainListView = ((AutoHeightListview)finder.castView((View)finder.findRequiredView(source, R.id.listview_main, "field 'mainListView'"), R.id.listview_main, "field 'mainListView'"));
		target.messageText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_message, "field 'messageText'"), R.id.text_message, "field 'messageText'"));
		target.waitInfoText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_waitinfo, "field 'waitInfoText'"), R.id.text_waitinfo, "field 'waitInfoText'"));
		target.headLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.line_head, "field 'headLayout'"), R.id.line_head, "field 'headLayout'"));
	}

	/**
	 * Drops every reference that inject set, so the target no longer holds its views.
	 */
	public void reset(T target) {
		target.stateImage = null;
		target.stateText = null;
		target.aboutImage = null;
		target.editInfoText = null;
		target.cancleApplicateText = null;
		target.finishLoanText = null;
		target.nameText = null;
		target.moneyText = null;
		target.monthText = null;
		target.mainListView = null;
		target.messageText = null;
		target.waitInfoText = null;
		target.headLayout = null;
	}
}
