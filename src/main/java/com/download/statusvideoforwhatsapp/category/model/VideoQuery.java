/*
 * Holds five int values that Gson names c_id, l_id, order_by, sort and page. The class has only
 * setters and no getters, and any field left unset keeps its default of 0.
 */
package com.download.statusvideoforwhatsapp.category.model;

import com.google.gson.annotations.SerializedName;

public class VideoQuery {

    @SerializedName("c_id")
    private int cId;

    @SerializedName("l_id")
    private int lId;

    @SerializedName("order_by")
    private int orderBy;

    @SerializedName("sort")
    private int sort;

    @SerializedName("page")
    private int page;

    public void setCId(int cId) {
        this.cId = cId;
    }

    public void setLId(int lId) {
        this.lId = lId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
