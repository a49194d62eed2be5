package com.download.statusvideoforwhatsapp.api;

public class SaveViewLikeRequest {

    @com.google.a.a.c_2(a = "video_id")
    private int videoId;

    @com.google.a.a.c_2(a = "type")
    private String type;

    @com.google.a.a.c_2(a = "phone_id")
    private String phoneId;

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }


}
