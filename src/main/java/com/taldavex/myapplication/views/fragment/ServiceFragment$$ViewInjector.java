/*
 * Binds the nine view fields of a ServiceFragment to views found by resource id in a given source,
 * and clears them again. inject looks up each required view through the Finder and casts it to the
 * field's declared type. reset sets every field that inject assigned back to null, so the fragment
 * stops holding those views once reset runs.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ServiceFragment$$ViewInjector<T extends com.taldavex.myapplication.views.fragment.ServiceFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // topview is declared as a plain View, so the looked-up view is assigned with a simple
        // cast and no castView call.
        target.topview = (View) finder.findRequiredView(source, R.id.view_top, "field 'topview'");
        // The field description is passed to both findRequiredView and castView, so a missing view
        // or a wrong type can be reported by field name. castView then converts the found view to
        // XRecyclerView.
        target.mXRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.service_recyclerview, "field 'mXRecyclerView'"), R.id.service_recyclerview, "field 'mXRecyclerView'");
        target.mTvServiceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_text, "field 'mTvServiceText'"), R.id.tv_search_text, "field 'mTvServiceText'");
        target.mIvMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'"), R.id.iv_message, "field 'mIvMessage'");
        target.mIvRed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_red, "field 'mIvRed'"), R.id.iv_red, "field 'mIvRed'");
        target.rlError = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_error, "field 'rlError'"), R.id.rl_error, "field 'rlError'");
        target.ivError = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_error, "field 'ivError'"), R.id.iv_error, "field 'ivError'");
        target.tvError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tvError'"), R.id.tv_error, "field 'tvError'");
        target.tvReload = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'"), R.id.tv_reload, "field 'tvReload'");
    }

    @Override
    public void reset(T target) {
        // reset has to clear exactly the fields that inject assigns. A field added to inject but
        // not here would keep its view after reset.
        target.topview = null;
        target.mXRecyclerView = null;
        target.mTvServiceText = null;
        target.mIvMessage = null;
        target.mIvRed = null;
        target.rlError = null;
        target.ivError = null;
        target.tvError = null;
        target.tvReload = null;
    }
}
