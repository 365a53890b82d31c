/*
 * Shows a list of service comments, one row each, with an avatar, name, text, time, like count and
 * like icon, a grid of attached pictures and a nested list of replies. onBindViewHolder fills a
 * row from its ServiceComment and builds fresh nested adapters for the replies and pictures on
 * every bind. Taps on the reply text, on a nested reply and on the like icon go to three optional
 * listeners set through the setters. A picture tap opens CheckLargeImageActivity directly.
 * ViewHolder is an inner class so it can read the adapter's context when it sets up the picture
 * grid.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.models.bean.ServiceComment;
import com.taldavex.myapplication.views.activities.CheckLargeImageActivity;
import com.taldavex.myapplication.views.view.GridDividerItemDecoration;
import com.lanmevel.library.gjj.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ServiceCommentAdapter extends SimpleRecAdapter<ServiceComment, ServiceCommentAdapter.ViewHolder>
{
    /**
     * Each listener is optional; while one is null, the matching tap does nothing.
     */
    ReplyClickListener replyClickListener;

    ChildReplyClickListener childReplyClickListener;

    PraiseListener praiseListener;

    public ServiceCommentAdapter(Context context)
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
        return R.layout.listitem_servicecomment_new;
    }

    @Override
    public void onBindViewHolder(final ServiceCommentAdapter.ViewHolder holder, final int position)
    {
        // Nothing is bound at a footer position; only other positions index into items.
        if (!isFooterPosition(position))
        {
           final ServiceComment bean = items.get(position);
            // TextUtils.isEmpty treats null and an empty string alike, so either case shows the
            // default photo and no load is attempted.
            if(TextUtils.isEmpty(bean.getUserHead()))
            {
                holder.headImg.setImageResource(R.drawable.ic_my_default_photo);
            }else
            {
                GlideUtils.loadImageWithPlaceholder(context,""+bean.getUserHead(), holder.headImg);

            }
            // Concatenating with an empty string turns any value into text, so a null field shows
            // as the word null and does not throw.
            holder.nameText.setText(""+bean.getNickName());
            holder.contentText.setText(""+bean.getContent());
            holder.likewNum.setText(bean.getPraiseTotal()+"");
            // Only the exact value N counts as not yet liked and gets the first color and icon;
            // any other value, null included, shows the liked look.
            if(bean.getHasPraise()!=null&& "N".equals(bean.getHasPraise()))
            {
                holder.likewNum.setTextColor(Color.parseColor("#999999"));
                holder.dianzanImg.setImageResource(R.drawable.ic_service_dianzan);
            }else
            {
                holder.likewNum.setTextColor(Color.parseColor("#F77B72"));
                holder.dianzanImg.setImageResource(R.drawable.ic_funline_dianzan_sel);
            }
            holder.timeText.setText(""+bean.getGmtCreate());

            // The reply list is hidden when replies are null or empty. Otherwise it gets a new
            // vertical layout manager and adapter on every bind, so a recycled row never keeps the
            // replies of an earlier comment.
            if(bean.getReplies()==null||bean.getReplies().size()==0)
            {
                holder.childCommentListView.setVisibility(View.GONE);
            }else
            {
                holder.childCommentListView.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.childCommentListView.setLayoutManager(linearLayoutManager);
                final ServiceChildReplyAdapter childReply = new ServiceChildReplyAdapter(context);
                holder.childCommentListView.setAdapter(childReply);
                childReply.setData(bean.getReplies());
                // The position passed here is the reply's index in the nested list, not this row's
                // position; only the tapped RepliesBean is forwarded.
                childReply.setItemCallback(new RecyclerItemCallback<ServiceComment.RepliesBean, ServiceChildReplyAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, ServiceComment.RepliesBean model, int tag, ServiceChildReplyAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        if(childReplyClickListener!=null)
                        {
                            childReplyClickListener.onChildReplyClick(model);
                        }
                    }
                });
            }

            // A new picture adapter is attached before the empty check, so both branches replace
            // whatever grid the recycled row showed.
            ServiceCommentImageAdapter serviceCommentImageAdapter = new ServiceCommentImageAdapter(context);
            holder.imgListView.setAdapter(serviceCommentImageAdapter);
            if(TextUtils.isEmpty(bean.getPicture()))
            {
                serviceCommentImageAdapter.setData(new ArrayList<String>());
                holder.imgListView.setVisibility(View.GONE);
            }else
            {
                holder.imgListView.setVisibility(View.VISIBLE);
                // The picture field holds URLs separated by commas: a,b,c gives three cells in the
                // three-column grid. Java's split drops trailing empty strings, so a trailing
                // comma adds no cell.
                final String[] pictures = bean.getPicture().split(",");
                serviceCommentImageAdapter.setData(Arrays.asList(pictures));
                serviceCommentImageAdapter.setItemCallback(new RecyclerItemCallback<String, ServiceCommentImageAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, String model, int tag, ServiceCommentImageAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        // The full list of this comment's pictures goes in the picurl extra and
                        // the tapped index in position, so the large-image screen can open at the
                        // tapped picture.
                        Intent intent = new Intent(ServiceCommentAdapter.this.context, CheckLargeImageActivity.class);
                        ArrayList<String> picList = new ArrayList<>();
                        picList.addAll(Arrays.asList(pictures));
                        intent.putStringArrayListExtra("picurl", picList);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }


          // bean is the final local captured at bind time, so the listener receives the comment
          // this row showed when it was last bound.
          holder.replyText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view)
              {
                  if(replyClickListener!=null)
                  {
                      replyClickListener.onReplyClick(bean);
                  }
              }
          });


          holder.dianzanImg.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view)
              {
                  if(praiseListener!=null)
                  {
                      // For a comment marked N, the count rises by one, the new number shows at
                      // once, and the showpraise drawable loads into the icon. The target's second
                      // argument of 1 is Glide's loop count, so the animation plays once.
                      if("N".equals(bean.getHasPraise()))
                      {
                          bean.setPraiseTotal(bean.getPraiseTotal()+1);
                          holder.likewNum.setText(bean.getPraiseTotal()+"");
                          Glide.with(context).load(R.drawable.showpraise).into(new GlideDrawableImageViewTarget(holder.dianzanImg, 1));
                      }
                      // The listener is called whether or not the local count was raised. It gets
                      // the bind-time position, the comment and this row's icon view so the caller
                      // can update them.
                      praiseListener.onPraise(position,bean,holder.dianzanImg);
                  }
              }
          });

        }
    }

    /**
     * Holds one row's views; ButterKnife.inject fills the fields, and they stay null when the
     * constructor skips injection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        //头像
        @InjectView(R.id.img_avater)
        PolygonImageView headImg;
        //昵称
        @InjectView(R.id.text_name)
        TextView nameText;
        //评论内容
        @InjectView(R.id.text_content)
        TextView contentText;
        //图片
        @InjectView(R.id.recyclerview_img)
        RecyclerView imgListView;
        //时间
        @InjectView(R.id.text_time)
        TextView timeText;
        //回复
        @InjectView(R.id.text_reply)
        TextView replyText;
        //子评论列表
        @InjectView(R.id.childcommentlist)
        RecyclerView childCommentListView;
        //点赞
        @InjectView(R.id.img_dianzan)
        ImageView dianzanImg;
        //点赞数
        @InjectView(R.id.text_likenum)
        TextView likewNum;
        public ViewHolder(View itemView)
        {
            super(itemView);
            // views are injected only into item views tagged 1
            if ((int) itemView.getTag() == 1)
            {
                ButterKnife.inject(this, itemView);
                // Pictures are laid out three per row with a white gap of 4 dp, converted to
                // pixels for the current screen density.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                imgListView.setLayoutManager(gridLayoutManager);
                imgListView.addItemDecoration(new GridDividerItemDecoration(DensityUtils.dp2px(context, 4), ContextCompat.getColor(context, R.color.white)));
            }
        }
    }

    /**
     * Called with the comment whose reply text was tapped.
     */
    public interface ReplyClickListener {
        void onReplyClick(ServiceComment serviceComment);
    }

    public interface ChildReplyClickListener
    {
        void onChildReplyClick(ServiceComment.RepliesBean repliesBean);
    }

    /**
     * pos is the row's position at bind time, and img is that row's like icon.
     */
    public interface PraiseListener
    {
        void onPraise(int pos,ServiceComment serviceComment, ImageView img);
    }

    public void setReplyClickListener(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public void setChildReplyClickListener(ChildReplyClickListener listener)
    {
        this.childReplyClickListener = listener;
    }

    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }
}
