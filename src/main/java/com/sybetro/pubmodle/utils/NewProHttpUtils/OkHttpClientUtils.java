/*
 * Static helpers that send GET and form-POST requests through OkHttpUtils and report the outcome
 * to a DataResponseIsHaveInterface. Each method first adds the common fields to the caller's map
 * and signs that map into headers. It then sends with 60-second read and write timeouts and
 * handles the reply in a HttpCallBack. baseGet and basePost unwrap the ResultBean envelope and
 * pass only its data string, through MaybeNull. baseGetAll and basePostAll pass the whole raw
 * response to updateData. All four methods share one static LoadingView.
 */
package com.sybetro.pubmodle.utils.NewProHttpUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.taldavex.myapplication.views.view.LoadingView;
import com.sybetro.pubmodle.SSDManager;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.library.gjj.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.utils.HttpCallBack;

import java.util.Map;

import okhttp3.Call;

public class OkHttpClientUtils {
    public static  String appName ="zhengxindaikuan";
    /**
     * Shared by every request. It is created only when the field is null, and it is cleared by
     * whichever request with show=true finishes first, even if another request created it.
     */
    private static LoadingView loadingView;
    /**
     * TAG tags the error logs and TAGS tags the success-output logs.
     */
    static String TAG="okHttpError";
    static String TAGS="okHttpSuccess";
    /**
     * Calls error() in three cases. On a network failure it is called only while the activity is
     * still active. It is also called when the result is not a success, after a toast with the
     * server's message, and on any exception while parsing. A successful result goes to MaybeNull.
     */
    public static void baseGet(final Activity activity, final String url, Map<String, String> map,final boolean show, final DataResponseIsHaveInterface dataInterface) {
        // The dialog isn't created for a finishing activity, or when a dialog from another request
        // is already held.
        if (show&&!activity.isFinishing()&&loadingView==null){
                loadingView = new LoadingView(activity);
            loadingView.show();
        }
        // This changes the caller's map. It must come before AddHeaderInfo so that the signature
        // includes these fields. It uses SSDManager.mContext rather than the activity.
        HttpCommentUtils.AddCommonInfo(map, SSDManager.mContext);
        GetBuilder getBuilder = OkHttpUtils.get().headers(HttpCommentUtils.AddHeaderInfo(map)).url(url);
        // 1000*60 = 60000 ms, so reads and writes each time out after 60 seconds.
        getBuilder.params(map).build()
                .readTimeOut(1000* 60).writeTimeOut(1000*60)
                .execute(new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a call that asked for the dialog dismisses it.
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        // Clearing the field lets the next request with show=true create a new
                        // dialog.
                        if (show){
                            loadingView = null;
                        }
                        if (e!=null&&e.getMessage()!=null){
                            MyLog.debug(TAG,"baseGet-error:"+url+e);
                        }
                        // If the activity is finishing, no toast is shown and error() is skipped,
                        // so the caller gets no callback at all.
                        if(!activity.isFinishing()){
                            MyLog.debug("出错接口：" + url + "," + e.getMessage());
                            dataInterface.error();
                            ToastUtils.show4(activity, "网络不稳定，请稍后重试！");
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        MyLog.debug("请求结果：" + url);
                        MyLog.debug("请求结果：" + response);
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        try{
                            // Fastjson maps the reply into the envelope. If the reply has no
                            // result object, getResult().isSuccess() throws, and the catch below
                            // turns that into error().
                            ResultBean map1 = JSONArray.parseObject(response, ResultBean.class);
                            if(map1.getResult().isSuccess()){
                                String  data= map1.getData();
                                MyLog.debug(TAGS, "baseGet-Output:" + response);
                                // A null or empty data string goes to noData instead of
                                // updateData.
                                MaybeNull(dataInterface, data);
                            } else{
                                dataInterface.error();
                                ToastUtils.show4(activity, map1.getResult().getMessage());
                            }
                        }catch (Exception e){
                            dataInterface.error();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Differs from baseGet in two ways. A network failure only shows a toast and never calls
     * error(). Any reply that parses is passed whole to updateData, whether or not its result
     * reports success.
     */
    public static void baseGetAll(final Activity activity, final String url, Map<String, String> map,final boolean show, final DataResponseIsHaveInterface dataInterface) {
        if (show&&!activity.isFinishing()&&loadingView==null){
                loadingView = new LoadingView(activity);
            loadingView.show();
        }
        HttpCommentUtils.AddCommonInfo(map, SSDManager.mContext);
        GetBuilder getBuilder = OkHttpUtils.get().headers(HttpCommentUtils.AddHeaderInfo(map)).url(url);
        getBuilder.params(map).build()
                .readTimeOut(1000* 60).writeTimeOut(1000*60)
                .execute(new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        MyLog.debug("出错接口：" + url + "," + e.getMessage());
                        if (e!=null&&e.getMessage()!=null){
                            MyLog.debug(TAG,"baseGet-error:"+url+e);
                        }
                        if(!activity.isFinishing()){
                            ToastUtils.show4(activity, "网络不稳定，请稍后重试！");
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        MyLog.debug("请求结果：" + response);
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        try {
                            MyLog.debug(TAGS, "baseGet-Output:" + response);
                            // If parsing throws, updateData is skipped and error() is called in
                            // the catch below.
                            ResultBean map = JSONArray.parseObject(response, ResultBean.class);
                            dataInterface.updateData(response);
                        }catch (Exception e){
                            dataInterface.error();
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Unlike baseGet, this method only shows a toast on a network failure or an unsuccessful
     * result and doesn't call error(). The caller hears about failure only when parsing the reply
     * throws.
     */
    public static void basePost(final Activity activity, String url, Map<String, String> map, final boolean show, final DataResponseIsHaveInterface dataInterface) {
        if (show&&!activity.isFinishing()&&loadingView==null){
                loadingView = new LoadingView(activity);
            loadingView.show();
        }
        HttpCommentUtils.AddCommonInfo(map, SSDManager.mContext);

        PostFormBuilder postBuilder = OkHttpUtils.post().headers(HttpCommentUtils.AddHeaderInfo(map)).url(url);
        postBuilder.params(map).build()
                .readTimeOut(1000*60).writeTimeOut(1000*60)
                .execute(new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        if (e!=null&&e.getMessage()!=null){
                            Log.d(TAG,"baseGet-error:"+url+e);
                        }
                        if(!activity.isFinishing()){
                            ToastUtils.show4(activity, "网络不稳定，请稍后重试！");
                        }
                        MyLog.debug("出错接口：" + url + "," + e.getMessage());

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        try{
                            MyLog.debug("请求结果：" + response);
                            // Parsed into a local that shadows the map parameter; isSuccess
                            // decides between MaybeNull and the toast.
                            ResultBean map = JSONArray.parseObject(response, ResultBean.class);
                        if(map.getResult().isSuccess()){
                            String  data= map.getData();
                            MyLog.debug(TAGS, "baseGet-Output:" + response);
                            MaybeNull(dataInterface, data);
                        } else{
                            ToastUtils.show4(activity, map.getResult().getMessage());
                        }
                        }catch (Exception e){
                            dataInterface.error();
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Passes the raw reply to updateData, like baseGetAll. On a network failure it also calls
     * error(), but only while the activity is still active.
     */
    public static void basePostAll(final Activity activity, String url, Map<String, String> map, final boolean show, final DataResponseIsHaveInterface dataInterface) {
        if (show&&!activity.isFinishing()&&loadingView==null){
                loadingView = new LoadingView(activity);
            loadingView.show();
        }
        HttpCommentUtils.AddCommonInfo(map, SSDManager.mContext);
        PostFormBuilder postBuilder = OkHttpUtils.post().headers(HttpCommentUtils.AddHeaderInfo(map)).url(url);
        postBuilder.params(map).build()
                .readTimeOut(1000*60).writeTimeOut(1000*60)
                .execute(new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        if (e!=null&&e.getMessage()!=null){
                            Log.d(TAG,"baseGet-error:"+url+e);
                        }
                        if(!activity.isFinishing()){
                            ToastUtils.show4(activity, "网络不稳定，请稍后重试！");
                            dataInterface.error();
                        }
                        MyLog.debug("出错接口：" + url + "," + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (show&&loadingView!=null&&loadingView.isShowing()){
                            loadingView.dismiss();
                        }
                        if (show){
                            loadingView = null;
                        }
                        MyLog.debug(TAGS,response);
                            try {
                                // The parse runs only as a gate: if it throws, error() is called
                                // instead of updateData.
                                ResultBean map = JSONArray.parseObject(response, ResultBean.class);
                                dataInterface.updateData(response);
                            } catch (Exception e) {
                                dataInterface.error();
                                e.printStackTrace();
                            }

                    }
                });
    }

    /**
     * Sends non-empty data to updateData and null or empty data to noData. Exceptions thrown by
     * either, such as a JSONException from updateData, are only logged here. They don't reach
     * error().
     */
    private static void MaybeNull(final DataResponseIsHaveInterface dataInterface, final String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                dataInterface.updateData(data);
            } else
                dataInterface.noData(data);
        } catch (Exception e) {
            MyLog.error("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }
}
