/*
 * Holds one process-wide AsyncHttpClient, built on the first getInstance call with fixed limits
 * and a PersistentCookieStore made from GjjDataContext.appContext, so that context must be set
 * first. syncCookieToWebview copies that store into the WebView CookieManager and reads
 * myCookieStore, which stays null until getInstance has run.
 */
package com.obvemex.gjj51sdk.utils;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gjj.android.http.AsyncHttpClient;
import com.gjj.android.http.PersistentCookieStore;
import com.obvemex.gjj51sdk.entity.GjjDataContext;

import java.util.Iterator;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.params.CoreConnectionPNames;

public class AsyncHttpClientUtil{
	private static AsyncHttpClient client = null;
	public static PersistentCookieStore myCookieStore ;
    /**
     * synchronized so two threads cannot each create a client and a cookie store.
     */
    public static synchronized AsyncHttpClient getInstance(){
        if(client == null){
            client = new AsyncHttpClient();
            client.setMaxConnections(100);
            // Both timeouts are in milliseconds: 20 s waiting for data, 10 s to connect.
            client.getHttpClient().getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
            client.getHttpClient().getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            myCookieStore = new PersistentCookieStore(GjjDataContext.appContext);
            client.setCookieStore(myCookieStore);
        }
        return client;
    }
    
    
    public static void syncCookieToWebview(){
    	//同步一次cookie
		CookieSyncManager.createInstance(GjjDataContext.appContext).startSync();
		CookieManager cookieManager=CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		List<Cookie> all = myCookieStore.getCookies();
		for (Iterator iter = all.iterator(); iter.hasNext();) {
			Cookie c = (Cookie) iter.next();
			String cookiemsg = c.getName()+"="+c.getValue()+";domain="+c.getDomain()+";path="+c.getPath(); 
			String url = (c.isSecure() ? "https://" : "http://") + (c.getDomain().startsWith(".") ? c.getDomain().substring(1) : c.getDomain());
			cookieManager.setCookie(url, cookiemsg);
			Trace.d("main after"+c.getName(),c.getDomain());
		}
    }
    
}
