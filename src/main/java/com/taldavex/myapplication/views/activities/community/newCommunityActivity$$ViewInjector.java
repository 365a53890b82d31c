/*
 * Binds the activity's views by id: each required view is found in the source, cast, and stored in
 * the target's field. The two image buttons also get click listeners that call the activity's
 * message and ask handlers. reset sets the same three fields back to null.
 */
package com.taldavex.myapplication.views.activities.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class newCommunityActivity$$ViewInjector<T extends newCommunityActivity> implements ButterKnife.Injector<T> {
    
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is used twice: it is cast into the field and then given a debounced
        // listener, which ignores rapid repeated taps instead of firing the handler several times.
        view = (View) finder.findRequiredView(source, R.id.img_msg_community, "field 'imgMsg' and method 'clickMsg'");
        target.imgMsg = (ImageView) finder.castView(view, R.id.img_msg_community, "field 'imgMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onMsgClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_ask_community, "field 'imgAsk' and method 'clickAsk'");
        target.imgAsk = (ImageView) finder.castView(view, R.id.img_ask_community, "field 'imgAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onAskClick();
            }
        });
        // The list has no click binding here, so it is only looked up and cast into xListContent.
        target.xListContent = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.List_top_community, "field 'xListContent'"), R.id.List_top_community, "field 'xListContent'");
    }

    /**
     * This nulls only the three injected fields. Listeners already attached to the views are left
     * in place.
     */
    public void reset(T target) {
        target.imgMsg = null;
        target.imgAsk = null;
        target.xListContent = null;
    }
}
