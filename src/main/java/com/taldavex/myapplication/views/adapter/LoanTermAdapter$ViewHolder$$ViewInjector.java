/*
 * Binds the name TextView of LoanTermAdapter.ViewHolder through ButterKnife's Finder, failing if
 * text_name is missing, and nulls it in reset.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class LoanTermAdapter$ViewHolder$$ViewInjector<T extends LoanTermAdapter.ViewHolder> implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.name = (TextView)  finder.castView((View)  finder.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'");
    }

    public void reset(T target) {
        target.name = null;
    }
}
