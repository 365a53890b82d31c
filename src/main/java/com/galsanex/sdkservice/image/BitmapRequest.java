/*
 * Downloads an image and decodes the response bytes into a Bitmap sized for a target width, height
 * and ImageView scale type. When a target size is set, decoding runs in two passes. A bounds-only
 * decode reads the real size, resolveTargetDimension works out the output width and height,
 * calculateInSampleSize picks a power-of-two subsample, and a final scale trims any excess. All
 * decoding is serialized on one static lock, and an OutOfMemoryError becomes a ParseError response
 * instead of escaping. The decoded bitmap reaches the success listener through deliverResponse.
 */
package com.galsanex.sdkservice.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.galsanex.sdkservice.network.NetworkResponse;
import com.galsanex.sdkservice.network.ParseError;
import com.galsanex.sdkservice.network.Request2;
import com.galsanex.sdkservice.network.Response2;
import com.galsanex.sdkservice.network.RetryPolicy;
import com.galsanex.sdkservice.network.VolleyLog;

/**
 * 将位图作为请求的结果。
 */
public class BitmapRequest extends Request2<Bitmap> {

    /**
     * 所有解码操作的同步对象
     */
    private static final Object DECODE_LOCK = new Object();

    /**
     * Called from deliverResponse without a null check, so it must be non-null.
     */
    private final Response2.SuccessListener<Bitmap> listener;

    /**
     * Used as the preferred pixel config only on the unsized decode path in decodeBitmap.
     */
    private final Bitmap.Config config;

    /**
     * Zero means no limit on this side; when both sides are zero the image is decoded once at full
     * size.
     */
    private final int targetHeight;

    private final int targetWidth;

    private final ImageView.ScaleType scaleType;


