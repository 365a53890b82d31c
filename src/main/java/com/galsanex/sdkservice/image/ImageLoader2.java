package com.galsanex.sdkservice.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galsanex.sdkservice.network.Request2;
import com.galsanex.sdkservice.network.RequestQueue;
import com.galsanex.sdkservice.network.Response2;
import com.galsanex.sdkservice.network.VolleyError;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 图片加载(新增异步请求+内存缓存)
 */
public class ImageLoader2 {

    /**
     * 批量分发响应前的延迟(毫秒)
     */
    private int batchDelayMs = 100;
    /**
     * The hash map of the image requests in flight keyed by cache key
     */
    private final HashMap<String, PendingRequest> inFlight = new HashMap<String, PendingRequest>();
    /**
     * The pending requests batched by cache key
     */
    private final HashMap<String, PendingRequest> batched = new HashMap<String, PendingRequest>();

    private final RequestQueue requestQueue; // 请求队列

    private final ImageCache cache; // 缓存

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Runnable batchRunnable;

    public ImageLoader2(RequestQueue requestQueue, ImageCache imageCache) {
        this.requestQueue = requestQueue;
        this.cache = imageCache;
    }

    /**
     * 图片容器, 获取任何缓存的位图并且提供一个方法查询通过监听器得到的图片
     */
    public class ImageContainer {
        /** The most relevant bitmap for the container, fetched from the cache or request. */
        private Bitmap bitmap;//图片

        private final String requestUrl;//请求链接地址

        private final String cacheKey;//图片缓存关键字

        private final ImageListener listener; // 回调

        /**
         * Constructs a BitmapContainer object.
         *
         * @param bitmap     已缓存的位图，可为null
         * @param requestUrl 发送请求的URL
         * @param cacheKey   要缓存图片的关键
         * @param listener   监听器
         */
        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

    }

    /**
     * 管理挂起的请求信息和回调
     */
    private class PendingRequest{

        private final Request2<?> request; // 客户端请求

        private VolleyError error; // 错误信息

        private Bitmap bitmap;

        private final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>(); // 图片容器

        /**
         * @param request   队列请求
         * @param container 初始请求的容器
         */
        public PendingRequest(Request2<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        /**
         * 设置请求执行的错误
         */
        public void setError(VolleyError error) {
            this.error = error;
        }

        public VolleyError getError() {
            return error;
        }

        /**
         * 添加一个新的回调监听器
         */
        public void addContainer(ImageContainer container) {
            containers.add(container);
        }
    }


    /**
     * 获取给定URL的图像。
     *
     * @param requestUrl   图像URL
     * @param listener     接收图片的监听器
     * @param maxWidth     请求的最大宽度(0表示无最大值)
     * @param maxHeight    请求的最大高度(0表示无最大值)
     */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        return get(requestUrl, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }


    /**
     * 获取给定URL的图像。
     *
     * @param requestUrl   图像URL
     * @param listener     接收图片的监听器
     * @param maxWidth     请求的最大宽度(0表示无最大值)
     * @param maxHeight    请求的最大高度(0表示无最大值)
     * @param scaleType    ScaleType应用的请求
     *
     */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        checkMainThread(); // 检测异常
        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight, scaleType); // 原始缓存的key和请求需要处理的key是不同的
        Bitmap cachedBitmap = cache.getBitmap(cacheKey); // 从缓存中读取
        if (null != cachedBitmap) {
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            listener.onResponse(container, true); // true立刻触发回调
            return container;
        }

        // The bitmap did not exist in the cache, fetch it!
        ImageContainer imageContainer =new ImageContainer(null, requestUrl, cacheKey, listener);
        listener.onResponse(imageContainer, true);

        // 检测是否已经有以相同的键的请求正在执行
        PendingRequest pending = inFlight.get(cacheKey);
        if (pending != null) {
            // 添加回调到以存在的队列中
            pending.addContainer(imageContainer);
        } else {
            // 创建一个请求, 并加入队列
            Request2<Bitmap> newRequest = createRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
            requestQueue.add(newRequest); // 传送至客户端异步请求队列
            inFlight.put(cacheKey, new PendingRequest(newRequest, imageContainer));
        }
        return imageContainer;
    }

    /**
     * 创建可用于获取给定URL位图的请求。
     * @param requestUrl   图像URL
     * @param maxWidth     请求的最大宽度(0表示无最大值)
     * @param maxHeight    请求的最大高度(0表示无最大值)
     * @param scaleType    ScaleType应用的请求
     * @param cacheKey     用于缓存指定的图像
     */
    protected Request2<Bitmap> createRequest(final String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {
        return new BitmapRequest(requestUrl, new Response2.SuccessListener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                deliverBitmap(cacheKey, response);
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(cacheKey, error);
            }
        });
    }


    /**
     * 处理返回的结果 : bitmap封装在一个图片容器中并且回调监听
     * @param cacheKey  缓存的key
     * @param response  响应的bitmap
     */
    protected void deliverBitmap(final String cacheKey, final  Bitmap response) {
        cache.putBitmap(cacheKey, response);
        PendingRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            // 更新bitmap
            request.bitmap = response;
            // 批处理进行响应
            scheduleBatch(cacheKey, request);
        }
    }

    /**
     * 处理错误
     */
    protected void deliverError(String cacheKey, VolleyError error) {
        PendingRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.setError(error);
            scheduleBatch(cacheKey, request);
        }
    }

    /**
     * 调度要运行的批已经有一个调度，
     * 这对于绑定到请求的所有回调代表给定的缓存键。
     */
    private void scheduleBatch(String cacheKey, PendingRequest request) {
        batched.put(cacheKey, request);
        if (batchRunnable == null){
            batchRunnable = new Runnable() {
                @Override
                public void run() {
                    for (PendingRequest pendingRequest : batched.values()) {
                        for (ImageContainer container : pendingRequest.containers) {
                            // 检查释放存在一个注册的监听器的容器，如果有实现回调监听.
                            if (null == container.listener) {
                                continue;
                            }
                            if (pendingRequest.getError() == null){
                                container.bitmap = pendingRequest.bitmap;
                                container.listener.onResponse(container, false);
                            } else {
                                container.listener.onErrorResponse(pendingRequest.getError());
                            }
                        }
                    }
                    batched.clear();
                    batchRunnable = null;
                }
            };
            // post 到主线程
            mainHandler.postDelayed(batchRunnable,batchDelayMs);
        }
    }


    /**
     * 检测 ImageLoader必须在主线程运行
     *
     * @throws IllegalStateException if invoked on any thread other than the main thread.
     */
    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /*
    * 由URL、最大宽高和缩放类型组成缓存的key
    * */
    private static String getCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return new StringBuilder(url.length() + 12)
                .append("#W").append(maxWidth)
                .append("#H").append(maxHeight)
                .append("#S").append(scaleType.ordinal())
                .append(url)
                .toString();
    }

    public interface ImageCache {

        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener extends Response2.ErrorListener {
        /**
         * Called to deliver the network response.
         */
        void onResponse(ImageContainer response, boolean isImmediate);
    }

}
