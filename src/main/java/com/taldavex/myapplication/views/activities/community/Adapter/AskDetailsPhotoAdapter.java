/*
 * Shows a list of photos from a list of URL strings. Each photo is loaded with Universal Image
 * Loader and resized to the full screen width once it arrives. setImageUrls keeps the URL list for
 * the rows and builds a parallel list of HelpTopicImageBean items in the same order. A tap hands
 * that bean list, with the tapped position, to the PictureViewFra screen. setListView must be
 * given the hosting list before any image finishes loading, because the load callback looks up the
 * target ImageView in that list by its URL tag.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PictureViewFra;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AskDetailsPhotoAdapter extends BaseAdapter {

    /**
     * Backs getCount, getItem and getView. It stays null until setImageUrls is first called, and
     * until then the adapter reports no rows.
     */
    private List<String> imageUrls;
    /**
     * Holds the same order and size as imageUrls after each setImageUrls, so a row's position also
     * indexes its bean when the viewer is opened.
     */
    private List<HelpTopicImageBean> images = new ArrayList<>();

    private ViewHolder holder;
    private Context context;
    /**
     * Searched by tag in the load callback to find the ImageView that currently shows a finished
     * URL.
     */
    private NoScrollListView listView;

    public AskDetailsPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // Cleared first so that calling setImageUrls again replaces the beans instead of appending
        // to them.
        images.clear();
        for (String imageUrl : this.imageUrls) {
            HelpTopicImageBean item = new HelpTopicImageBean();
            item.setImagePath(imageUrl);
            images.add(item);
        }
        notifyDataSetChanged();
    }

    public void setListView(NoScrollListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls != null ? imageUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return imageUrls != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_detail_list_photo_adapter, null);
            holder.image = convertView.findViewById(R.id.img_ask_photo_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String url = imageUrls.get(position);
        // Tagging the image with its URL lets onLoadingComplete find, through listView, the view
        // that shows this URL now, even after rows have been recycled.
        holder.image.setTag(url);

        ImageLoader.getInstance().displayImage(url, holder.image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // If no view in the list carries this URL any more, myView is null and the scaling
                // is skipped.
                ImageView myView = listView.findViewWithTag(imageUri);
                if (loadedImage != null && myView != null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    int phoneWidth = defaultDisplay.getWidth();

                    // scale the image to the screen width
                    float radio = phoneWidth / (float) loadedImage.getWidth();
                    // For a 1080-pixel-wide screen and a 540x300 image, radio is 2.0, so the
                    // scaled bitmap is 1080x600.
                    Matrix m = new Matrix();
                    m.postScale(radio, radio);

                    Bitmap scaleImg = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), m, true);
                    ViewGroup.LayoutParams viewGroup = view.getLayoutParams();
                    // The cast requires the loaded view's parent to be a RelativeLayout. The view
                    // is then sized to the scaled bitmap's exact pixel dimensions.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewGroup;
                    params.height = scaleImg.getHeight();
                    params.width = scaleImg.getWidth();
                    view.setLayoutParams(params);
                    myView.setImageBitmap(scaleImg);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PictureViewFra.class);
                Bundle bundle = new Bundle();
                // images is created as an ArrayList, which is what lets the Serializable cast
                // hold. The viewer gets every bean plus the tapped position so it can open on that
                // photo.
                bundle.putSerializable("helpTopicImage", (Serializable) images);
                bundle.putSerializable("position", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Stored as the row view's tag so that recycled rows skip the findViewById lookup.
     */
    class ViewHolder {
        ImageView image;

    }
}
