/*
 * Fluent wrapper around OkHttpClient.Builder. The constructor turns on retry after connection
 * failure and sets a 90-second connect timeout; each setter changes the wrapped builder and
 * returns itself for chaining, and build() produces the client. useDefaultTrustManagers hands TLS
 * setup to SslHelper. setDefaultHeaders adds a HeaderInterceptor, and each call to it adds another
 * one.
 */
package com.download.statusvideoforwhatsapp.api;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

public class HttpClientConfig {

	public static class ClientBuilder {

		private OkHttpClient.Builder builder;

		public ClientBuilder() {
			builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
			setConnectTimeout(90, TimeUnit.SECONDS);

		}

		public OkHttpClient build() {
			return builder.build();
		}

		public ClientBuilder useDefaultTrustManagers() {
			SslHelper.useDefaultTrustManagers(builder);
			return this;
		}

		public ClientBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
			builder.hostnameVerifier(hostnameVerifier);
			return this;
		}

		public ClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
			builder.connectTimeout(timeout, unit);
			return this;
		}

		public ClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
			builder.readTimeout(timeout, unit);
			return this;
		}

		public ClientBuilder setDefaultHeaders(androidx.collection.ArrayMap<String, String> defaultHeaders) {
			builder.addInterceptor(new HeaderInterceptor(defaultHeaders));
			return this;
		}

	}

}
