package com.taldavex.myapplication.views.activities.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.base.LauncherBaseFragment;
import com.taldavex.myapplication.views.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide: its pages in a pager; the last page's button opens the main screen.
 */
public class WelcomeGuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private ViewPager pager;
    private TextView startButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    public void initViews() {
        pager = (ViewPager) findViewById(R.id.vp_guide);
        startButton = (TextView) findViewById(R.id.btn_guide_start);
        List<LauncherBaseFragment> pages = new ArrayList<>();
        for (int image : PAGES) {
            pages.add(GuidePage.of(image));
        }
        pager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), pages));
        pager.addOnPageChangeListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_guide_start) {
            startActivity(new Intent(this, XnMainActivity.class));
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        startButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** One guide page: its picture. */
    public static class GuidePage extends LauncherBaseFragment {

        static GuidePage of(int image) {
            GuidePage page = new GuidePage();
            Bundle args = new Bundle();
            args.putInt("image", image);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_guide_page;
        }

        @Override
        public void initViews() {
            ((ImageView) rootView.findViewById(R.id.img_guide)).setImageResource(getArguments().getInt("image"));
        }
    }
}
