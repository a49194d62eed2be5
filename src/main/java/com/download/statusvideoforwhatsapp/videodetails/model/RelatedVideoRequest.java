/*
 * Gson writes the one field as "video_id"; set by the constructor only.
 */
package com.download.statusvideoforwhatsapp.videodetails.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the videos related to one video.
 */
public class RelatedVideoRequest {

    @SerializedName("video_id")
    private int videoId;

    public RelatedVideoRequest(int videoId) {
        this.videoId = videoId;
    }
}
