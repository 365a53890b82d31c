/*
 * Backs a RecyclerView for choosing up to nine images: one row per image path plus a trailing
 * add-image row. The add row opens the given BottomViewDialog with its click handler and window
 * attributes. Each image row loads its picture through GlideUtils and has a close button that
 * removes the path from the list, refreshes every row and calls the DeleteListener. The list is
 * held by reference, so removals are seen by whoever passed it in or reads it through getImages.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.views.view.BottomViewDialog;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> imagePaths;
    private WindowManager.LayoutParams params;
    private BottomViewDialog.BottomClick bottomClick;
    private BottomViewDialog dialog;
    private LayoutInflater inflater;
    /**
     * Optional; when null, removals happen without a callback.
     */
    DeleteListener deleteListener;

    public ImagesAdapter(Context context, ArrayList<String> imagePaths, BottomViewDialog.BottomClick bottomClick, BottomViewDialog dialog, WindowManager.LayoutParams params ) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.params = params;
        this.bottomClick = bottomClick;
        this.dialog = dialog;
        inflater = LayoutInflater.from(context);
    }

    public void setImages(ArrayList<String> images) {
        this.imagePaths = images;
        notifyDataSetChanged();
    }

    public ArrayList<String> getImages() {
        return this.imagePaths;
    }

    /**
     * Same as setImages.
     */
    public void setImagePaths(ArrayList<String> images) {
        setImages(images);
    }

    public ArrayList<String> getImagePaths() {
        return getImages();
    }

    public void setDeleteListener (DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not turned
        // into layout params here.
        View root = inflater.inflate(R.layout.view_image_choose_item, null, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // The last position is always the add row, even with no images, since the count is one
        // more than the list size.
        if (position == getItemCount() - 1) {
            //  设置图片为添加图片按钮
            holder.rlImgs.setVisibility(View.GONE);
            // 添加图片按钮在图片数量达到9张时隐藏，否则显示
            if (position >= 9) {
                holder.addImg.setVisibility(View.GONE);
            } else {
                holder.addImg.setVisibility(View.VISIBLE);
            }

            holder.addImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(dialog, bottomClick, params);

                }
            });
        } else {
            // 添加图片按钮不显示
            holder.rlImgs.setVisibility(View.VISIBLE);
            holder.addImg.setVisibility(View.GONE);
            // 获取图片路径
            String path = imagePaths.get(position);
                // 设置图片
                GlideUtils.loadImageWithPlaceholder(context, path, holder.photoImg);
                holder.closeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position was captured when the row was bound. The check skips it if
                        // the list has shrunk since then, and notifyDataSetChanged rebinds every
                        // row so each close listener gets its new position.
                        if (position < imagePaths.size()) {
                            imagePaths.remove(position);
                            notifyDataSetChanged();
                            if (deleteListener != null) deleteListener.onDelete();
                        }
                    }
                });
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the add button; a null list still shows that row.
        return imagePaths != null ? imagePaths.size() + 1 : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoImg;
        private ImageView closeImg;
        private ImageView addImg;
        private RelativeLayout rlImgs;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlImgs = (RelativeLayout) itemView.findViewById(R.id.rl_imgs);
            addImg = (ImageView) itemView.findViewById(R.id.img_add);
            photoImg = (ImageView) itemView.findViewById(R.id.img_photo);
            closeImg = (ImageView) itemView.findViewById(R.id.img_close);
        }
    }

    /**
     * Sets the click handler and window attributes again each time before showing; a tap outside
     * cancels the dialog.
     */
    public void showDialog(BottomViewDialog dialog, BottomViewDialog.BottomClick bottomClick, WindowManager.LayoutParams params) {
        dialog.setBottomClick(bottomClick);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Called after an image has been removed and the rows refreshed.
     */
    public interface DeleteListener {
        public void onDelete();
    }
}
