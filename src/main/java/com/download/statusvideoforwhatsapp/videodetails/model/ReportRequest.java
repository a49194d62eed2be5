/*
 * Filled through setters; a video id left unset goes out as 0, and Gson leaves null strings out
 * unless serializeNulls is on.
 */
package com.download.statusvideoforwhatsapp.videodetails.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a report on a video: its id, the chosen report type and the user's message.
 */
public class ReportRequest {

    @SerializedName("video_id")
    private int videoId;

    @SerializedName("report_type")
    private String reportType;

    @SerializedName("message")
    private String message;

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
