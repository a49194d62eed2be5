/*
 * Gson model for the ad ids response: the BaseResponse fields plus a "data" list of id_name/value
 * pairs, which SplashActivity.fetchAdIds scans by name.
 */
package com.download.statusvideoforwhatsapp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetailsResponse extends com.download.statusvideoforwhatsapp.widget.BaseResponse {
    @SerializedName("data")
    private List<DetailItem> items;

    /**
     * Returns null when the JSON has no "data" key, because Gson leaves missing fields unset.
     */
    public List<DetailItem> getItems() {
        return items;
    }

    public class DetailItem {
        @SerializedName("id_name")
        private String idName;

        @SerializedName("value")
        private String value;

        public String getIdName() {
            return idName;
        }

        public String getValue() {
            return value;
        }
    }
}
