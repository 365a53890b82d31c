/*
 * Fetches images for callers in two ways: getAskImage hands the work to a shared static
 * AsyncImageLoader and forwards its drawable to askInterface, while the instance method loadImage
 * downloads a bitmap over HttpURLConnection on a new thread. loadImage sends the result back
 * through a Handler made with no arguments, so the listener runs on the thread that called
 * loadImage, and that thread must have a Looper. The listener receives null when the download
 * fails or the status is not 200.
 */
package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.taldavex.myapplication.imageload.AsyncImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

public class ImageLoadUtil {
	private static final String TAG ="ImageLoadUtil";
	private SSLSocketFactory mSSLSocketFactory;
	private static int drawableNum=0;
	/**
	 * A single loader is shared by every getAskImage call.
	 */
	private  static AsyncImageLoader asyncImageLoader = new AsyncImageLoader() ;

	public  interface askInterface{
		void askImage(Drawable drawable);
	}

	public static void getAskImage(Context context,String image,final askInterface askImage){

		asyncImageLoader.loadImage(
				context,image, true,
				new AsyncImageLoader.DrawableCallBack() {
					@Override
					public void onLoaded(Drawable drawable) {
						askImage.askImage(drawable);
					}
				});
	}
	
	
	HttpURLConnection conn = null;
	/**
	 * 加载图片后回调的接口
	 */
	public interface OnLoadImageListener {
		/**
		 * 获取图片后的回调
		 * 
		 * @param bimtap
		 * @param url
		 */
		void onLoadImage(Bitmap bimtap, String url);
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片的网络地址
	 * @param loadImageListener
	 *            获取到图片后的回调
	 */
	public void loadImage(final String url, final OnLoadImageListener loadImageListener) {
		// With a null url or a null listener, the method returns without ever calling back.
		if (url == null) {
			return;
		}
		if (loadImageListener == null) {
			return;
		}
		final Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				loadImageListener.onLoadImage((Bitmap)msg.obj, url);
			};
		};
		File imageFile = new File("");
		if (imageFile.exists()) {
			Bitmap bm = BitmapFactory.decodeFile("");
			sendMessage(handler, bm);
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Bitmap bitmap = null;
					HttpURLConnection conn = null;
					try {
						URL httpUrl = new URL(url);
						conn = (HttpURLConnection)httpUrl.openConnection();
						conn.connect();
						
						// Only HTTP 200 is decoded; any other status falls through to the null
						// result below.
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							InputStream is = conn.getInputStream();
							try {
								bitmap = BitmapFactory.decodeStream(is);
							} finally {
								try {
									is.close();
								} catch (IOException ignored) {
								}
							}
							// Returning here means the null send below runs only on failure, while
							// the finally block still disconnects in both cases.
							sendMessage(handler, bitmap);
							return;
						}
					} catch (MalformedURLException e) {

					} catch (IOException e) {

					} finally {
						if (conn != null) {
							conn.disconnect();
						}
					}
					sendMessage(handler, null);
				}
			}).start();
		}

	}

	/**
	 * obtainMessage takes a pooled Message bound to this handler, and the bitmap travels in obj.
	 */
	private void sendMessage(final Handler handler, final Bitmap bitmap) {
		Message msg = handler.obtainMessage();
		msg.obj = bitmap;
		handler.sendMessage(msg);
	}
	

}
