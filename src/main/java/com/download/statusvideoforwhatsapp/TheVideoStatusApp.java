/*
 * Application class that stores itself in a static instance when created and initializes
 * OneSignal. It also builds a shared OkHttpClient and Gson lazily, on first request. getInstance
 * returns null until onCreate has run. Android creates the Application before any activity, so
 * SplashActivity's static fields can safely read preferences through it.
 */
package com.download.statusvideoforwhatsapp;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.download.statusvideoforwhatsapp.api.ClientProvider;
import com.download.statusvideoforwhatsapp.api.HttpClientConfig;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class TheVideoStatusApp extends Application {
    private static TheVideoStatusApp instance;
    private OkHttpClient httpClient;
    private Gson gson;

    public static TheVideoStatusApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before OneSignal starts, so later code that calls getInstance
        // finds it set.
        instance = this;
        // Location prompting is off, and notifications that arrive while the app is in the
        // foreground are still shown as notifications.
        OneSignal.startInit(this).autoPromptLocation(false).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
    }

    public OkHttpClient getHttpClient() {
        // The client is built on the first call, and every later call returns that same object.
        if (this.httpClient == null) {
            final HttpClientConfig.ClientBuilder clientBuilder = new HttpClientConfig.ClientBuilder();
            androidx.collection.ArrayMap<String, String> defaultHeaders = new androidx.collection.ArrayMap<>();
            // These are given to the builder as default headers: a JSON content type and
            // "Connection: close".
            defaultHeaders.put("Content-Type", "application/json");
            defaultHeaders.put("Connection", "close");
            clientBuilder.setDefaultHeaders(defaultHeaders);
            // Read and connect timeouts are both 60 seconds.
            httpClient = clientBuilder.setReadTimeout(60L, TimeUnit.SECONDS)
                    .setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Delegates to the platform default verifier, so hostname checks
                            // behave like those of HttpsURLConnection.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .setConnectTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public Gson getGson() {
        if (this.gson == null) {
            // Created once from ClientProvider.ClientHolder and cached in the field.
            this.gson = new ClientProvider.ClientHolder().createApi();
        }
        return this.gson;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, which comes before onCreate, so classes in
        // secondary dex files are loadable by the time onCreate runs.
        MultiDex.install(this);
    }

}
