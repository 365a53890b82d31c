/*
 * Binds the four views of ProDetailRecAdapter.ViewHolder for ButterKnife: the icon image, title,
 * subtitle and the "to see" button, each looked up by id. Each lookup goes through
 * findRequiredView, so a layout lacking any of these ids makes inject fail. reset sets every field
 * back to null so the holder no longer refers to the views.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ProDetailRecAdapter$ViewHolder$$ViewInjector<T extends ProDetailRecAdapter.ViewHolder>
      implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T holder, Object source)
    {
        holder.ivIcon = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'"));
        holder.tvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'"));
        holder.tvSubtitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'"), R.id.tv_subtitle, "field 'tvSubtitle'"));
        holder.btnToSee = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_tosee, "field 'btnToSee'"), R.id.btn_tosee, "field 'btnToSee'"));
    }

    @Override
    public void reset(T holder)
    {
        holder.ivIcon = null;
        holder.tvTitle = null;
        holder.tvSubtitle = null;
        holder.btnToSee = null;
    }
}
