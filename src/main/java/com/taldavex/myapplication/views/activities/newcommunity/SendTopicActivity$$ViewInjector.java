/*
 * Binds the views of a SendTopicActivity to its fields and attaches four click listeners that call
 * its handler methods. inject finds each required view by resource id in the source, casts it to
 * the field's type and stores it on the target. reset clears the same nine fields. One local
 * variable is reused for every lookup, so each listener is attached to the view found just before
 * it.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Auto-generated file. Do not modify.
 */
public class SendTopicActivity$$ViewInjector<T extends SendTopicActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that failure's message.
        view = (View) finder.findRequiredView(source, R.id.rv_imgs, "field 'rv_imgs'");
        target.rv_imgs = (RecyclerView) finder.castView(view, R.id.rv_imgs, "field 'rv_imgs'");
        view = (View) finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
        target.rv_tags = (RecyclerView) finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
        view = (View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.goNext, "field 'tvSend' and method 'clickSend'");
        target.tvSend = finder.castView(view, R.id.goNext, "field 'tvSend'");
        // DebouncingOnClickListener filters rapid repeated taps before doClick runs, so one burst
        // of taps on send reaches onSendClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_community_send_topic_title, "field 'etSendTitle'");
        target.etSendTitle = finder.castView(view, R.id.et_community_send_topic_title, "field 'etSendTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_community_send_topic_desc, "field 'etDesc'");
        target.etDesc = finder.castView(view, R.id.et_community_send_topic_desc, "field 'etDesc'");
        view = (View) finder.findRequiredView(source, R.id.img_community_send_topic_pic, "field 'imgPic' and method 'clickPic'");
        target.imgPic = finder.castView(view, R.id.img_community_send_topic_pic, "field 'imgPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPicClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_community_send_topic_vote, "field 'imgVote' and method 'clickVote'");
        target.imgVote = finder.castView(view, R.id.img_community_send_topic_vote, "field 'imgVote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVoteClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_picnum, "field 'picNumText'");
        target.picNumText = finder.castView(view, R.id.text_picnum, "field 'picNumText'");
        // The back view is looked up only to attach its listener. No field holds it, so reset has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset nulls every injected field so the target stops referencing its views. The
        // listeners set in inject stay on the views.
        target.rv_imgs = null;
        target.rv_tags = null;
        target.tvTitle = null;
        target.tvSend = null;
        target.etSendTitle = null;
        target.etDesc = null;
        target.imgPic = null;
        target.imgVote = null;
        target.picNumText = null;
    }
}
