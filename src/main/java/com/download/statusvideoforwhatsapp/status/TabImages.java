/*
 * Lists the image files of the status folder in a two-column grid. onCreateView binds the views,
 * gives ImageAdapter the fragment's list and loads at once; pull-to-refresh and the error view's
 * retry both call loadImages again. loadImages runs on the main thread: it refills the list from
 * statusFiles, notifies the adapter, stops the spinner and lets showEmptyState decide on the error
 * view. TabVideos calls statusFiles and showEmptyState too, so changes to them reach both tabs.
 */
package com.download.statusvideoforwhatsapp.status;

import android.os.Bundle;
import android.os.Environment;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The image statuses WhatsApp keeps in <external>/WhatsApp/Media/.Statuses, newest first. Pull to
 * refresh (or retry) reads the folder again; an empty or missing folder shows the error view.
 */
public class TabImages extends Fragment {

    @BindView(R.id.tImage_rvImagesList)
    RecyclerView mTImageRvImagesList;
    @BindView(R.id.tImage_srlImageView)
    SwipeRefreshLayout mTImageSrlImageView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    private Unbinder unbinder;
    /**
     * Final: the one list handed to ImageAdapter in onCreateView, which loadImages clears and
     * refills in place before notifyDataSetChanged.
     */
    private final ArrayList<VideoFile> images = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_images, container, false);
        unbinder = ButterKnife.bind(this, v);
        adapter = new ImageAdapter(getActivity(), images);
        mTImageRvImagesList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTImageRvImagesList.setAdapter(adapter);
        mTImageSrlImageView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImages();
            }
        });
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadImages();
            }
        });
        // The first load runs synchronously here, so the grid is filled before the view is
        // returned and no spinner is started for it.
        loadImages();
        return v;
    }

    private void loadImages() {
        images.clear();
        for (File file : statusFiles()) {
            String name = file.getName().toLowerCase();
            // Only these three extensions count, compared in lower case so .JPG matches too; every
            // other file, such as the .mp4 files TabVideos shows, is skipped.
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                VideoFile image = new VideoFile();
                image.setName(file.getName());
                image.setPath(file.getAbsolutePath());
                images.add(image);
            }
        }
        adapter.notifyDataSetChanged();
        // Ends the spinner a pull started; for the first load and for retries it is already off.
        mTImageSrlImageView.setRefreshing(false);
        showEmptyState(mErrorView, images.isEmpty());
    }

    /** Both tabs: the error view says there is no status when the list is empty, else it hides. */
    static void showEmptyState(ErrorView errorView, boolean empty) {
        if (empty) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setImageVisibility(View.GONE);
            errorView.setTitle(R.string.no_status_found);
            errorView.setSubtitle(errorView.getContext().getString(R.string.no_status_found_hint));
            errorView.showRetryButton(true);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The files of WhatsApp's statuses folder, newest first; none when it is missing. */
    static ArrayList<File> statusFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        // listFiles gives null when the folder is missing, is not a folder or cannot be read; that
        // becomes an empty list instead of an exception.
        ArrayList<File> list = new ArrayList<>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a puts larger modification times first: files modified at 200 and
                // 100 come out as 200, 100; ties keep listing order, as Collections.sort is
                // stable.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields back to null, so the fragment no longer holds the
        // destroyed views.
        unbinder.unbind();
    }
}
