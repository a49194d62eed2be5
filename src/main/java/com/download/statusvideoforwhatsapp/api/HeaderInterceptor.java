/*
 * OkHttp interceptor that copies every entry of a header map onto each outgoing request. The map
 * is kept by reference, so later changes to it affect later requests.
 */
package com.download.statusvideoforwhatsapp.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

	protected androidx.collection.ArrayMap<String, String> headers;

	public HeaderInterceptor(androidx.collection.ArrayMap<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		for (String name : headers.keySet()) {
			String value = headers.get(name);
			// header() replaces any value already set under that name, so these entries override
			// same-named headers the call supplied.
			builder.header(name, value);
		}
		Request request = builder.build();
		Response response = chain.proceed(request);
		return response;
	}

}
