/*
 * Holds the two fields Gson fills from every reply's JSON, success and message, for callers to
 * read through the getters; a key missing from the reply leaves false or null.
 */
package com.download.statusvideoforwhatsapp.widget;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every API reply carries: whether the server did what was asked, and its message.
 */
public class BaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
