/*
 * Pages through banners in a ViewPager, building each page from the loop-view layout.
 * instantiateItem inflates a page, shows the banner's first picture through ImageLoader, attaches
 * a MockListener holding the position and adds the page to the container. destroyItem removes the
 * page again. Tapping a page opens WebViewActivity with that banner's title and link, and the
 * click is reported to the click aspect in a finally block.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.newCommunityBean.BannerBean;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoopViewerAskAdapter extends PagerAdapter{

    private Context context;
    private List<BannerBean> banners;

    public LoopViewerAskAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the list by reference. A null list yields zero pages.
     */
    public void setBanners(List<BannerBean> banners){
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return banners != null ? banners.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, every existing page is destroyed and rebuilt after setBanners.
        // Otherwise the pager would treat each page as unchanged and keep stale content.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned from instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        BannerBean bean = banners.get(position);
        View itemView = LayoutInflater.from(context).inflate(R.layout.ask_index_loopview, null);
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder(itemView);
        }
        bindBanner(viewHolder, bean,position);
        // Passing -1 for width and height means MATCH_PARENT, so each page fills the pager.
        container.addView(itemView, -1, -1);
        return itemView;

    }

    /**
     * 绑定bean值
     * @param viewHolder
     * @param bean
     * @param position
     */
    private void bindBanner(ViewHolder viewHolder, BannerBean bean,final int position) {
        // With an empty picture list the freshly inflated image is left unset and shows whatever
        // the layout defines.
        if(bean.getPictureList().size()!=0){
            ImageLoader.getInstance().displayImage(bean.getPictureList().get(0), viewHolder.imgAdvert, Options.getDisplayOptions(R.drawable.ask_activity_more));
        }

        viewHolder.imgAdvert.setOnClickListener(new MockListener(position));
    }
    
        private static  JoinPoint.StaticPart pointcut = null;
        static {
            initPointcut();
        }

        @SuppressWarnings("restriction")
        private static void initPointcut() {
            Factory factory = new Factory("LoopViewerAskAdapter.java", MockListener.class);
            pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taldavex.myapplication.views.activities.newcommunity.Adapter.LoopViewerAskAdapter$MockListener", "android.view.View", "v", "", "void"), 119);
        }

    private class MockListener implements View.OnClickListener{
        
        private int position = 0;

        public MockListener(int position){
            this.position = position;
        }
        @SuppressWarnings("restriction")
        @Override
        public void onClick(View v) {
            final JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try{
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // Title and link are looked up when the tap happens, from whichever list is
                // current at that moment.
                bundle.putString("title", banners.get(position).getTitle());
                bundle.putSerializable("url", banners.get(position).getLinkUrl());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }finally{
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The page object is the view, so it is removed directly. Only this ViewGroup overload
        // does any removal.
        container.removeView((View) object);

    }

    class ViewHolder {
        @InjectView(R.id.img_advert)
        ImageView imgAdvert;

        public ViewHolder(View view) {
            // inject fills imgAdvert from the view. The tag lets code holding the view get this
            // holder back.
            ButterKnife.inject(this, view);
            view.setTag(this);

        }
    }

}
