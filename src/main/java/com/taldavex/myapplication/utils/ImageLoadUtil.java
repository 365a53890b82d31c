/*
 * Loads advert pictures asynchronously and reports them through callback interfaces, and lets
 * download tasks post bitmaps to a Handler. loadAdvertImages starts one load per advert with a
 * picture through the shared static AsyncImageLoader and calls AdvertInterface once all adverts
 * are accounted for. postBitmap wraps a Bitmap in a Message for a handler such as
 * OnLoadImageHandler, which passes it on to an OnLoadImageListener.
 */
package com.taldavex.myapplication.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.taldavex.myapplication.imageload.AsyncImageLoader;
import com.taldavex.myapplication.models.bean.Advert;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载多个图片，并执行回调接口
 */
public class ImageLoadUtil {
	/**利用接口实现回调机制的方式来异步更新数据**/
	public interface AdvertInterface {

		void onDrawablesLoaded(List<Drawable> drawableList);
		void onAdvertsLoaded(List<Advert> adverts);
	}
	/**利用接口实现回调机制的方式来异步更新数据**/
	public interface askInterface {

		void onDrawableLoaded(Drawable drawable);
	}
	/**扩展：利用接口实现回调机制的方式来异步更新数据**/
	public interface OnLoadImageListener{
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	/**
	 * One static loader serves every call and every instance.
	 */
	private static AsyncImageLoader imageLoader=new AsyncImageLoader();
	HttpURLConnection connection=null;
	/**
	 * Calls both callback methods once the finished-load count reaches adverts.size(). Null
	 * drawables are dropped from both lists together, so drawables.get(i) belongs to
	 * loadedAdverts.get(i). The count and list are local to each call; adverts without a
	 * picture count as finished.
	 */
	public static void loadAdvertImages(Context context, final List<Advert> adverts,final AdvertInterface callback){
		final List<Drawable>  drawables=new ArrayList<Drawable>();
		 // A one-element array lets the anonymous callback increment a count that stays local to
		 // this call.
		 final int[] loadedCount={0};
		 final List<Advert> loadedAdverts=new ArrayList<Advert>();
		// When no advert has a picture, both callbacks fire synchronously during this loop; an
		// empty list never reaches a count check, so neither callback fires.
		for(int i=0;i<adverts.size();i++){
			final Advert advert=adverts.get(i);
			Log.d("ImageLoadUtil", "===="+i+"==="+advert.getPicture());
			if(advert.getPicture()!=null){
				
			
			  imageLoader.loadImage(context, advert.getPicture(), false, new AsyncImageLoader.DrawableCallBack(){
					//图片更新完成之后val成为了函数参数的实参
					@Override
					public void onLoaded(Drawable val) {
						loadedCount[0]++;
						if(val!=null){
						drawables.add(val);
						loadedAdverts.add(advert);
						}
						// Example: with three adverts where one load returns null, the third
						// completion makes the count 3 and the callbacks receive two drawables and
						// their two adverts.
						if(loadedCount[0]==adverts.size()){
						 callback.onDrawablesLoaded(drawables);
						 callback.onAdvertsLoaded(loadedAdverts);
						}
					}});
			  }else{
				loadedCount[0]++;
				if(loadedCount[0]==adverts.size()){
					callback.onDrawablesLoaded(drawables);
					callback.onAdvertsLoaded(loadedAdverts);
				}
			  }
		}
		
	}

	 private static int loadedCount=0;
	private static List<Advert> loadedAdverts;
	 /**
	  * Sends the bitmap, possibly null, as msg.obj; obtainMessage ties the message to this
	  * handler, so it is handled on that handler's thread.
	  */
	 final void postBitmap(Handler handler, Bitmap bitmap) {
			Message msg = handler.obtainMessage();
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}

	public static void loadAdvertDrawables(Context context, List<Advert> adverts, AdvertInterface callback) {
		loadAdvertImages(context, adverts, callback);
	}
}
