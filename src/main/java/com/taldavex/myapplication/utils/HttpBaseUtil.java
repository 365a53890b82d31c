/*
 * Sends signed form POST requests and returns the response body as a string. sendPost builds an
 * HttpPost through buildPostRequest, which adds fixed client fields, city data from the
 * application and device values to both the form list and the caller's map, then signs that map
 * with getMD5_32small.md5Hex of its query string plus signKey; executeRequest and readResponseBody
 * then run the request and read the body. Network and read failures are printed and end as an
 * empty string, not an exception.
 */
package com.taldavex.myapplication.utils;

import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.services.WebClientDevWrapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpBaseUtil {
    public static String appName="zhengxindaikuan";
    private static Log logger;
    /**
     * signKey is appended to the query string before hashing and is never sent as a field itself.
     */
    private  static String signKey = "YOUR_SIGN_KEY";


    /**
     * 发送post请求
     */
    public static String sendPost(String postUrl, HashMap<String, Object> paramsLinkedHashMap,Context context) {
        DefaultHttpClient httpclient = WebClientDevWrapper.getHttpClient();
        logger.i("------>>", "create HttpPost:" + postUrl);
        HttpUriRequest httpost = buildPostRequest(postUrl,paramsLinkedHashMap,context);
        String response=executeAndRead(httpclient,httpost);
        // The connection manager is shut down only after executeAndRead has turned the entity into
        // a string, so the body is fully read before connections close.
        httpclient.getConnectionManager().shutdown();
        if (response == null) {
            return "";
        } else {
            return response;
        }
    }



    /** Same as sendPost. */
    public static String request(String postUrl, HashMap<String, Object> params, Context context) {
        return sendPost(postUrl, params, context);
    }

    private static String executeAndRead(DefaultHttpClient httpclient,HttpUriRequest httpost){
        HttpResponse response =null;
        response = executeRequest(httpclient,httpost);
        // A request that threw yields a null response here and becomes "", so sendPost never sees
        // the exception.
        return response != null ? readResponseBody(response) : "";
    }

    /**
     * 读取响应体字符串
     */
    private static String readResponseBody(HttpResponse response){
        String strResult = null;
        HttpEntity entity = null;
        // strResult becomes "" once a response exists, so a parse or read exception still returns
        // "" rather than null.
        if (response != null) {
            strResult = "";
            try {

                logger.i("------>>", "get response from http server..");

                entity = response.getEntity();

                logger.i("------>>", "response status: " + response.getStatusLine());

                // The charset is only logged; EntityUtils.toString picks the charset from the
                // entity itself and falls back to ISO-8859-1 when none is declared.
                String charSet = EntityUtils.getContentCharSet(entity);

                logger.i("------>>", charSet);

                strResult = EntityUtils.toString(entity);
                logger.i("------>>", strResult);

            } catch (ParseException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return strResult;
    }
    private static HttpResponse executeRequest(DefaultHttpClient client,HttpUriRequest httpUriRequest){
        HttpResponse httpResponse = null;
        logger.i("------>>", "execute post...");

        // ClientProtocolException and IOException are caught and printed, leaving the result null;
        // other runtime exceptions propagate to the caller.
        try {
            // 发送请求

            httpResponse = client.execute(httpUriRequest);

        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return httpResponse;
    }
    /**
     * 构造post方式请求，附加公共参数和签名
     */
    private static HttpPost buildPostRequest(String postUrl,HashMap<String, Object> params,Context context) {
        HttpPost httpPost = new HttpPost(postUrl);//postUrl 地址
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Each caller value is sent in its string form through concatenation, so a null value
        // becomes the text "null".
        for(String str:params.keySet()){
            nvps.add(new BasicNameValuePair(str, params.get(str)+"")); // 参数
        }

        // The application context must be a ZXApplication, or this cast throws ClassCastException.
        // Without a city, cityId and areaId stay 0 and area stays empty.
        ZXApplication zxApplication=(ZXApplication)context.getApplicationContext();
        String areaStr="";
        int areaId=0;
        int cityId=0;
        City city = zxApplication.getCity();
        if(city!=null){
            areaStr=zxApplication.getCity().getName();
            areaId=zxApplication.getCity().getAreaId();
            cityId=zxApplication.getCity().getId();
        }

        // These common fields are appended after the caller's entries; a caller key equal to one
        // of these names is sent twice in the form but appears once, with the common value, in the
        // signed map.
        nvps.add(new BasicNameValuePair("a_or_ios", "A"));//A
        nvps.add(new BasicNameValuePair("appName", appName));
        nvps.add(new BasicNameValuePair("version_a", CommonUtil.getVersionName(context)));
        nvps.add(new BasicNameValuePair("cityId", cityId+""));
        nvps.add(new BasicNameValuePair("areaId", areaId+""));
        nvps.add(new BasicNameValuePair("area", areaStr));
        nvps.add(new BasicNameValuePair(
                "OSVERSION",
                DeviceInfo.getSystemVersion()));
        nvps.add(new BasicNameValuePair("OSDEVICEID", DeviceInfo.getUniqueId(context)));
        //----------------------把header的参数加入的签名的map中，然后这个签名的参数跟在nvps中的一样-------------
        params.put("a_or_ios", "A");
        // These puts change the caller's map in place, so it still holds the common fields after
        // the request.
        params.put("appName", appName);
        params.put("version_a", CommonUtil.getVersionName(context));
        params.put("cityId", cityId+"");
        params.put("areaId", areaId+"");
        params.put("area", areaStr);
        params.put("OSVERSION", DeviceInfo.getSystemVersion());
        params.put("OSDEVICEID", DeviceInfo.getUniqueId(context));
        // The signature goes out as zxSign but is never put into the map, so it is not part of its
        // own input.
        String params_md5 = MapUtil.getInstance().toQueryString(params);
        String signString = getMD5_32small.md5Hex(params_md5 + signKey);
        //----------------------把md5放入
        nvps.add(new BasicNameValuePair("zxSign", signString));
        Log.i("123123123", "postForm: "+nvps.toString());
        try {
            logger.i("------>>", "set utf-8 form entity to httppost");
            UrlEncodedFormEntity urlEntity = null;
            // If building the entity fails, the exception is only printed and the request is
            // returned with no body.
            urlEntity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
            httpPost.setEntity(urlEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpPost;
    }
}
