/*
 * Binds the holder's imgAdvert field to the img_advert view found in the given source, and clears
 * the field again on reset.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class LoopViewerAskAdapter$ViewHolder$$ViewInjector<T extends LoopViewerAskAdapter.ViewHolder>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws with a message naming the field when the id is absent, rather
        // than leaving the field null.
        target.imgAdvert = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_advert, "field 'imgAdvert'"), R.id.img_advert, "field 'imgAdvert'"));
    }

    public void reset(T target)
    {
        target.imgAdvert = null;
    }
}
