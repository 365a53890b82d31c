package com.galsanex.sdkservice.network.client;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载：导航栏按钮等的网络图片。
 */
public class RequestExecutor {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
