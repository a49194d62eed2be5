package com.download.statusvideoforwhatsapp.api;

import c.m;

import com.download.statusvideoforwhatsapp.TheVideoStatusApp;

public class ApiFactory {

    public static VideoApi createVideoApi() {
        return new m.a_2()
                .a("http://host.example/public/indexLoveStatus.php/api/")
                .a(c.a.a.a_2.a())
                .a(TheVideoStatusApp.getInstance().getHttpClient())
                .a()
                .a(VideoApi.class);
    }

}
