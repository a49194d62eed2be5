/*
 * Carries one search keyword, which Gson writes under the JSON name "keyword".
 */
package com.download.statusvideoforwhatsapp.search.model;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    @SerializedName("keyword")
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
