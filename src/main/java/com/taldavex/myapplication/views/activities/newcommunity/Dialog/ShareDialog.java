/*
 * Shows a share panel with rows for several share targets and a cancel row that dismisses the
 * dialog. onCreate inflates the layout, finds the rows, wires cancel, then passes the four share
 * fields to configureShare. That method fills null or empty image URL, title and content with
 * fixed defaults, wraps the image URL in a UMImage and stores everything in a new ShareBean.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldavex.myapplication.R;
import com.umeng.socialize.media.UMImage;

/**
 * 社区分享Dialog
 *
 */
public class ShareDialog extends Dialog {

    private RelativeLayout mCancelLayout;
    private Activity activity;
    private LinearLayout sinaLayout;
    private LinearLayout wxLayout;
    private LinearLayout wxFriendLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    /**
     * These four fields are read once, when onCreate calls configureShare, so they must hold their
     * values before the dialog is first shown.
     */
    private String shareContent;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share);

        qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
        qqZoneLayout = (LinearLayout) findViewById(R.id.ll_qqzone);
        wxLayout = (LinearLayout) findViewById(R.id.ll_wx);
        wxFriendLayout = (LinearLayout) findViewById(R.id.ll_wx_friend);
        sinaLayout = (LinearLayout) findViewById(R.id.ll_sina);
        mCancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel);

        bindCancelClick();

        initViews();

        configureShare(shareUrl, shareImage, shareTitle, shareContent);
    }

    /**
     * Must run after mCancelLayout is found in onCreate, or the listener call fails on null.
     */
    public void bindCancelClick() {
        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * 分享相关
     * url 分享跳转地址
     * imageUrl 图像地址
     * title 标题
     * shareContent 内容
     */
    public void configureShare(String url, String imageUrl, String title, String shareContent) {

        if (TextUtils.isEmpty(url)) {
        }
        // TextUtils.isEmpty treats null like an empty string, so both get the defaults; url is
        // passed on as it is.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://www.share-demo.example/img/ic_app.png";
        }
        if (TextUtils.isEmpty(title)) {
            title = "信用管家";
        }
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "信用管家-分享";
        }

        UMImage thumberImage = new UMImage(getContext(), R.mipmap.ic_app);
        // The bean stores this UMImage wrapper, not the raw URL string.
        UMImage image = new UMImage(getContext(), imageUrl);

        // Each call replaces the previous bean.
        shareBean = new ShareBean();
        shareBean.setContent(shareContent);
        shareBean.setImage(image);
        shareBean.setTitle(title);
        shareBean.setUrl(url);
    }

    /**
     * Null until configureShare first runs.
     */
    private ShareBean shareBean;

    private void initViews() {
    }

    /**
     * Protected, so only code in this package or a subclass can create the dialog.
     */
    protected ShareDialog(Context context) {
        super(context);
    }

    /**
     * This is an inner class, so each bean holds its dialog, and toString reads the bean's own
     * image.
     */
    public class ShareBean {
        private UMImage shareImage;
        private String shareContent;
        private String shareTitle;
        private String shareUrl;

        public void setUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Stores its argument as the share content; configureShare passes the content text here.
         */
        public void setContent(String title) {
            this.shareContent = title;
        }

        /**
         * Stores its argument as the title; configureShare passes the title here.
         */
        public void setTitle(String shareContent) {
            this.shareTitle = shareContent;
        }

        public void setImage(UMImage image) {
            this.shareImage = image;
        }

        @Override
        public String toString() {
            // Each label is followed directly by its value, with no separator between fields.
            return "shareContent:" + shareContent + "shareImg:" + shareImage + "hsareTitle:" + shareTitle + "shareUrl:" + shareUrl;
        }
    }

}
