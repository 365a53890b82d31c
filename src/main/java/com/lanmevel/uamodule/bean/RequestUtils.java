package com.lanmevel.uamodule.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zh.networkframe.callback.MyBeanCallBack;
import com.zh.networkframe.impl.RequestResultListener;
import com.zh.networkframe.model.RequestParams;
import com.zh.networkframe.request.BaseRequest;
import com.zh.networkframe.utils.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A shared helper that sends requests and reports the response text to a RequestResultListener.
 */
public class RequestUtils {
    private Long startTime;

    private static RequestUtils instance=null;

    /**
     * Locks on every call, so concurrent first calls still create only one instance.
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
         try {
             final String urlTxt = httpPath;
             Log.e("btn-url：",urlTxt);
             BaseRequest request;
             // Only 0 chooses OkHttpUtils.b; every other value chooses OkHttpUtils.a.
             if (method == 0) {
                 request=OkHttpUtils.b(urlTxt);
             } else {
                 request=OkHttpUtils.a(urlTxt);
             }
             RequestParams requestParams=new RequestParams();
             // A null map throws here. The catch below then prints the error, no request is sent
             // and the listener is never called.
             requestParams.a.putAll(hashMap);
             request.a(requestParams);
             String url = request.a(urlTxt, hashMap);
             Log.e("btn-请求的地址：",url);
             requestUrl(request,urlTxt,listener);
         }catch (Exception e){
             // Any exception thrown while building the request ends here, and the listener is not
             // told.
             e.printStackTrace();
         }
    }
    /**
     * 请求入口方法
     */
    private void requestUrl(BaseRequest request, final String urlTxt, final RequestResultListener listener) {
        // The listener hears only responses. In onError it is not called at all.
        request.a(new MyBeanCallBack<String>() {
            @Override
            public void onResponse(String response) {
                // Called before the empty check, so the listener also receives empty or null
                // responses.
                listener.a(urlTxt,response);
                if( !TextUtils.isEmpty(response)){
                    Log.e("btn-请求到的数据:",response);
                }
            }
            @Override
            public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                super.onError(request, response, e);
                if(response!=null){
                    Log.e("--btn-error--",response.message());
                }
            }
        });
    }
}
