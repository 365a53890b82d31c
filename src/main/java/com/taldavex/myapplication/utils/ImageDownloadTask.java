/*
 * Downloads one image over HTTP or HTTPS on whatever thread runs it and hands the decoded Bitmap,
 * or null on failure, to the loader's postBitmap with the given handler. imageUrl, handler and
 * loader must all be set before run. The open connection is also stored in the loader's connection
 * field, which any other task using the same loader shares.
 */
package com.taldavex.myapplication.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;


import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class ImageDownloadTask implements Runnable {
    String imageUrl;
    Handler handler;
    ImageLoadUtil loader;

    @Override
    public void run() {
    	HttpURLConnection connection = null;
    	try {
    		URL url = new URL(imageUrl);
    		if(url.getProtocol().toLowerCase().equals("https")){
    			HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
    			loader.connection = https;
    		}else{
    			loader.connection = (HttpURLConnection) url.openConnection();
    		}
    		// finally disconnects this local copy, so a later overwrite of the shared field by
    		// another task does not change which connection is closed here.
    		connection = loader.connection;
    		loader.connection.connect();
    		// Only status 200 is decoded; any other status posts null. decodeStream itself returns
    		// null for data it cannot decode, and that null is posted the same way.
    		if (loader.connection.getResponseCode() == 200) {
    			InputStream in = loader.connection.getInputStream();
    			Bitmap bitmap;
    			try {
    				bitmap = BitmapFactory.decodeStream(in);
    			} finally {
    				in.close();
    			}
    			loader.postBitmap(handler, bitmap);

    		} else {
    			loader.postBitmap(handler, null);
    		}
    	} catch (MalformedURLException e) {
    		// Exceptions other than IOException and its subclasses leave run without posting, so
    		// the handler then gets no message.
    		loader.postBitmap(handler, null);
    	} catch (IOException e) {
    		loader.postBitmap(handler, null);
    	} finally {
    		if (connection != null) {
    			connection.disconnect();
    		}
    	}
    }
}
