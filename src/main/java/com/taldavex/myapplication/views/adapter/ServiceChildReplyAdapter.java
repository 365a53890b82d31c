package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.ServiceComment;
import com.taldavex.myapplication.views.activities.CheckLargeImageActivity;
import com.taldavex.myapplication.views.view.CustomLinkMovementMethod;
import com.lanmevel.library.gjj.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ServiceChildReplyAdapter extends SimpleRecAdapter<ServiceComment.RepliesBean, ServiceChildReplyAdapter.ViewHolder> {
   public ServiceChildReplyAdapter(Context context) {
      super(context);
   }

   public ServiceChildReplyAdapter.ViewHolder newViewHolder(View view) {
      return new ServiceChildReplyAdapter.ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(final ServiceChildReplyAdapter.ViewHolder holder, final int position) {
      final ServiceComment.RepliesBean reply = this.data.get(position);
      // Clearing first is required because every later step appends; without it a recycled row
      // would keep the previous reply's text.
      holder.commentText.setText("");
      SpannableString absr = new SpannableString(reply.getNickName());
      absr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, reply.getNickName().length(), 17);
      // A relative size of 1.0 leaves the nickname at the view's normal text size.
      absr.setSpan(new RelativeSizeSpan(1.0F), 0, reply.getNickName().length(), 17);
      holder.commentText.append(absr);
      // The reply marker and target name appear only when a target nickname exists, giving "sender
      // 回复 target: content". Without one the line reads "sender: content".
      if (!TextUtils.isEmpty(reply.getBeNickName())) {
         holder.commentText.append(" 回复 ");
         absr = new SpannableString(reply.getBeNickName() + "");
         absr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, reply.getBeNickName().length(), 17);
         absr.setSpan(new RelativeSizeSpan(1.0F), 0, reply.getBeNickName().length(), 17);
         holder.commentText.append(absr);
      }

      // The content is appended without spans, so it takes the view's default colour and size.
      holder.commentText.append(": " + reply.getContent());
      if (!TextUtils.isEmpty(reply.getPicture())) {
         // Icon at index 1, clickable "view pictures" label at 3..7
         absr = new SpannableString("   查看图片");
         absr.setSpan(new ForegroundColorSpan(Color.parseColor("#3884ff")), 3, 7, 17);
         absr.setSpan(new ServiceChildReplyAdapter.MyIm(this.context, R.drawable.ic_funline_commentpic), 1, 2, 17);
         absr.setSpan(new RelativeSizeSpan(0.86F), 3, 7, 17);
         // Picture URLs arrive comma-separated, so "a.jpg,b.jpg" yields two entries; split drops
         // trailing empty strings.
         String[] picArray = reply.getPicture().split(",");
         ArrayList picUrls = new ArrayList();
         picUrls.addAll(Arrays.asList(picArray));
         // The click span covers all seven characters, so a tap on the leading spaces, the icon or
         // the label opens the viewer.
         absr.setSpan(new ServiceChildReplyAdapter.MyClickableSpan(picUrls), 0, absr.length(), 17);
         // A movement method is set so that taps on the clickable span reach it.
         holder.commentText.setMovementMethod(CustomLinkMovementMethod.getInstance());
         holder.commentText.append(absr);
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (ServiceChildReplyAdapter.this.getRecItemClick() != null) {
               ServiceChildReplyAdapter.this.getRecItemClick().onItemClick(position, reply, 0, holder);
            }

         }
      });
   }

   public int getLayoutId() {
      return R.layout.listitem_service_childreply;
   }

   /**
    * Image span for the picture icon. It reports its own line metrics and draws itself vertically
    * centred, then lifted by 2dp.
    */
   public class MyIm extends ImageSpan {
      public MyIm(Context context, int resourceId) {
         super(context, resourceId);
      }

      /**
       * Places ascent/top and descent/bottom around the drawable's height, shifted up by a quarter
       * of the font height. It returns the drawable's right bound as the span width. Example: a
       * 40px drawable with a 48px font gives an ascent of -32 and a descent of 8.
       */
      public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
         Drawable d = this.getDrawable();
         Rect rect = d.getBounds();
         if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            fm.ascent = -drHeight / 2 - fontHeight / 4;
            fm.top = -drHeight / 2 - fontHeight / 4;
            fm.bottom = drHeight / 2 - fontHeight / 4;
            fm.descent = drHeight / 2 - fontHeight / 4;
         }

         return rect.right;
      }

      public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
         Drawable drawable = this.getDrawable();
         // The save and restore pair keeps the translation from affecting later drawing on the
         // shared canvas.
         canvas.save();
         // Centres the drawable between the line's top and bottom, then lifts it by 2dp. With top
         // 0, bottom 60 and a 40px-tall drawable, it starts at 10px minus 2dp.
         int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top - DensityUtils.dp2px(ServiceChildReplyAdapter.this.context, 2.0F);
         canvas.translate(x, (float)transY);
         drawable.draw(canvas);
         canvas.restore();
      }
   }

   class MyClickableSpan extends ClickableSpan {
      private ArrayList<String> urls;

      public MyClickableSpan(ArrayList<String> urls) {
         this.urls = urls;
      }

      /**
       * Only turns the underline off; the label's colour comes from the ForegroundColorSpan set in
       * onBindViewHolder.
       */
      public void updateDrawState(TextPaint ds) {
         ds.setUnderlineText(false);
      }

      /**
       * Opens the large-image viewer with every picture URL under "picurl", starting at the first
       * one.
       */
      public void onClick(View widget) {
         Intent intent = new Intent(ServiceChildReplyAdapter.this.context, CheckLargeImageActivity.class);
         intent.putStringArrayListExtra("picurl", this.urls);
         intent.putExtra("position", 0);
         ServiceChildReplyAdapter.this.context.startActivity(intent);
      }
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @InjectView(R.id.text_comment)
      TextView commentText;

      public ViewHolder(View view) {
         super(view);
         ButterKnife.inject(this, view);
      }
   }
}
