/*
 * Fills the nine view fields of a BillDetailAdapter.ViewHolder with views found by id in a source
 * object, and reset nulls them again. inject asks the ButterKnife Finder for each required view
 * and casts it to the field's declared type. A layout must therefore contain every one of these
 * ids, each with a matching view type.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class BillDetailAdapter$ViewHolder$$ViewInjector<T extends BillDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * reset must null the same nine fields that inject sets, so both lists change together when a
     * view is added or removed.
     */
    public void reset(T target) {
        target.arrrowImg = null;
        target.text_month = null;
        target.bill_time = null;
        target.text_money = null;
        target.view_line = null;
        target.child_layout = null;
        target.editImg = null;
        target.overduleText = null;
        target.rightArrowImg = null;
    }

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.arrrowImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_arrow, "field 'arrrowImg'"), R.id.img_arrow, "field 'arrrowImg'");
        target.text_month = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_month, "field 'text_month'"), R.id.text_month, "field 'text_month'");
        target.bill_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_billtime, "field 'bill_time'"), R.id.text_billtime, "field 'bill_time'");
        target.text_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_money, "field 'text_money'"), R.id.text_money, "field 'text_money'");
        // view_line is a plain View, so it is stored without a castView step.
        target.view_line = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // BillDetailAdapter fills this layout with consumption record rows and animates its height
        // when a row opens or closes.
        target.child_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_child, "field 'child_layout'"), R.id.line_child, "field 'child_layout'");
        target.editImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_edit, "field 'editImg'"), R.id.img_edit, "field 'editImg'");
        target.overduleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_overdule, "field 'overduleText'"), R.id.text_overdule, "field 'overduleText'");
        target.rightArrowImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_rightarrow, "field 'rightArrowImg'"), R.id.img_rightarrow, "field 'rightArrowImg'");
    }
}
