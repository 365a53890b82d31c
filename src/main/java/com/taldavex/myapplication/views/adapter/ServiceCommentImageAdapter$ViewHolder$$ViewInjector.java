/*
 * Connects the single image view of a picture cell to ServiceCommentImageAdapter.ViewHolder:
 * inject finds img_commenmt in the source and casts it to ImageView, and reset clears the field to
 * null.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

//Automatically generate, don't change it
public class ServiceCommentImageAdapter$ViewHolder$$ViewInjector<T extends ServiceCommentImageAdapter.ViewHolder>
        implements ButterKnife.Injector<T>
{
    @Override
    public void reset(T holder)
    {
        holder.commentImage = null;
    }

    /**
     * The quoted description names the field if the view is absent or has another type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.img_commenmt, "field 'commentImage'");
        target.commentImage = (ImageView) finder.castView(view, R.id.img_commenmt, "field 'commentImage'");

    }
}
