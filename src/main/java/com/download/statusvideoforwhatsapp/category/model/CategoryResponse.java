/*
 * Gson model for a response carrying the category and language lists under the JSON keys
 * "category" and "language". Gson fills the fields directly, so a getter returns null when its key
 * is absent from the JSON.
 */
package com.download.statusvideoforwhatsapp.category.model;

import com.download.statusvideoforwhatsapp.widget.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse extends BaseResponse {

    public List<Category> getCategories() {
        return categories;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    @SerializedName("category")
    private List<Category> categories;

    @SerializedName("language")
    private List<Language> languages;

    /**
     * Category is a non-static inner class, so each instance belongs to a CategoryResponse. The
     * logo is a path that CategoryAdapter appends to its base URL.
     */
    public class Category{
        @SerializedName("id")
        private int id;

        @SerializedName("logo")
        private String logo;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Language is static, unlike Category, so it can be created without an enclosing
     * CategoryResponse.
     */
    public static class Language {
        @SerializedName("id")
        private int id;

        @SerializedName("value")
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

}
