/*
 * Binds the four views of PickLoanRecAdapter.ViewHolder for ButterKnife: the name text, tip text,
 * tip image and loan icon, each by its id. Every lookup goes through findRequiredView, so a layout
 * missing any of these ids makes inject fail. reset sets all four fields back to null so the
 * holder drops its view references.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class PickLoanRecAdapter$ViewHolder$$ViewInjector<T extends PickLoanRecAdapter.ViewHolder>
      implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T holder, Object source)
    {
        holder.nameText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'nameText'"), R.id.tv_name, "field 'nameText'"));
        holder.tipText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tip, "field 'tipText'"), R.id.tv_tip, "field 'tipText'"));
        holder.tipImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_tip, "field 'tipImg'"), R.id.iv_tip, "field 'tipImg'"));
        holder.loanIcon = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_loan_icon, "field 'loanIcon'"), R.id.img_loan_icon, "field 'loanIcon'"));
    }

    @Override
    public void reset(T holder)
    {
        holder.nameText = null;
        holder.tipText = null;
        holder.tipImg = null;
        holder.loanIcon = null;
    }
}
