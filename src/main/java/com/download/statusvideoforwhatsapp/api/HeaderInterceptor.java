package com.download.statusvideoforwhatsapp.api;

import a.aa;
import a.ac;
import a.u;

import java.io.IOException;

public class HeaderInterceptor implements u {

	protected androidx.b.a_2<String, String> headers;

	public HeaderInterceptor(androidx.b.a_2<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public ac a(u.a_2 chain) throws IOException {
		aa.a_2 builder = chain.a().e();
		for (String name : headers.keySet()) {
			String value = headers.get(name);
			builder.b(name, value);
		}
		aa request = builder.a();
		ac response = chain.a(request);
		return response;
	}

}
