/*
 * Sets up HTTPS defaults for HttpsURLConnection: initSslSocketFactory installs a TLS socket
 * factory built from the default trust managers, and hostnameVerifier hands each check to the
 * platform's default verifier.
 */
package com.taldavex.myapplication.services;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpsSslTrust {

	  public static void initSslSocketFactory() {

			  try {
			    //创建证书验证管理器
			    TrustManagerFactory trustManagerFactory = TrustManagerFactory
			        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
			    // A null KeyStore makes the factory use the system's default trusted certificates.
			    trustManagerFactory.init((KeyStore) null);
			    TrustManager[] trustCerts = trustManagerFactory.getTrustManagers();
			    SSLContext sslContext = SSLContext.getInstance("TLS");
				// No key managers are given, so no client certificate is offered.
				sslContext.init(null, trustCerts, new SecureRandom());
			    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
			        .getSocketFactory());
			  } catch (Exception e) {
			    // On failure the previous default factory stays in place.
			    e.printStackTrace();
			  }
	  }
	  public static HostnameVerifier hostnameVerifier= new HostnameVerifier() {
	      // captured once so it does not delegate to itself if installed as the default
	      private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	      @Override
	      public boolean verify(String hostname, SSLSession session) {
	          // Returns exactly what the captured default verifier decides.
	          return defaultVerifier.verify(hostname, session);
	      }
	  };
}
