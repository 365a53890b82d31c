/*
 * Supplies the custom overlay for the inherited ID-card scanning screen. createOverlayView
 * inflates the layout, binds the back button, title and container, and sets the title text and a
 * back button that finishes the activity. It then reads the "type" extra to choose front or back
 * guidance. A MyDrawView is set up with the parent's guide frame and the screen size and added
 * into the rl_ocr container before the overlay is returned.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.R;
import com.sensetime.idcard.IDCardActivity;

public class MyIDCardActivity extends IDCardActivity {

    private static final String TAG = IDCardActivity.class.getSimpleName();

    private View ocrBaseView;
    private ImageView imgBack;
    private RelativeLayout rlOcr;
    private TextView tvTitle;

    @Override
    protected View createOverlayView() {
        ocrBaseView = LayoutInflater.from(this).inflate(R.layout.ssd_my_idcard_activity, null);
        // setInit must run before setListener, because the listener setup uses the views bound
        // here.
        setInit();
        setListener();
        String type = getIntent().getStringExtra("type");

        WindowManager manager = getWindowManager();
        MyDrawView myDrawView = new MyDrawView(this);
        // The launching Intent must carry a "type" extra. Exactly "front" selects the front-side
        // bitmap and tip, and any other value selects the back-side tip.
        if (type.equals("front")) {
            myDrawView.setShowBitmap(true);
            myDrawView.setTips("请将身份证正面整齐放入扫描框内，尽量避免反光、倾斜。");
        } else {
            myDrawView.setShowBitmap(false);
            myDrawView.setTips("请将身份证反面整齐放入扫描框内，尽量避免反光、倾斜。");
        }
        // The draw view gets the same guide rectangle the parent uses for scanning, plus the full
        // display size, so its drawing lines up with the scan area.
        myDrawView.guideRect = getGuideFrame();
        myDrawView.screenWidth = manager.getDefaultDisplay().getWidth();
        myDrawView.screenHeight = manager.getDefaultDisplay().getHeight();
        rlOcr.addView(myDrawView);

        return ocrBaseView;
    }

    private void setListener() {
        tvTitle.setText("请扫描身份证");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setInit() {
        imgBack = (ImageView) ocrBaseView.findViewById(R.id.back);
        rlOcr = (RelativeLayout) ocrBaseView.findViewById(R.id.rl_ocr);
        tvTitle = (TextView) ocrBaseView.findViewById(R.id.center);
    }

}
