/*
 * Binds the credit detail screen's views into the activity's fields and wires two click handlers;
 * reset clears those fields again. inject looks up each id in the source through the finder,
 * requires it to be present and casts it to the field's type. It then writes the view straight
 * into the package-visible fields of CreditDetailActivity. setupViews in that activity reads these
 * fields, so they must be bound before it runs. reset nulls the same view fields but leaves the
 * click listeners on the views.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.circleprogress.CircleProgressView;

/**
 * Generic over T so the same binder also serves subclasses of CreditDetailActivity; T must extend
 * it to reach its fields and its two click methods.
 */
public class CreditDetailActivity$$ViewInjector<T extends CreditDetailActivity> implements ButterKnife.Injector<T> {

	/**
	 * Each lookup passes the id twice, once to find the view and once to cast it, plus a text
	 * naming the field or method. Butter Knife reports that text when the id is missing or the
	 * view has another type, so a layout lacking any of these ids stops binding here.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The title uses the shared id center, which CreditEvaluationActivity's binder binds the
		// same way.
		target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
		
		//信用卡数量
		target.tvAllCardNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_all_card_num, "field 'tvAllCardNum'"), R.id.tv_credit_detail_all_card_num, "field 'tvAllCardNum'");
		//已注销信用卡
		target.tvCancelCardNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_cancel_card_num, "field 'tvCancelCardNum'"), R.id.tv_credit_detail_cancel_card_num, "field 'tvCancelCardNum'");
		//总金额
		target.tvAllMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_all_money, "field 'tvAllMoney'"), R.id.tv_credit_detail_all_money, "field 'tvAllMoney'");
		//已用金额
		target.tvUseMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_use_money, "field 'tvUseMoney'"), R.id.tv_credit_detail_use_money, "field 'tvUseMoney'");
		//累计严重逾期
		target.tvSeriousOverdueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_serious_overdue_num, "field 'tvSeriousOverdueNum'"), R.id.tv_credit_detail_serious_overdue_num, "field 'tvSeriousOverdueNum'");
		//累计逾期
		target.tvAccumulateOverdueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_accumulate_overdue_num_overdue_num, "field 'tvAccumulateOverdueNum'"), R.id.tv_credit_detail_accumulate_overdue_num_overdue_num, "field 'tvAccumulateOverdueNum'");
		//当前坏账
		target.tvBadDebtNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_bad_debt_num, "field 'tvBadDebtNum'"), R.id.tv_credit_detail_bad_debt_num, "field 'tvBadDebtNum'");
		//当前逾期
		target.tvNowOverdueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_now_overdue_num, "field 'tvNowOverdueNum'"), R.id.tv_credit_detail_now_overdue_num, "field 'tvNowOverdueNum'");
		
		// Icons beside the four overdue counts; setupViews picks each image by whether its count
		// is zero.
		target.imgSeriousOverdue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_serious_overdue, "field 'imgSeriousOverdue'"), R.id.img_credit_detail_serious_overdue, "field 'imgSeriousOverdue'");
		target.imgAccumulateOverdue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_accumulate_overdue, "field 'imgAccumulateOverdue'"), R.id.img_credit_detail_accumulate_overdue, "field 'imgAccumulateOverdue'");
		target.imgBadDebt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_bad_debt, "field 'imgBadDebt'"), R.id.img_credit_detail_bad_debt, "field 'imgBadDebt'");
		target.imgNowOverdue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_now_overdue, "field 'imgNowOverdue'"), R.id.img_credit_detail_now_overdue, "field 'imgNowOverdue'");
		
		// Containers of the two card lists; setupViews hides a container when its list is empty.
		target.llOverdueCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_credit_detail_overdue_card, "field 'llOverdueCard'"), R.id.ll_credit_detail_overdue_card, "field 'llOverdueCard'");
		//未逾期信用卡
		target.llNotOverdueCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_credit_detail_not_overdue_card, "field 'llNotOverdueCard'"), R.id.ll_credit_detail_not_overdue_card, "field 'llNotOverdueCard'");
		// The two lists whose heights adjustListViewHeight sets by hand.
		target.listOverCard = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_credit_detail_overdue_card, "field 'listOverCard'"), R.id.list_credit_detail_overdue_card, "field 'listOverCard'");
		target.listNotOverCard = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_credit_detail_not_overdue_card, "field 'listNotOverCard'"), R.id.list_credit_detail_not_overdue_card, "field 'listNotOverCard'");

		// Progress ring that setupViews fills from used credit over total credit.
		target.circleView = (CircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.credit_detail_circleView, "field 'circleView'"), R.id.credit_detail_circleView, "field 'circleView'");
		//提升建议
		((View) finder.findRequiredView(source, R.id.ll_credit_detail_suggest, "method 'clickSuggest'")).setOnClickListener(new DebouncingOnClickListener() {
			// Debouncing lets one click through until the main thread posts its re-enable, so a
			// quick double tap opens the suggestion page only once.
			@Override public void doClick(View p0) {
				target.onSuggestClick();
			}
		});
		
		((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
			// Back only finishes the activity.
			@Override public void doClick(View p0) {
				target.onBackClick();
			}
		});
	}

	/**
	 * Nulling drops the activity's references to the layout's views once the binding is released;
	 * the listeners set in inject stay on the views.
	 */
	@Override
	public void reset(T target) {
		// Every field set in inject is cleared here in the same groups, so a field newly bound
		// above needs a matching line here.
		target.tvTitle = null;
		target.tvAllCardNum = null;
		target.tvCancelCardNum = null;
		target.tvAllMoney = null;
		target.tvUseMoney = null;
		
		target.tvSeriousOverdueNum = null;
		target.tvAccumulateOverdueNum = null;
		target.tvBadDebtNum = null;
		target.tvNowOverdueNum = null;
		target.imgSeriousOverdue = null;
		target.imgAccumulateOverdue = null;
		target.imgBadDebt = null;
		target.imgNowOverdue = null;
		
		target.llOverdueCard = null;
		target.llNotOverdueCard = null;
		
		target.listOverCard = null;
		target.listNotOverCard = null;
		target.circleView = null;
	}
}
