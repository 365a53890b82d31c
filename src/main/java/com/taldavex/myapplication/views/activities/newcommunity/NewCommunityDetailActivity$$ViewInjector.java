/*
 * Binds the detail screen's layout views and click handlers for ButterKnife. inject looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also wires five clickable views to the target's single onClick. reset sets the seven view fields
 * back to null, but the click listeners stay attached to the views. findRequiredView fails, naming
 * the quoted description, when an id is missing from the layout, so the layout and the fields must
 * match.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

/**
 * Generic over T so the same binding code serves the activity and any subclass of it.
 */
public class NewCommunityDetailActivity$$ViewInjector<T extends NewCommunityDetailActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.et_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edit, "field 'et_edit'"), R.id.et_edit, "field 'et_edit'");
        target.rl_ask_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_ask_title, "field 'rl_ask_title'"), R.id.rl_ask_title, "field 'rl_ask_title'");
        target.rv_imgs = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_imgs, "field 'rv_imgs'"), R.id.rv_imgs, "field 'rv_imgs'");
        // The field is picNum but the layout id is text_picnum; the description string names the
        // field so a lookup failure points at the Java side.
        target.picNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_picnum, "field 'picNum'"), R.id.text_picnum, "field 'picNum'");
        target.xlv_detail = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_detail, "field 'xlv_detail'"), R.id.lv_detail, "field 'xlv_detail'");
        // img_collection is both a bound field and a click target, so the view is looked up once
        // and reused for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.img_collection, "field 'img_collection' and method 'onClick'");
        target.img_collection = (ImageView) finder.castView(view, R.id.img_collection, "field 'img_collection'");
        // Each listener extends DebouncingOnClickListener, which ignores taps arriving in quick
        // succession before passing one on to the target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_whole_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_whole_layout, "field 'll_whole_layout'"), R.id.ll_whole_layout, "field 'll_whole_layout'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.img_share, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_picker, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_send, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are released here; the views themselves and their listeners are not touched.
     */
    @Override
    public void reset(T target) {
        target.et_edit = null;
        target.rl_ask_title = null;
        target.rv_imgs = null;
        target.picNum = null;
        target.xlv_detail = null;
        target.img_collection = null;
        target.ll_whole_layout = null;
    }
}
