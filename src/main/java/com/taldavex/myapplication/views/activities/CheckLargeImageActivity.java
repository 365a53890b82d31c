/*
 * Shows image URLs from the launching intent as swipeable full-screen pages, with a page counter,
 * and can hand back a shortened list. initView reads the start position and URL list, attaches
 * TouchImageAdapter to the pager over the shared picUrls list, and keeps the counter text in step
 * through a page-change listener. The delete button removes the current URL and refreshes both the
 * pages and the counter. The back button, system back and emptying the list each return picUrls
 * under picpaths with RESULT_OK. Tapping an image only calls finish.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.view.ExtendedViewPager;
import com.taldavex.myapplication.views.view.TouchImageView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;

/**
 * 大图查看
 */
public class CheckLargeImageActivity extends BaseFragmentActivity {

    @InjectView(R.id.view_pager)
    ExtendedViewPager mViewPager;
    @InjectView(R.id.img_back)
    ImageView backImg;
    @InjectView(R.id.text_delete)
    TextView deleteText;
    @InjectView(R.id.text_title)
    TextView titleText;

    /**
     * Shared by the adapter, the counter and the result intents. Deletions change it in place, so
     * the returned list reflects them.
     */
    private ArrayList<String> picUrls;
    /**
     * Zero-based index taken from the position extra, defaulting to 0.
     */
    private int currentPosition;  //当前的位置

    private TouchImageAdapter adapter;

    @Override
    public void initView() {
        //查看配图详情
        UACountUtil.trackEvent("1080162230000", "", "查看配图详情(30)");
        Intent intent = getIntent();
        // For example, position 2 with five URLs opens the third image and shows 3/5.
        currentPosition = intent.getIntExtra("position", 0);
        picUrls = intent.getStringArrayListExtra("picurl");
        adapter = new TouchImageAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition);
        titleText.setText((currentPosition + 1) + "/" + picUrls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                titleText.setText((position + 1) + "/" + picUrls.size());
                //滑动切换查看配图详情(10)
                UACountUtil.trackEvent("1080162230000", "", "滑动切换查看配图详情(10)");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // When the extra is missing or false nothing changes, so the button keeps the visibility
        // set by the layout.
        boolean showDelete = intent.getBooleanExtra("showdelete", false);
        if (showDelete) {
            deleteText.setVisibility(View.VISIBLE);
        }
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除配图(20)
                UACountUtil.trackEvent("1080162230200", "", "删除配图(20)");
                // Removes by the pager's current index. With three URLs on the second page, index
                // 1 goes and two remain.
                picUrls.remove(mViewPager.getCurrentItem());
                // getItemPosition returns POSITION_NONE, so this makes the pager recreate every
                // page against the shortened list.
                adapter.notifyDataSetChanged();
                titleText.setText((mViewPager.getCurrentItem() + 1) + "/" + picUrls.size());
                // With no images left there is nothing to show, so the empty list is returned at
                // once.
                if (picUrls.size() == 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("picpaths", picUrls);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the list as it now stands, including any deletions.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("picpaths", picUrls);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Gives system back the same result as the back button, so the caller gets the same list
        // either way.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picpaths",picUrls);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_checklargeimage;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Builds one TouchImageView per URL in picUrls and reads that list live, so its count always
     * follows deletions.
     */
    class TouchImageAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return this.createPage(container, position);
        }

        @Override
        public int getCount() {
            return picUrls.size();
        }

        public View createPage(ViewGroup container, int position) {
            // Each page is created fresh and loaded through GlideUtils with a placeholder. No view
            // is reused between positions.
            TouchImageView imageView = new TouchImageView(container.getContext());
            GlideUtils.loadImageWithPlaceholder(container.getContext(), picUrls.get(position), imageView);
            // -1 is MATCH_PARENT, so the image fills the pager in both directions.
            container.addView(imageView, -1, -1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as stale on each data change, which forces the pager to rebuild its
            // pages after a delete.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return arg0 == arg1;
        }
    }
}
