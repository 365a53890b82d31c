/*
 * Binds three views into SaasOederFragment during inject: the order list (rv_order), the
 * empty-state layout (line_empty) and the apply button (btn_toloan). Each lookup is required, so
 * inject fails if any of them is missing. reset nulls all three fields, so the fragment drops its
 * view references.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class SaasOederFragment$$ViewInjector<T extends SaasOederFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_order, "field 'orderListView'");
        target.orderListView = finder.castView(view, R.id.rv_order, "field 'orderListView'");
        view = finder.findRequiredView(source, R.id.line_empty, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.line_empty, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.btn_toloan, "field 'toLoanBtn'");
        target.toLoanBtn = finder.castView(view, R.id.btn_toloan, "field 'toLoanBtn'");
    }

    @Override public void reset(T target) {
        target.orderListView = null;
        target.emptyLayout = null;
        target.toLoanBtn = null;
    }
}
