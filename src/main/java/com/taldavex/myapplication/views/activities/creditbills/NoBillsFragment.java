/*
 * Shows an image pager with a strip of bar indicators when there are no bills, plus a refresh
 * label that reloads bills in the host activity. Image URLs are added to a list that initView uses
 * to build one indicator per URL and that initAdapter hands to the pager adapter. Page changes
 * recolor the indicators. onResume shows the refresh label only while the stored bill-analysis
 * flag is set.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.adapter.BillsNullImgPagerAdapter;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class NoBillsFragment extends BaseFragment{
    @Override
    public void onRelease() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nobills_layout;
    }

    @InjectView(R.id.bills_guide_vp)
    ViewPager mViewPager;
    private Context context;
    @InjectView(R.id.bills_guide_indicator)
    LinearLayout mBillsGuideIndicator;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    private TextView[] indicators;//指示器内容
    /**
     * Index of the highlighted indicator; selectPage uses it to turn the previous bar back to the
     * idle color.
     */
    private int currentPosition = 0;
    private List<String> imageUrls = new ArrayList<>();

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Appends to the list that is shared with the pager adapter; createIndicators builds the
     * indicators from this list's size when initView runs.
     */
    public void addImageUrls(List<String> urls) {
        this.imageUrls.addAll(urls);
    }

    @Override
    public void initAdapter() {
        context = getActivity();
        BillsNullImgPagerAdapter mImgPagerAdapter = new BillsNullImgPagerAdapter(context,getImageUrls());
        mViewPager.setAdapter(mImgPagerAdapter);
    }

    @Override
    public void initView() {
        // The base runs initView before initAdapter, where context is set.
        context = getActivity();
        createIndicators();

    }

    @Override
    public void onResume() {
        super.onResume();
        updateRefreshVisibility();
    }

    public void updateRefreshVisibility() {
        // The label is visible only while the flag read through Utility is true; the click handler
        // below sets that flag to false.
        tvRefresh.setVisibility(Utility.isBillAnalysis(context) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListeners() {

        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap, then restarts the host activity's bill list from page 0; the cast
                // requires the host to be BillsManageActivity.
                UACountUtil.trackEvent("1020221800000","","刷新按钮(18)");
                ((BillsManageActivity)getActivity()).setPageIndex(0);
                ((BillsManageActivity)getActivity()).loadBills(true);
                // Clearing the flag keeps the label hidden on later onResume calls too.
                Utility.saveBillAnalysis(context,false);
                tvRefresh.setVisibility(View.GONE);
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    /**
     * 创建指示器
     */
    private void createIndicators() {
        // With zero or one image no strip is shown, and indicators stays null.
        if (getImageUrls().size()<2){
            mBillsGuideIndicator.setVisibility(View.GONE);
            return;
        }
        mBillsGuideIndicator.setVisibility(View.VISIBLE);
        indicators = new TextView[getImageUrls().size()];

        for (int i = 0; i < getImageUrls().size(); i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each bar is 20 by 4 dp, with 10 px margins on both sides.
            params.width = DensityUtils.dip2px(context, 20f);
            params.height = DensityUtils.dip2px(context, 4f);
            params.leftMargin = 10;
            params.rightMargin = 10;
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.color.cl_E5EEFE);
            mBillsGuideIndicator.addView(textView);
            indicators[i] = textView;

        }
        // 默认选中第一张
        currentPosition = 0;
        // The first bar starts highlighted, matching the pager's initial page.
        indicators[currentPosition].setBackgroundResource(R.color.blue_3884ff);
    }

    /**
     * 选中一页
     */
    private void selectPage(int position) {
        // Ignores negative positions and reselection of the current page.
        if (position < 0 || currentPosition == position) {
            return;
        }
        // Positions beyond the URL list are ignored; with two URLs, only 0 and 1 pass.
        if (position > getImageUrls().size() - 1) {
            return;
        }

        mBillsGuideIndicator.setVisibility(View.VISIBLE);
        // Highlights the new bar, dims the old one, then records the new position.
        indicators[position].setBackgroundResource(R.color.blue_3884ff);
        indicators[currentPosition].setBackgroundResource(R.color.cl_E5EEFE);

        currentPosition = position;

    }
}
