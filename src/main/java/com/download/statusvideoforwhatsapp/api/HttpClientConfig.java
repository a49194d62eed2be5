package com.download.statusvideoforwhatsapp.api;

import a.x;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

public class HttpClientConfig {

	public static class ClientBuilder {

		private x.a_2 builder;

		public ClientBuilder() {
			builder = new x.a_2().a(true);
			setConnectTimeout(90, TimeUnit.SECONDS);

		}

		public x build() {
			return builder.a();
		}

		public ClientBuilder trustAllCertificates() {
			SslHelper.disableSslVerification(builder);
			return this;
		}

		public ClientBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
			builder.a(hostnameVerifier);
			return this;
		}

		public ClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
			builder.a(timeout, unit);
			return this;
		}

		public ClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
			builder.b(timeout, unit);
			return this;
		}

		public ClientBuilder setDefaultHeaders(androidx.b.a_2<String, String> defaultHeaders) {
			new HeaderInterceptor(defaultHeaders);
			return this;
		}

	}

}
