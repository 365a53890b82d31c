/*
 * Shows one comment's pictures as a list of URL strings and loads each into its cell with a
 * placeholder. A tap on a cell goes out through the item callback inherited from SimpleRecAdapter,
 * which ServiceCommentAdapter uses to open the large-image screen.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;

public class ServiceCommentImageAdapter extends SimpleRecAdapter<String , ServiceCommentImageAdapter.ViewHolder>
{


    public ServiceCommentImageAdapter(Context context)
    {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.listitem_servicecommentimage;
    }

    @Override
    public void onBindViewHolder(final ServiceCommentImageAdapter.ViewHolder holder, final int position)
    {
        final String imageUrl = items.get(position);
            GlideUtils.loadImageWithPlaceholder(context, imageUrl,
                holder.commentImage);
        // The click passes the bind-time position and the URL with tag 0; if no callback is set,
        // the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemCallback() != null)
                    getItemCallback().onItemClick(position, imageUrl, 0, holder);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.img_commenmt)
        ImageView commentImage;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Unlike the comment row holder, this one injects its views without checking the item
            // view's tag.
            ButterKnife.inject(this, itemView);
        }
    }

}
