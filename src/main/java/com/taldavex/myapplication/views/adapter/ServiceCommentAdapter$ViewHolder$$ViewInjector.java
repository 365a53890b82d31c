/*
 * Binds the nine views of one service comment row to the matching fields of
 * ServiceCommentAdapter.ViewHolder and clears them again. inject finds each view by resource id
 * within the source and casts it to the field's type, and reset sets every field back to null.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.grobas.view.PolygonImageView;

//Automatically generate, don't change it
public class ServiceCommentAdapter$ViewHolder$$ViewInjector<T extends ServiceCommentAdapter.ViewHolder>
        implements ButterKnife.Injector<T>
{
    /**
     * Nulls all nine fields so the holder stops holding references to the row's views; any use of
     * a field before the next inject meets null.
     */
    @Override
    public void reset(T holder)
    {
        holder.headImg = null;
        holder.nameText = null;
        holder.contentText = null;
        holder.imgListView = null;
        holder.timeText = null;
        holder.replyText = null;
        holder.childCommentListView = null;
        holder.dianzanImg = null;
        holder.likewNum = null;
    }

    /**
     * Every field takes the same two steps: findRequiredView finds the view by id within source,
     * and castView converts it to the field's declared type. The quoted text names the field so
     * that a missing or wrongly typed view can be reported.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.img_avater, "field 'headImg'");
        // headImg is cast to PolygonImageView rather than a plain ImageView, so the layout's
        // img_avater view must be of that type.
        target.headImg = (PolygonImageView) finder.castView(view, R.id.img_avater, "field 'headImg'");

        view = finder.findRequiredView(source, R.id.text_name, "field 'nameText'");
        target.nameText = (TextView) finder.castView(view, R.id.text_name, "field 'nameText'");

        view = finder.findRequiredView(source, R.id.text_content, "field 'contentText'");
        target.contentText = (TextView) finder.castView(view, R.id.text_content, "field 'contentText'");

        view = finder.findRequiredView(source, R.id.recyclerview_img, "field 'imgListView'");
        target.imgListView = (RecyclerView) finder.castView(view, R.id.recyclerview_img, "field 'imgListView'");

        view = finder.findRequiredView(source, R.id.text_time, "field 'timeText'");
        target.timeText = (TextView) finder.castView(view, R.id.text_time, "field 'timeText'");

        view = finder.findRequiredView(source, R.id.text_reply, "field 'replyText'");
        target.replyText = (TextView) finder.castView(view, R.id.text_reply, "field 'replyText'");

        view = finder.findRequiredView(source, R.id.childcommentlist, "field 'childCommentListView'");
        target.childCommentListView = (RecyclerView) finder.castView(view, R.id.childcommentlist, "field 'childCommentListView'");

        view = finder.findRequiredView(source, R.id.img_dianzan, "field 'dianzanImg'");
        target.dianzanImg = (ImageView) finder.castView(view, R.id.img_dianzan, "field 'dianzanImg'");

        view = finder.findRequiredView(source, R.id.text_likenum, "field 'likewNum'");
        target.likewNum = (TextView) finder.castView(view, R.id.text_likenum, "field 'likewNum'");

    }
}
