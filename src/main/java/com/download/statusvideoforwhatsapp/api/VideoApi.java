/*
 * Declares the server endpoints as Retrofit calls relative to the base URL set in ApiFactory.
 * Every endpoint except ids-list is a POST. Those with a @Body send the argument as JSON through
 * the Gson converter. Each method only returns a Call, and nothing is sent until the caller
 * executes or enqueues it.
 */
package com.download.statusvideoforwhatsapp.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.download.statusvideoforwhatsapp.PageParams;
import com.download.statusvideoforwhatsapp.VideoDetailsResponse;
import com.download.statusvideoforwhatsapp.category.model.CategoryResponse;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.category.model.VideoQuery;
import com.download.statusvideoforwhatsapp.search.model.SearchRequest;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse;
import com.download.statusvideoforwhatsapp.videodetails.model.RelatedVideoRequest;
import com.download.statusvideoforwhatsapp.videodetails.model.ReportRequest;
import com.download.statusvideoforwhatsapp.widget.BaseResponse;

public interface VideoApi {


    /**
     * Body-less POST; CategoryFragment reads both the categories and the languages from its reply.
     */
    @POST("category-lang")
    Call<CategoryResponse> getCategoryLanguages();

    /**
     * Trending and popular both decode into VideoListResponse; only popular takes paging
     * parameters.
     */
    @POST("trending-video")
    Call<VideoListResponse> getTrendingVideos();

    @POST("popular-video")
    Call<VideoListResponse> getPopularVideos(@Body PageParams pageParams);

    @POST("search-list")
    Call<SearchResponse> getSearchList ();

    @POST("search-video")
    Call<VideoListResponse> searchVideos(@Body SearchRequest request);

    @POST("video-list")
    Call<VideoListResponse> getVideoList(@Body VideoQuery videoQuery);

    @POST("related-video")
    Call<VideoListResponse> getRelatedVideos(@Body RelatedVideoRequest relatedVideoRequest);

    @POST("reports")
    Call<BaseResponse> reportVideo(@Body ReportRequest request);

    /**
     * Takes a raw OkHttp RequestBody, so the Gson converter is bypassed and the caller builds the
     * content and its media type.
     */
    @POST("video-upload")
    Call<BaseResponse> uploadVideo(@Body RequestBody body);

    @POST("save-viewlike")
    Call<BaseResponse> saveViewLike(@Body SaveViewLikeRequest request);

    @POST("register-notificaton")
    Call<BaseResponse> registerNotification(@Body DeviceRegistrationRequest request);

    @GET("ids-list")
    Call<VideoDetailsResponse> getIdsList();


}