    /**
     * maxWidth and maxHeight become the target size, and a zero leaves that side free.
     */
    public BitmapRequest(String url, 
                         Response2.SuccessListener<Bitmap> listener, 
                         int maxWidth, 
                         int maxHeight,
                         ImageView.ScaleType scaleType, 
                         Bitmap.Config config, 
                         Response2.ErrorListener errorListener) {
        super(0, url, errorListener);
        // 设置重试策略
        setRetryPolicy(new RetryPolicy(
                1000,
                2,
                2.0F
        ));
        this.listener = listener;
        this.config = config;
        this.targetWidth = maxWidth;
        this.targetHeight = maxHeight;
        this.scaleType = scaleType;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    /**
     * 扩展ImageView的调整宽高配置以及填充类型
     * @param reqWidth 预期宽度
     * @param reqHeight 预期高度
     * @param actualWidth 实际宽度
     * @param actualHeight 实际高度
     * @param scaleType 型号
     * @return 预期的扩展尺寸
     */
    private static int resolveTargetDimension(
            final int reqWidth,
            final int reqHeight,
            final int actualWidth,
            final int actualHeight,
            final ImageView.ScaleType scaleType
    ) {
        // 未指定任何维度时使用实际尺寸
        if (reqWidth == 0 && reqHeight == 0) {
            // Returns the real size of whichever side is being resolved, because decodeBitmap
            // swaps the arguments for the height call.
            return actualWidth;
        }
        // FIT_XY stretches, so the requested side is used as given and the aspect ratio is
        // ignored; a zero request keeps the real size.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (reqWidth == 0) {
                return actualWidth;
            }
            return  reqWidth;
        }
        // 只有一个维度
        if (reqWidth == 0) {
            //在请求高度和实际高度的基础上，根据确定请求宽度实际的宽度和高度
            final double ratio = (double) reqHeight / (double) actualHeight;
            // Only the other side is set, so this side is scaled by the same factor. For example,
            // a real size of 800x600 with height 300 gives ratio 0.5 and a width of 400.
            return (int) (actualWidth * ratio);
        }
        if (reqHeight == 0) {
            // Only this side is set, so it is used as given. The swapped height call for the
            // example above returns 300, giving 400x300.
            return reqWidth;
        }
        // 宽和高同时扩展容器的比例
        final double ratio = (double) actualHeight / (double) actualWidth;
        // With both sides set, CENTER_CROP grows this side until the other side covers its target,
        // while other types shrink it until the other side fits. For a real size of 800x600 and a
        // target of 400x400, the width call has ratio 0.75. It keeps 400 for CENTER_INSIDE but
        // becomes 533 for CENTER_CROP. The height call has ratio 1.333 and drops to 300 for
        // CENTER_INSIDE but keeps 400 for CENTER_CROP.
        int resizedWidth;
        if (scaleType == ImageView.ScaleType.CENTER_CROP){
            if ((resizedWidth = reqWidth) * ratio < reqHeight) {
                resizedWidth = (int) (reqHeight / ratio);
            }
        } else {
            if ((resizedWidth = reqWidth) * ratio > reqHeight) {
                resizedWidth = (int) (reqHeight / ratio);
            }
        }
        return resizedWidth;
    }

    @Override
    protected Response2<Bitmap> parseNetworkResponse(NetworkResponse response) {

        // The lock is static, so it is shared by every BitmapRequest, and only one image is ever
        // decoded at a time.
        Response2<Bitmap> result;
        // 由于这里可能会导致OOM，使用内部同步锁来进行解码
        synchronized (DECODE_LOCK){
            // An OutOfMemoryError is logged with the byte count and URL, then turned into an error
            // response so the request fails normally.
            try {
                result = decodeBitmap(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                result = Response2.error(new ParseError(e));
            }
        }
        return result;
    }

    /**
     * 在工作线程不受控的情况下执行解码
     * @param response 图片解析
     * @return 返回一个新的bitmap
     */
    private Response2<Bitmap> decodeBitmap(NetworkResponse response){
        byte[] imageData = response.data;
        // 创建了Options对象，通过这个对象的一些字段我们可以管理最终解码的返回的图片
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap ;
        // Any nonzero target takes the two-pass path; otherwise the image is decoded once at full
        // size with the preferred config.
        if (targetWidth != 0 || targetHeight != 0){
            // 如果需要图片的长或宽参数，就修改inJustDecodeBounds参数变为true
            decodeOptions.inJustDecodeBounds = true;
            //Decode to get width and height
            BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
            // 图片的实际宽高
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // resolveTargetDimension() 方法进行计算图片尺寸缩放

            // 设置期望的尺寸并且检测比例，进行合理采样
            int reqWidth = resolveTargetDimension(targetWidth, targetHeight, actualWidth, actualHeight, scaleType);
            // The same method resolves the height with the width and height arguments swapped, so
            // each side is computed relative to the other.
            int reqHeight = resolveTargetDimension(targetHeight, targetWidth, actualHeight, actualWidth, scaleType);

            // 现在我们看到了实际的维度和预期的维度，将inJustDecodeBounds改为false进行实际的解码
            decodeOptions.inJustDecodeBounds = false;
            //实际大小的近似缩放。
            decodeOptions.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, reqWidth, reqHeight);
            // For a real size of 4000x3000 and a target of 400x300, the sample size is 8, so this
            // decode yields about 500x375.
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
            // 在使用inSampleSize进行如果实际扩展没有达到预期，微调
            if (null != tempBitmap && (tempBitmap.getWidth() > reqWidth || tempBitmap.getHeight() > reqHeight)){
                //如果有必要，将bitmap扩展进行精确缩放
                bitmap = Bitmap.createScaledBitmap(tempBitmap, reqWidth, reqHeight, true);
                // Once the exact-size copy exists, the larger sampled bitmap is recycled so its
                // pixel memory is freed right away.
                tempBitmap.recycle();
            } else {
                // A sampled bitmap already within bounds, or a null decode result, is passed on
                // unchanged.
                bitmap = tempBitmap;
            }
        } else {
            decodeOptions.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
        }

        if (null == bitmap){
            // A null bitmap means the bytes could not be decoded, and it becomes a ParseError.
            return Response2.error(new ParseError(response));
        }
        // A success carries the cache entry built from the response headers.
        return Response2.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }

    /**
     * 计算一个inSampleSize使用值一个2的幂一个图像的维度与原来的匹配。这解码。inSampleSize的意图是一个快速和效率低下的方法来减少后的图像下载它被解码的内存。
     * @param actualWidth 原始宽度
     * @param actualHeight 原图高度
     * @param desiredWidth 所需要的宽度
     * @param desiredHeight 所需要的高度
     * @return  悲观估计减少的原始图像maxWidth and maxHeight
     */
    static int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        //目标长度缩放比例
        double wr = (double) actualWidth / desiredWidth;
        // 目标宽度缩放比例
        double hr = (double) actualHeight / desiredHeight;
        // 最小所需要的宽高缩放比例
        double ratio = Math.min(wr, hr);
        // n doubles only while the doubled value stays within the smaller ratio, so neither side
        // is subsampled below its desired size. With both ratios at 10, n goes 1, 2, 4, 8 and
        // stops before 16.
        float n = 1.0f;
        // 只要翻倍后仍不超过比例，就继续翻倍
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        // Any ratio below 2 leaves the result at 1, which means no subsampling.
        return (int) n;
    }
}
