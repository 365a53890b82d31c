/*
 * Fills the five view fields of ServiceMyReplayAdapter.ViewHolder from a row by id when the holder
 * constructor calls ButterKnife.inject, and nulls them all in reset. An id absent from the layout,
 * or a view of a different type, makes inject throw with the quoted field name, so the layout and
 * the holder fields must change together.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceMyReplayAdapter$ViewHolder$$ViewInjector<T extends ServiceMyReplayAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.ivLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvReapplyContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reapply_content, "field 'tvReapplyContent'"), R.id.tv_reapply_content, "field 'tvReapplyContent'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvArticleTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'"), R.id.tv_article_title, "field 'tvArticleTitle'");
  }

  /**
   * Dropping the references keeps the holder from holding the views it was bound to.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.tvName = null;
    target.tvReapplyContent = null;
    target.tvTime = null;
    target.tvArticleTitle = null;
  }
}
