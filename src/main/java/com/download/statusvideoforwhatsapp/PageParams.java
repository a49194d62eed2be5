/*
 * Gson-serialized request body that carries only the page number, under the JSON key "page".
 */
package com.download.statusvideoforwhatsapp;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a paged list: the page to fetch, from 0.
 */
public class PageParams {

    @SerializedName("page")
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
