package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceDetailActivity$$ViewInjector<T extends ServiceDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.mXRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.detail_recyclerview, "field 'mXRecyclerView'"), R.id.detail_recyclerview, "field 'mXRecyclerView'");
        target.etComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
        target.tvSend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'"), R.id.tv_send, "field 'tvSend'");
        target.ivCollect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'");
    }

    @Override
    public void reset(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.mXRecyclerView = null;
        target.etComment = null;
        target.tvSend = null;
        target.ivCollect = null;
    }
}
