/*
 * Request body for saveViewLike, filled through setters and written by Gson under video_id, type
 * and phone_id. An unset videoId is sent as 0; unset strings stay null, which default Gson leaves
 * out.
 */
package com.download.statusvideoforwhatsapp.api;

public class SaveViewLikeRequest {

    @com.google.gson.annotations.SerializedName("video_id")
    private int videoId;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.SerializedName("phone_id")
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
