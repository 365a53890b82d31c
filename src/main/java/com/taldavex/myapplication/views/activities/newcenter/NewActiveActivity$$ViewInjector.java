package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewActiveActivity$$ViewInjector<T extends NewActiveActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.a(source, R.id.back, "field 'tvBack'");
        target.tvBack = (TextView) finder.a(view, R.id.back, "field 'tvBack'");
        view = finder.a(source, R.id.center, "field 'tvCenter'");
        target.tvCenter = (TextView) finder.a(view, R.id.center, "field 'tvCenter'");
        view = finder.a(source, R.id.goNext, "field 'tvRight'");
        target.tvRight = (TextView) finder.a(view, R.id.goNext, "field 'tvRight'");
        view = finder.a(source, R.id.lv_active, "field 'mXRecyclerView'");
        target.mXRecyclerView = (XRecyclerView) finder.a(view, R.id.lv_active, "field 'mXRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.tvBack = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.mXRecyclerView = null;
    }
}
