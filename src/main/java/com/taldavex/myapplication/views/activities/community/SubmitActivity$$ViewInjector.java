/*
 * Binds the views of SubmitActivity's layout to its fields and later clears them again. inject
 * looks up each view by its id in whatever obj the finder searches, casts it to the field's type
 * and assigns it to the activity. reset sets the same nine fields back to null, so the activity
 * must not touch them after a reset until inject runs again.
 */
package com.taldavex.myapplication.views.activities.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;

public class SubmitActivity$$ViewInjector<T extends SubmitActivity>
    implements ButterKnife.Injector<T>
{

    /**
     * Each field is looked up and then cast, one field after another. ButterKnife's
     * findRequiredView throws with a message naming the field when the id is not found, and
     * castView does the same for a view of the wrong type. A layout missing any of these nine ids
     * therefore stops injection at that field, and the fields assigned before it stay set.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T t, Object obj)
    {
        t.backTextView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.back, "field 'backTextView'"), R.id.back, "field 'backTextView'");
        t.centerTextView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.center, "field 'centerTextView'"), R.id.center, "field 'centerTextView'");
        t.nextTextView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.goNext, "field 'nextTextView'"), R.id.goNext, "field 'nextTextView'");
        t.gridView = (NoScrollGridView)finder.castView((View)finder.findRequiredView(obj, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
        t.gvAsk = (NoScrollGridView)finder.castView((View)finder.findRequiredView(obj, R.id.gv_ask_submit, "field 'gvAsk'"), R.id.gv_ask_submit, "field 'gvAsk'");
        t.imageView = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.post_add_img, "field 'imageView'"), R.id.post_add_img, "field 'imageView'");
        t.submitTextView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.post_submit, "field 'submitTextView'"), R.id.post_submit, "field 'submitTextView'");
        t.titleEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.post_title, "field 'titleEditText'"), R.id.post_title, "field 'titleEditText'");
        t.contentEditText = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.post_content, "field 'contentEditText'"), R.id.post_content, "field 'contentEditText'");
    }

    /**
     * Drops the reference held in every field that inject assigns. No view itself is changed, only
     * the activity's pointers to them.
     */
    public void reset(T t)
    {
        t.backTextView = null;
        t.centerTextView = null;
        t.nextTextView = null;
        t.gridView = null;
        t.gvAsk = null;
        t.imageView = null;
        t.submitTextView = null;
        t.titleEditText = null;
        t.contentEditText = null;
    }
}
