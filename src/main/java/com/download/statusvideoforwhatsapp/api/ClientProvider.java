package com.download.statusvideoforwhatsapp.api;

public class ClientProvider {

    public static class ClientHolder {

        com.google.a.g client = new com.google.a.g();

        public com.google.a.f createApi() {
            client.a();
            return client.b();
        }

    }

}
