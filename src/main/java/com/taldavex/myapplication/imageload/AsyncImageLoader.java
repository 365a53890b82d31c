/*
 * Loads an image by URL into a Drawable, trying a static memory cache, then a PNG in the app's
 * files directory, then a download on a ten-thread pool. Cache and disk hits call back
 * synchronously on the caller's thread. Downloads post the callback through a Handler, then store
 * a thumbnailed copy in both caches from the worker thread. loadImage must run first, since it
 * sets the context and thumbnail flag every helper reads.
 */
package com.taldavex.myapplication.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
    /**
     * Static, so every loader instance shares one cache keyed by the full URL.
     */
    private static LruCache memoryCache = new LruCache();
    private Context context;
    /**
     * The no-argument constructor binds to the constructing thread's Looper, so the loader must be
     * built on a thread that has one, and download callbacks run there.
     */
    private final Handler handler = new Handler();
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    private boolean useThumbnail = true;//是否使用缩略图

    /**
     * Rounds computeSampleSize's result up to a power of two when it is 8 or less, else up to a
     * multiple of 8: 3 gives 4, 5 gives 8, 10 gives 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength,int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength,maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        Log.d("AsyncImageLoad","缩放比例是"+roundedSize);
        return roundedSize;
    }

    /**
     * A value of -1 switches off either limit. lowerBound is the smallest factor that brings the
     * pixel count under the cap; upperBound is the largest that keeps both sides at least
     * minSideLength. With 250 and 62500 on a 1000x800 image, lowerBound is ceil(sqrt(12.8)) = 4
     * and upperBound min(4, 3) = 3, so 4 is returned.
     */
    private static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt((w * h) / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w/minSideLength),
                        Math.floor(h/minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) &&
                (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public void loadImage(Context context, String imageUrl, boolean useThumbnail, DrawableCallBack callback) {
        // Instance fields, read later by the thumbnail and disk helpers, including by downloads
        // still in flight when a later call changes them.
        this.context = context;
        this.useThumbnail = useThumbnail;
        if (isInMemoryCache(imageUrl)) {
            Log.d("AsyncImageLoad","缓存读取图片");
            // The cached bitmap is wrapped as is; it was already cut to thumbnail size when
            // stored, if the flag was on at that time.
            callback.onLoaded(new BitmapDrawable(context.getResources(),memoryCache.get(imageUrl)));
            return;
        }
        if (isOnDisk(context, fileNameFor(imageUrl))) {
            Log.d("AsyncImageLoad","内部存储器读取");
            // Disk hits are decoded straight to the callback and are not copied into the memory
            // cache.
            loadFromDisk(callback,imageUrl);
            return;
        }
        Log.d("AsyncImageLoad","下载图片");
        downloadImage(imageUrl, callback);
    }


    private Drawable makeThumbnailDrawable(Drawable drawable) {
        if (null == drawable) {
            return null;
        }
        // Expects a BitmapDrawable; other drawable types fail the cast.
        return makeThumbnail(((BitmapDrawable) drawable).getBitmap());
    }

    private BitmapDrawable makeThumbnail(Bitmap bitmap) {
        if (this.useThumbnail) {
            // ThumbnailUtils centre-crops and scales to exactly 250 by 250 pixels.
            return new BitmapDrawable(context.getResources(), ThumbnailUtils.extractThumbnail(bitmap, 250, 250));
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private void loadFromDisk(final DrawableCallBack callback,String url) {
        String imagePath = context.getFilesDir().getPath() + "/" + fileNameFor(url);
        File imageFile = new File(context.getFilesDir(), fileNameFor(url));
        if(imageFile.exists()){
            //第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getPath(), options);
            // The bounds from the first pass feed calculateInSampleSize with a 250-pixel minimum
            // side and a 250*250 pixel cap.
            options.inSampleSize = calculateInSampleSize(options,Math.min(250, 250), 250*250);
            options.inJustDecodeBounds = false;
            options.inInputShareable=true;
            options.inPurgeable = true;
            Bitmap mBitmap=null;
            try{
                // Only a thumbnail is decoded sampled down; a full image keeps its size.
                mBitmap=BitmapFactory.decodeFile(imagePath, useThumbnail ? options : null);
            }catch (Exception e){
                e.printStackTrace();
            }
            // A decode failure or exception reaches the callback as null.
            if(mBitmap!=null){
                callback.onLoaded(makeThumbnail(mBitmap));
            }else{
                callback.onLoaded(null);
            }

        }
    }

    private void downloadImage(final String imageURL,
                               final DrawableCallBack callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {//开启线程后，通过执行run方法来下载图片
                    InputStream in = new URL(imageURL).openStream();
                    final Drawable drawable;
                    try {
                        // A null drawable from here reaches the callback as null and is not
                        // cached.
                        drawable = Drawable.createFromStream(in, "image.png");
                    } finally {
                        in.close();
                    }
                    // Posted before caching, so the caller gets the image without waiting for the
                    // disk write.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(makeThumbnailDrawable(drawable));
                        }
                    });

                    cacheDrawable(drawable,imageURL);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, from a bad URL to a network or decode error, posts a null
                    // result to the handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(null);
                        }
                    });
                }
            }
        });
    }

    private void cacheDrawable(Drawable drawable,String imageUrl) {
        // When the files directory holds more than pngSize bytes, every .png in it is deleted
        // before the new file is written.
        if(getCacheSize()>pngSize){
            Log.d("AsyncImageLoad","清空软件存储的图片");
            clearPngFiles();

        }
        if (drawable != null) {
            try {
                // Each call makes its own thumbnail, so memory and disk get separate bitmaps; an
                // IOException from the disk write leaves the memory copy in place.
                saveToMemory(makeThumbnailDrawable(drawable), imageUrl);
                saveToDisk(makeThumbnailDrawable(drawable), imageUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void saveToMemory(Drawable drawable, String imageUrl) {
        Log.d("AsyncImageLoad","图片下载好之后存到缓存中");
        memoryCache.put(imageUrl, ((BitmapDrawable) drawable).getBitmap());
    }

    protected void saveToDisk(Drawable drawable, String imageUrl) throws IOException {
        Log.d("AsyncImageLoad","图片下载好之后，存到内部存储器中");
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        File imagePath = new File(this.context.getFilesDir(),  fileNameFor(imageUrl));
        Log.d("AsyncImageLoad","imagepath:"+imagePath.getPath());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imagePath));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
        bos.close();
    }

    /**
     * 15 MiB, that is 15,728,640 bytes.
     */
    private long pngSize=15*1024*1024;
    private long getCacheSize(){
        File path  = context.getFilesDir();
        Log.d("AsyncImageLoad","file path ="+path.getPath());
        return getDirectorySize(path);
    }

    /**
     * Sums file lengths recursively through subdirectories; each level logs its own total in whole
     * mebibytes, so 20,000,000 bytes logs 19.
     */
    public long getDirectorySize(File dir) {
        long size = 0;
        File[] flist = dir.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        Log.d("AsyncImageLoad","图片尺寸"+(size/1024)/1024);
        return  size;
    }

    /**
     * Deletes the first entry whose name contains .png, then recurses to rescan a fresh listing,
     * so recursion depth grows with the number of matches; names such as a.png.old also match.
     */
    private void clearPngFiles(){
        File path  = context.getFilesDir();
        for(int i=0;i<path.listFiles().length;i++){
            if(path.listFiles()[i].getName().contains(".png")) {
                path.listFiles()[i].delete();
                clearPngFiles();
            }
        }
    }

    /**
     * Keeps the last path segment up to its first dot and adds .png, so a/b/photo.large.jpg
     * becomes photo.png and URLs sharing that stem share one file.
     */
    private String fileNameFor(String url) {
        String[] bits = url.split("/");
        String filename = bits[bits.length - 1];
        bits = filename.split("\\.");
        filename = bits[0] + ".png";
        return filename;
    }
    
    private boolean isInMemoryCache(String url) {
        return null != memoryCache.get(url);
    }

    private boolean isOnDisk(Context context,String fileNameFor) {
        File imageFile = new File(context.getFilesDir(), fileNameFor);
        return imageFile.exists();
    }

    public interface DrawableCallBack {
        /**
         * Receives null on any failure; runs on the caller's thread for cache and disk hits and on
         * the handler's thread for downloads.
         */
        void onLoaded(Drawable data);
    }

    public interface askDrawableCallBack {

    }

    public interface IDrawablesInterface {

    }
}
