package com.download.statusvideoforwhatsapp;

import stubserver.ApiServer;

/**
 * The host's part: starts the API stand-in (stubs/server) once and points the app's HTTP at it with
 * the JVM proxy setting, so every host the code names reaches it.
 */
public final class StandIn {
    public static final ApiServer SERVER = start();

    private StandIn() {
    }

    private static ApiServer start() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }
}
