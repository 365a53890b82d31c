package com.taldavex.myapplication.views.activities.home;

import android.util.Log;

import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.utils.OkHttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Fills the activity's cookies and strutsToken from a page response. The activity field must be
 * set before a response arrives.
 */
class FastSearchActivity$4 extends OkHttpDataInterface {
    FastSearchActivity activity;

    @Override
    public void onResponse(Response res) {
        // Unsuccessful responses are ignored without any message.
        if (res.isSuccessful()) {
            try {
                byte[] bytes = res.body().bytes();
                // The body is read once and decoded as GBK, because an OkHttp body can only be
                // consumed once.
                String str = new String(bytes, "gbk");
                Document doc = Jsoup.parse(str);
                // Cookies are appended to the existing string, so repeated responses build it up.
                activity.cookies = activity.cookies + OkHttpUtil.extractCookies(res).toString();
                // the page holds the form token, so only its size is logged
                Log.d("-------------goToFastReport-------------->>>>>", "length=" + str.length());
                Elements elements = doc.select("[name=\"org.apache.struts.taglib.html.TOKEN\"]");
                // With no token field found, strutsToken keeps its previous value.
                if (elements.isEmpty()) {
                    Log.d("-------------goToFastReportError-------------->>>>>", "taglib.TOKEN  ------>>>> NULL");
                    ToastUtil.show2(activity.context, "登录失败,请重试!");
                } else {
                    activity.strutsToken = elements.get(0).val();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show2(activity.context, "登录失败,请重试!");
            }
        }
    }
}
