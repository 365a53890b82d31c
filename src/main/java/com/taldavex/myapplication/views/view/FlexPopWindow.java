/*
 * Shows a full-width drop-down popup with two choices and a tappable space area below them. The
 * constructor inflates the layout, sizes the window and wires three taps: each choice reports
 * index 0 or 1 to the SelectListener and then dismisses, and the space area only dismisses.
 * toggleDropDown either closes an open popup, or fades the space view in, shows the popup under
 * the anchor and colours the entry that matches selectedIndex as active. Every dismissal fades the
 * space view out again.
 */
package com.taldavex.myapplication.views.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class FlexPopWindow extends PopupWindow {

    private View contentView;
    Activity activity;

    /**
     * Choice drawn as active the next time the popup opens: 0 for flexText, 1 for rateText. Other
     * values leave both text colours as they were.
     */
    private int selectedIndex = 0;

    public FlexPopWindow(final Activity activity, int dropDownHeight) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_flex, null);

        flexText = (TextView) this.contentView.findViewById(R.id.text_flex);
        rateText = (TextView) this.contentView.findViewById(R.id.text_rate);
        spaceView = this.contentView.findViewById(R.id.space_View);

        setContentView(this.contentView);

        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // The height is DensityUtils.getScreenHeight(activity) less dropDownHeight, so the caller passes the
        // height the popup must not cover.
        setHeight(DensityUtils.getScreenHeight(activity) - dropDownHeight);

        // With the outside-touch flag and the background drawable set below, this lets a touch
        // outside the window dismiss the popup.
        setFocusable(true);

        setOutsideTouchable(true);

        setBackgroundDrawable(new BitmapDrawable());

        update();

        this.spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlexPopWindow.this.dismiss();
            }
        });

        this.flexText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping a choice does nothing at all, not even dismiss the
                // popup.
                if (selectListener != null) {
                    selectListener.onSelect(0);

                    FlexPopWindow.this.dismiss();
                }
            }
        });

        this.rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(1);

                    FlexPopWindow.this.dismiss();
                }
            }
        });

        // Runs on every dismissal, whatever caused it, so the space view fades out after a choice,
        // a tap on the space area or an outside touch.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                fadeSpaceView(false);
            }
        });
    }

    TextView flexText;
    TextView rateText;
    View spaceView;

    public void toggleDropDown(View dropDownView, int rightPadding,
                               int bottomPadding) {
        if (isShowing()) {
            dismiss();
        } else {
            fadeSpaceView(true);
            setAnimationStyle(R.style.top_menu_animstyle);
            showAsDropDown(dropDownView, rightPadding, bottomPadding);

            // Colours come only from selectedIndex; tapping a choice does not change it, so the
            // caller has to pass the new choice back through setSelectedIndex.
            switch (selectedIndex) {
                case 0:
                    flexText.setTextColor(Color.parseColor("#3884ff"));
                    rateText.setTextColor(Color.parseColor("#666666"));
                    break;
                case 1:
                    flexText.setTextColor(Color.parseColor("#666666"));
                    rateText.setTextColor(Color.parseColor("#3884ff"));
                    break;
            }
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        public void onSelect(int select);
    }

    /**
     * True animates the space view's alpha from 0 to 1, false from 1 to 0; fill-after keeps the
     * final alpha once the animation ends.
     */
    public void fadeSpaceView(boolean fadIn) {
        AlphaAnimation aa = fadIn ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        spaceView.startAnimation(aa);
        aa.setFillAfter(true);
        aa.setDuration(1000);
    }

}
