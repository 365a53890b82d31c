/*
 * Shows banners in an infinite pager adapter, each as a fixed-size image that opens a target when
 * tapped. setBanners supplies the list, and getView binds the banner at a position: its first
 * picture is loaded with rounded corners, a banner whose picture field equals a fixed marker
 * string gets a "more" image, and any other gets a placeholder. A MockListener made on each bind
 * holds that position. Its onClick sends users without a user id to login, otherwise opens a
 * screen chosen by the banner and counts the click. In every case it reports a join point, built
 * from the static pointcut, to the click aspect.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.newCommunityBean.BannerBean;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.community.newGuanJieActivity;
import com.taldavex.myapplication.views.activities.newcommunity.GuanJieActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoopMainAdapter extends InfinitePagerAdapter{
    private Context context;
    private ZXApplication app;
    private List<BannerBean> banners;
    private int itemWidth;
    /**
     * itemWidth is the pixel width each image is laid out at; the image height is derived from it.
     */
    public LoopMainAdapter(Context context, ZXApplication app, int itemWidth){
        this.context = context;
        this.itemWidth = itemWidth;
        this.app = app;
    }
    
    public void setBanners(List<BannerBean> banners){
        this.banners = banners;
        notifyDataSetChanged();
    }

	@Override
	public int getItemCount() {
		return (banners != null) ? banners.size() : 0;
	}

        /**
         * Static description of MockListener.onClick. It is filled once when the class loads, so
         * every click can build its join point from it.
         */
        private static JoinPoint.StaticPart pointcut = null;
        static {
            initPointcut();
        }
        @SuppressWarnings("restriction")
        private static void initPointcut() {
            Factory factory = new Factory("LoopMainAdapter.java", MockListener.class);
            pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taldavex.myapplication.views.activities.newcommunity.Adapter.LoopMainAdapter$MockListener", "android.view.View", "v", "", "void"), 106);
        }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_index_loopview, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_advert);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
            // Height keeps a fixed ratio to width and is truncated: an itemWidth of 1080 gives
            // 1080 / 2.07 = 521.7, so 521.
            params.height = (int) (itemWidth / 2.07);
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        
      //绑定数据
        BannerBean bean = banners.get(position);
        // The picture list takes precedence over the marker check. A banner's picture field is
        // compared only when its list is null or empty.
        if(bean.getPictureList() != null && bean.getPictureList().size() != 0){
            GlideUtils.loadRoundCornersImage(context, bean.getPictureList().get(0), holder.imageView, 30, 0, R.drawable.banner_empty, R.drawable.banner_empty);
        }else if(bean.getPicture() != null && "\u66f4\u591a".equals(bean.getPicture())){
            holder.imageView.setImageResource(R.drawable.ask_activity_more);
        }else{
            holder.imageView.setImageResource(R.drawable.banner_empty);
        }
        // A fresh listener is set on every bind, so a recycled view reports its current position
        // rather than the one it was created for.
        holder.imageView.setOnClickListener(new MockListener(position));
        return convertView;
    }
    
    private class MockListener implements View.OnClickListener{
        private int position = 0;


        @SuppressWarnings("restriction")
        @Override
        public void onClick(View v) {
            // The join point is built before any work, so the finally block can hand it to the
            // click aspect even if the list lookup or navigation throws.
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try{
                BannerBean bean = banners.get(position);
                //未登录时先跳转到登录页面
                if (Utility.getUserId(context) == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // The marker banner opens GuanJieActivity with no extras and skips the
                    // per-banner detail event below.
                    if(bean.getPicture() != null && "\u66f4\u591a".equals(bean.getPicture())){
                        Intent intent = new Intent(context, GuanJieActivity.class);
                        context.startActivity(intent);
                    }else{
                        //跳转web页面或者详情页面
                        if(bean.getContentType().equals("html")){
                            // This target receives the id as an int under "bbsId". The detail
                            // screen below receives it as a String under "bbsid", so the two keys
                            // differ in case.
                            Intent intent = new Intent(context, newGuanJieActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bean.getTitle());
                            bundle.putString("url", bean.getLinkUrl());
                            bundle.putInt("bbsId", bean.getId());
                            bundle.putInt("isMsgGet", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else{
                            //跳转详情
                            Intent intent = new Intent(context,NewCommunityDetailActivity.class);
                            intent.putExtra("bbsid", bean.getId() + "");
                            context.startActivity(intent);
                        }
                        // This event is recorded only for non-marker banners. Its string joins a
                        // fixed prefix, the banner id and the pager position with plus signs.
                        UACountUtil.countEventDetail("1040110000000+" + bean.getId() + "+" + position, "11", "顶部广告", context);
                    }
                    // The same click constant goes to three trackers for every click by a user
                    // with an id, the marker banner included.
                    UACountUtil.countEvent(ConstantUA.BANNER_CLICK, context);
                    MobclickAgent.onEvent(context, ConstantUA.BANNER_CLICK);
                    TCAgent.onEvent(context, ConstantUA.BANNER_CLICK);
                }
            }finally{
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }
        
        public MockListener(int position){
            this.position = position;
        }
    }
    
    private class ViewHolder{
        private ImageView imageView;
    }

}
