// Stand-in for Banner 1.4 (com.youth.banner.Banner): pages the images set by setImages in a
// BannerViewPager, each shown by the ImageLoader, with a dot indicator (any style but 0) placed by
// the indicator gravity (5 left, 6 centre, 7 right). With more than one image the pages loop: a copy
// of the last image sits before the first and a copy of the first after the last, and reaching a
// copy jumps to the image it copies. Auto play turns the page every delay time; a tap reports the
// image's position to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldavex.myapplication.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int count;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && autoPlay) {
                int next = viewPager.getCurrentItem() % (count + 1) + 1;
                viewPager.setCurrentItem(next, next != 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        viewPager.setId(R.id.bannerViewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (count > 1 && state != ViewPager.SCROLL_STATE_SETTLING) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicator.setGravity(type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(turnPage);
        count = images == null ? 0 : images.size();
        pages.clear();
        int pageCount = count > 1 ? count + 2 : count;
        for (int i = 0; i < pageCount; i++) {
            final int real = toRealPosition(i);
            ImageView page = imageLoader.createImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(real), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(real);
                    }
                }
            });
            pages.add(page);
        }
        indicator.removeAllViews();
        for (int i = 0; bannerStyle != 0 && count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(4), 0, dp(4), 0);
            indicator.addView(dot, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        selectDot(0);
        if (autoPlay && count > 1) {
            handler.postDelayed(turnPage, delayTime);
        }
        return this;
    }

    private int toRealPosition(int position) {
        return count > 1 ? (position - 1 + count) % count : position;
    }

    private void selectDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.argb(136, 0, 0, 0));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turnPage);
        if (autoPlay && count > 1) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnPage);
    }
}
