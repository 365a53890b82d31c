/*
 * Binds the reply-list screen's views and click handlers onto an ArticleReplyListActivity through
 * ButterKnife's Finder. inject looks up each required view in source and casts it into one of the
 * activity's package-visible fields. It then attaches debouncing click listeners that forward taps
 * to the activity's handler methods. reset nulls the five view fields afterwards. inject has to
 * run before the activity reads any of those fields.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class ArticleReplyListActivity$$ViewInjector<T extends ArticleReplyListActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view found is not of the cast type; the quoted string names the field in either failure.
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"), R.id.xListView, "field 'xListView'");
        target.zanImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zan_iv, "field 'zanImageView'"), R.id.zan_iv, "field 'zanImageView'");
        target.zanTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zan_tv, "field 'zanTextView'"), R.id.zan_tv, "field 'zanTextView'");
        target.collectionImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.collection_iv, "field 'collectionImageView'"), R.id.collection_iv, "field 'collectionImageView'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // doClick is the hook DebouncingOnClickListener calls in place of onClick, so a
                // repeated tap is filtered before it reaches the activity.
                target.onBackClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_reply, "method 'clickReply'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // A tap anywhere on the reply bar goes to onReplyClick, which either opens the
                // reply editor or starts phone binding.
                target.onReplyClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.zan_ll, "method 'clickZan'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onZanClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.collection_ll, "method 'clickCollection'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCollectionClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.share_ll, "method 'clickShare'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick();
            }
        });
    }

    /**
     * Clears only the five view fields so the activity stops holding its views; click listeners
     * and all other activity state are left as they are.
     */
    public void reset(T target) {
        target.titleTextView = null;
        target.xListView = null;
        target.zanImageView = null;
        target.zanTextView = null;
        target.collectionImageView = null;
    }
}
