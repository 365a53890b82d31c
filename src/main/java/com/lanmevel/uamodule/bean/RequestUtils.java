/*
 * Sends HTTP requests through a shared singleton. getDataPath picks POST or GET from an int,
 * copies the parameter map into the request's URL parameters, logs the built URL and passes the
 * request to requestUrl. requestUrl runs the request with a callback that forwards successful
 * response text to the caller's listener and logs errors.
 */
package com.lanmevel.uamodule.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zenlenix.xnnetworklibrary.callback.MyBeanCallBack;
import com.zenlenix.xnnetworklibrary.impl.RequestResultListener;
import com.zenlenix.xnnetworklibrary.model.RequestParams;
import com.zenlenix.xnnetworklibrary.request.BaseRequest;
import com.zenlenix.xnnetworklibrary.utils.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class RequestUtils {
    private Long startTime;

    private static RequestUtils instance=null;

    /**
     * Takes the lock on every call, so the instance is created once even when the first calls
     * arrive at the same time.
     */
    public static RequestUtils getInstance(){
        synchronized(RequestUtils.class){
            if(instance==null){
                instance=new RequestUtils();
            }
        }
        return instance;
    }

    /**
     * 一般数据请求方法
     * @param httpPath
     * @param hashMap
     * @param method
     * @param listener
     */
    public void getDataPath(final String httpPath, HashMap<String, Object> hashMap, final int method, final RequestResultListener listener) {
         // Any exception while building or starting the request, such as a null map making putAll
         // throw, is printed and swallowed, and the listener is then not called.
         try {
             final String urlTxt = httpPath;
             Log.e("btn-url：",urlTxt);
             BaseRequest request;
             // Only 0 chooses OkHttpUtils.post; every other value chooses OkHttpUtils.get.
             if (method == 0) {
                 request=OkHttpUtils.post(urlTxt);
             } else {
                 request=OkHttpUtils.get(urlTxt);
             }
             RequestParams requestParams=new RequestParams();
             requestParams.urlParamsMap.putAll(hashMap);
             request.params(requestParams);
             // This URL is built only for the log line; the request itself carries the params set
             // above.
             String url = request.buildLogUrl(null, urlTxt, hashMap, false);
             Log.e("btn-请求的地址：",url);
             requestUrl(request,urlTxt,listener);
         }catch (Exception e){
             e.printStackTrace();
         }
    }
    /**
     * 请求入口方法
     */
    private void requestUrl(BaseRequest request, final String urlTxt, final RequestResultListener listener) {
        request.execute(new MyBeanCallBack<String>() {
            @Override
            public void onResponse(String response) {
                // The listener is called before the logging step, including for empty or null
                // response text.
                listener.onSuccess(urlTxt,response);
                if( !TextUtils.isEmpty(response)){
                    Log.e("btn-请求到的数据:",response);
                }
            }
            @Override
            public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                // Errors go only to the base callback and the log; the listener gets nothing on
                // this path.
                super.onError(request, response, e);
                if(response!=null){
                    Log.e("--btn-error--",response.message());
                }
            }
        });
    }
}
