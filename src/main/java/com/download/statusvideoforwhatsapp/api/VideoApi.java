package com.download.statusvideoforwhatsapp.api;

import a.ab;

import c.b.o;
import c.b_2;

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


    @o(a = "category-lang")
    b_2<CategoryResponse> getCategoryLanguages();

    @o(a = "trending-video")
    b_2<VideoListResponse> getTrendingVideos();

    @o(a = "popular-video")
    b_2<VideoListResponse> getPopularVideos(@c.b.a_2 PageParams pageParams);

    @o(a = "search-list")
    b_2<SearchResponse> getSearchList ();

    @o(a = "search-video")
    b_2<VideoListResponse> searchVideos(@c.b.a_2 SearchRequest request);

    @o(a = "video-list")
    b_2<VideoListResponse> getVideoList(@c.b.a_2 VideoQuery videoQuery);

    @o(a = "related-video")
    b_2<VideoListResponse> getRelatedVideos(@c.b.a_2 RelatedVideoRequest relatedVideoRequest);

    @o(a = "reports")
    b_2<BaseResponse> reportVideo(@c.b.a_2 ReportRequest request);

    @o(a = "video-upload")
    b_2<BaseResponse> uploadVideo(@c.b.a_2 ab body);

    @o(a = "save-viewlike")
    b_2<BaseResponse> saveViewLike(@c.b.a_2 SaveViewLikeRequest request);

    @o(a = "register-notificaton")
    b_2<BaseResponse> registerNotification(@c.b.a_2 DeviceRegistrationRequest request);

    @c.b.f(a = "ids-list")
    b_2<VideoDetailsResponse> getIdsList();


}
