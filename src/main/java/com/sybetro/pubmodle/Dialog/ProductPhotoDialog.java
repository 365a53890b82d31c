/*
 * Centered dialog with an image, an optional title, an optional detail line and one action button.
 * setDatas records an analytics event and fills or hides the views. setNext wires the button to
 * call back with null and then dismiss. Both must run after the views are bound, and an outside
 * tap closes the dialog without any callback.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Interface.AlertDialogInterface;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.utils.BaseDialog;

public class ProductPhotoDialog extends BaseDialog {

    private Context context;
    private TextView tvTitle, tvDetail, tvGo;
    private ImageView imgPhoto;

    public ProductPhotoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ProductPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ProductPhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ssd_photo_dialog;
    }

    public void setNext(final AlertDialogInterface callBack) {
        // The callback is invoked with null and without a null check, before the dialog dismisses.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调处理
                callBack.buttonSelectedListener(null);
                ProductPhotoDialog.this.dismiss();
            }
        });
    }

    public void setDatas(String title, boolean showDetail,Drawable drawable, String name) {
        //埋点
        SSDManager ssdManager = SSDManager.getInstance();
        // The event key joins a fixed prefix, the product id and the name; with id 12 and name
        // loan it is 91-name-12-loan.
        Commit.AgentControl(context, "91-name-"+ssdManager.getProductId()+"-"+name);
        // A null drawable leaves whatever image the layout already shows.
        if (drawable != null) imgPhoto.setImageDrawable(drawable);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (showDetail){
            tvDetail.setVisibility(View.VISIBLE);
        }else {
            tvDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews() {
        imgPhoto = (ImageView) findViewById(R.id.img_photo_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_photo_dialog);
        tvDetail = (TextView) findViewById(R.id.tv_photo_dialog_detail);
        tvGo = (TextView) findViewById(R.id.tv_photo_dialog_go);
    }

    @Override
    protected void setWindowParam() {
        //设置背景和位置
        setWindowParams(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }
}
