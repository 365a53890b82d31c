/*
 * Binds the queryRecords activity's views and click handlers for ButterKnife. inject looks up
 * sixteen views by resource id, casts each into the matching field of the target, and attaches
 * debounced click listeners to six views that forward to the target's toggle methods and
 * onBackClick. reset later nulls those sixteen field references. All state lives on the target, so
 * inject must run before any code reads the fields, and after reset they are null again.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollListView;

/**
 * ButterKnife finds this class by appending $$ViewInjector to the target's class name. The type
 * bound lets a subclass of queryRecords reuse the same bindings.
 */
public class queryRecords$$ViewInjector<T extends queryRecords> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView throws if an id is absent
    // from source, so a layout missing any of these ids stops injection before the later fields
    // are set.
    View view;
    view = finder.findRequiredView(source, R.id.tv_query_records_card, "field 'tvCard'");
    // castView casts to the declared field type, so tvCard must be a TextView in the layout or the
    // cast fails with this description.
    target.tvCard = finder.castView(view, R.id.tv_query_records_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tv_loan_admin_records_loan, "field 'tvAdminLoan'");
    target.tvAdminLoan = finder.castView(view, R.id.tv_loan_admin_records_loan, "field 'tvAdminLoan'");
    view = finder.findRequiredView(source, R.id.tv_apply_records_loan, "field 'tvApplyLoan'");
    target.tvApplyLoan = finder.castView(view, R.id.tv_apply_records_loan, "field 'tvApplyLoan'");
    view = finder.findRequiredView(source, R.id.tv_people_records, "field 'tvPeopleRecord'");
    target.tvPeopleRecord = finder.castView(view, R.id.tv_people_records, "field 'tvPeopleRecord'");
    view = finder.findRequiredView(source, R.id.tv_guarantee_records, "field 'tvGuaranteeRecord'");
    target.tvGuaranteeRecord = finder.castView(view, R.id.tv_guarantee_records, "field 'tvGuaranteeRecord'");
    view = finder.findRequiredView(source, R.id.img_query_records_card, "field 'imgCard'");
    target.imgCard = finder.castView(view, R.id.img_query_records_card, "field 'imgCard'");
    view = finder.findRequiredView(source, R.id.img_loan_admin_records_loan, "field 'imgAdminLoan'");
    target.imgAdminLoan = finder.castView(view, R.id.img_loan_admin_records_loan, "field 'imgAdminLoan'");
    view = finder.findRequiredView(source, R.id.img_apply_records_loan, "field 'imgApplyLoan'");
    target.imgApplyLoan = finder.castView(view, R.id.img_apply_records_loan, "field 'imgApplyLoan'");
    view = finder.findRequiredView(source, R.id.img_people_records, "field 'imgPeopleRecord'");
    target.imgPeopleRecord = finder.castView(view, R.id.img_people_records, "field 'imgPeopleRecord'");
    view = finder.findRequiredView(source, R.id.img_guarantee_records, "field 'imgGuaranteeRecord'");
    target.imgGuaranteeRecord = finder.castView(view, R.id.img_guarantee_records, "field 'imgGuaranteeRecord'");
    view = finder.findRequiredView(source, R.id.list_card, "field 'listCard'");
    target.listCard = finder.castView(view, R.id.list_card, "field 'listCard'");
    view = finder.findRequiredView(source, R.id.list_admin, "field 'listAdmin'");
    target.listAdmin = finder.castView(view, R.id.list_admin, "field 'listAdmin'");
    view = finder.findRequiredView(source, R.id.list_apply, "field 'listApply'");
    target.listApply = finder.castView(view, R.id.list_apply, "field 'listApply'");
    view = finder.findRequiredView(source, R.id.list_people, "field 'listPeople'");
    target.listPeople = finder.castView(view, R.id.list_people, "field 'listPeople'");
    view = finder.findRequiredView(source, R.id.list_guarantee, "field 'listGuarantee'");
    target.listGuarantee = finder.castView(view, R.id.list_guarantee, "field 'listGuarantee'");
    // tvTitle is bound from the id center rather than a records-specific id, so this layout must
    // include a view with that id.
    view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
    // From here the bindings are click-only: the views are looked up but not stored in fields, so
    // reset has nothing to clear for them. The description string only appears in the error if the
    // id is missing.
    view = finder.findRequiredView(source, R.id.rl_query_records_card, "method 'clickCard'");
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending. A fast double tap therefore toggles a section once rather than opening and
    // closing it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          // target is final so the anonymous listener can capture it, and each listener keeps a
          // reference to the activity for as long as its view holds the listener.
          target.toggleCard();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_loan_admin_records_loan, "method 'clickAdmin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.toggleAdmin();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_apply_records_loan, "method 'clickLoan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.toggleApply();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_people_records, "method 'clickPeople'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.togglePeople();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_guarantee_records, "method 'clickGuarantee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.toggleGuarantee();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Clears only the sixteen field references; the click listeners set in inject stay on their
   * views.
   */
  @Override
  public void reset(T target) {
    target.tvCard = null;
    target.tvAdminLoan = null;
    target.tvApplyLoan = null;
    target.tvPeopleRecord = null;
    target.tvGuaranteeRecord = null;
    target.imgCard = null;
    target.imgAdminLoan = null;
    target.imgApplyLoan = null;
    target.imgPeopleRecord = null;
    target.imgGuaranteeRecord = null;
    target.listCard = null;
    target.listAdmin = null;
    target.listApply = null;
    target.listPeople = null;
    target.listGuarantee = null;
    target.tvTitle = null;
  }
}
