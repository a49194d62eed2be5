/*
 * Wraps a GsonBuilder whose createApi switches it to lenient parsing and returns a new Gson
 * instance on each call.
 */
package com.download.statusvideoforwhatsapp.api;

public class ClientProvider {

    public static class ClientHolder {

        com.google.gson.GsonBuilder client = new com.google.gson.GsonBuilder();

        public com.google.gson.Gson createApi() {
            client.setLenient();
            return client.create();
        }

    }

}
