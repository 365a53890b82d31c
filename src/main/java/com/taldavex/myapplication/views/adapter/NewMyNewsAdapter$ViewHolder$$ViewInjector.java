/*
 * Wires the six views of a NewMyNewsAdapter.ViewHolder to the matching ids in the source view, and
 * reset sets them back to null. Each lookup uses findRequiredView, so inject fails with an error
 * naming the field if an id is absent. All fields except topView are also cast to the field's
 * declared type.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;

public class NewMyNewsAdapter$ViewHolder$$ViewInjector<T extends NewMyNewsAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.tvMessageTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_info_time, "field 'tvMessageTime'"), R.id.tv_info_time, "field 'tvMessageTime'"));
		target.mWebView = ((BridgeWebView)finder.castView((View)finder.findRequiredView(source, R.id.web_message_content, "field 'mWebView'"), R.id.web_message_content, "field 'mWebView'"));
		// viewTop is declared as a TextView, so the view with id view_top has to be one. topView,
		// just below, stays a plain View and skips castView.
		target.viewTop = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.view_top, "field 'viewTop'"), R.id.view_top, "field 'viewTop'"));
		target.topView = ((View)finder.findRequiredView(source, R.id.topView, "field 'topView'"));
		target.rlInfo = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'"), R.id.rl_info, "field 'rlInfo'"));
		target.lyMessage = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ly_message, "field 'lyMessage'"), R.id.ly_message, "field 'lyMessage'"));
	}

	@Override
	public void reset(T target) {
		target.tvMessageTime = null;
		target.mWebView = null;
		target.viewTop = null;
		target.topView = null;
		target.rlInfo = null;
		target.lyMessage = null;
	}
}
