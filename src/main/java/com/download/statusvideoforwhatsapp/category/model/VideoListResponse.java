/*
 * Gson model for a page of videos: the "data" array of items, plus a "count" number read from the
 * same response. VideoItem is also used directly by the list adapter. Its viewType separates the
 * loading marker (2) from real entries (1). VideoItem implements Serializable, so items can be
 * placed in a Bundle or Intent extras.
 */
package com.download.statusvideoforwhatsapp.category.model;

import com.download.statusvideoforwhatsapp.widget.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse extends BaseResponse {

    public List<VideoItem> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    @SerializedName("data")
    private List<VideoItem> data;

    /**
     * count is parsed separately and may differ from the size of data.
     */
    @SerializedName("count")
    private int count;

    public static class VideoItem implements Serializable {

        public int getViewType() {
            return viewType;
        }

        /**
         * Not serialized under an annotated key. Only a JSON key literally named viewType would
         * overwrite the value set by a constructor.
         */
        private int viewType = 1;

        /**
         * Called with 2 for the loading marker, whose other fields stay null or 0.
         */
        public VideoItem(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Gson uses this no-arg constructor when it exists, so parsed items start with viewType 1.
         */
        public VideoItem() {
            this(1);
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        public int getLanguageId() {
            return languageId;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * An int flag; the adapter shows the "video of the day" badge only when it is exactly 1.
         */
        public int getVideoOfDay() {
            return videoOfDay;
        }

        public void setVideoOfDay(int videoOfDay) {
            this.videoOfDay = videoOfDay;
        }

        /**
         * Stored as a String, so the adapter prints the count without any number formatting.
         */
        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        /**
         * The snake_case JSON keys are mapped to these camelCase fields by the annotations.
         */
        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("id")
        private int id;

        @SerializedName("size")
        private String size;

        @SerializedName("language_name")
        private String languageName;

        @SerializedName("language_id")
        private int languageId;

        @SerializedName("path")
        private String path;

        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("title")
        private String title;

        @SerializedName("video_of_day")
        private int videoOfDay;

        @SerializedName("view")
        private String view;

    }

}
