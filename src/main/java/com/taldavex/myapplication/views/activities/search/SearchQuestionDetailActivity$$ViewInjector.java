/*
 * Binds the four view fields of a SearchQuestionDetailActivity (two TextViews, an ImageView and a
 * BridgeWebView) to views found by id in the source, and clears them in reset.
 */
package com.taldavex.myapplication.views.activities.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;

public class SearchQuestionDetailActivity$$ViewInjector<T extends SearchQuestionDetailActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails when the id is absent, and castView fails on a view of the wrong
        // type; the quoted field text names the field in ButterKnife's failure message.
        target.tvBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'tvBack'"), R.id.iv_back, "field 'tvBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title_right, "field 'ivRight'"), R.id.iv_title_right, "field 'ivRight'");
        target.webView = (BridgeWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    }

    @Override
    public void reset(T target)
    {
        // Nulling the references drops the views once the target is reset, so any later access
        // sees null.
        target.tvBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.webView = null;
    }
}
