/*
 * Builds a fresh Retrofit-backed VideoApi on every call, decoding JSON with Gson and sending
 * requests through the application's shared OkHttp client, so that client's settings apply to
 * every endpoint.
 */
package com.download.statusvideoforwhatsapp.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.download.statusvideoforwhatsapp.TheVideoStatusApp;

public class ApiFactory {

    public static VideoApi createVideoApi() {
        return new Retrofit.Builder()
                .baseUrl("https://host.example/public/indexLoveStatus.php/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(TheVideoStatusApp.getInstance().getHttpClient())
                .build()
                .create(VideoApi.class);
    }

}
