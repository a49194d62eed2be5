/*
 * Maps a search reply, with Gson filling items from the JSON "data" array next to the fields
 * BaseResponse declares. Each entry becomes a SearchItem holding an id and a title. getItems
 * returns the parsed list as is, which is null if the reply had no "data" field.
 */
package com.download.statusvideoforwhatsapp.search.model;

import com.download.statusvideoforwhatsapp.widget.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchResponse extends BaseResponse {
    @SerializedName("data")
    private List<SearchItem> items;

    public List<SearchItem> getItems() {
        return items;
    }

    public static class SearchItem implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
