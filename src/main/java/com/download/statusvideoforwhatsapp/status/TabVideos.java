/*
 * Lists the .mp4 files of the status folder in a two-column grid, each with a thumbnail. Every
 * load, at start, on pull or on retry, runs on a new thread that filters TabImages.statusFiles,
 * builds the thumbnails and posts the finished list to the main thread. showVideos then sets a
 * fresh VideoAdapter, stops the spinner and calls TabImages.showEmptyState.
 */
package com.download.statusvideoforwhatsapp.status;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;

/**
 * The video statuses WhatsApp keeps in <external>/WhatsApp/Media/.Statuses, newest first, each with
 * a thumbnail made off the main thread. Pull to refresh (or retry) reads the folder again; an empty
 * or missing folder shows the error view.
 */
public class TabVideos extends Fragment {

    @BindView(R.id.tVideo_rvVideosList)
    RecyclerView mTVideoRvVideosList;
    @BindView(R.id.tVideo_srlVideoView)
    SwipeRefreshLayout mTVideoSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    private Unbinder unbinder;
    /**
     * Bound to the main looper, so a list finished on a worker thread reaches the views on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_videos, container, false);
        unbinder = ButterKnife.bind(this, v);
        mTVideoRvVideosList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTVideoSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadVideos();
            }
        });
        // Turned on by hand because this first load is asynchronous; showVideos turns it off.
        mTVideoSrlVideoView.setRefreshing(true);
        loadVideos();
        return v;
    }

    private void loadVideos() {
        // Loads are not serialized: two quick refreshes start two threads, and whichever posts
        // last sets the adapter that stays.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Filled only by this thread and handed to the main thread through the post, after
                // which this thread no longer touches it.
                final ArrayList<StatusItem> videos = new ArrayList<>();
                for (File file : TabImages.statusFiles()) {
                    if (file.getName().toLowerCase().endsWith(".mp4")) {
                        StatusItem video = new StatusItem();
                        video.setName(file.getName());
                        video.setPath(file.getAbsolutePath());
                        // Decoding a frame can be slow, which is why this loop runs off the main
                        // thread; when no frame can be made the call gives null, and that null is
                        // stored as the thumbnail.
                        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        video.setThumbnail(thumbnail);
                        videos.add(video);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showVideos(videos);
                    }
                });
            }
        }).start();
    }

    /** VideoAdapter copies the list for its intents when made, so each load gets a new adapter. */
    private void showVideos(ArrayList<StatusItem> videos) {
        // The view may be gone by the time the thumbnails are made.
        if (mTVideoRvVideosList == null || getActivity() == null) {
            return;
        }
        mTVideoRvVideosList.setAdapter(new VideoAdapter(getActivity(), videos));
        mTVideoSrlVideoView.setRefreshing(false);
        TabImages.showEmptyState(mErrorView, videos.isEmpty());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a load still running afterwards finds mTVideoRvVideosList null
        // in showVideos and drops its result.
        unbinder.unbind();
    }
}
