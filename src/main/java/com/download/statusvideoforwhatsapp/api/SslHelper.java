/*
 * Points an OkHttp builder's TLS at the platform's default trust managers: the factory loads them,
 * an SSLContext is built from them, and its socket factory is installed on the builder.
 */
package com.download.statusvideoforwhatsapp.api;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

	public static void useDefaultTrustManagers(OkHttpClient.Builder builder) {
		try {
			// Use the platform's default trust managers, which validate certificate chains
			final TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the system's default trust store.
			trustManagerFactory.init((KeyStore) null);
			final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustManagers, new SecureRandom());

			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			// OkHttp takes the X509TrustManager together with the socket factory; the first
			// manager from the factory is used as that one.
			builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

		} catch (Exception e) {
			// Any setup failure reaches the caller of useDefaultTrustManagers as an unchecked
			// exception, and the builder is left unchanged.
			throw new RuntimeException(e);
		}
	}
}
