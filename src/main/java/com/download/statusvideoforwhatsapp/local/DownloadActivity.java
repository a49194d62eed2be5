/*
 * Shows the downloaded videos recorded in the local database as a list with banner ads between
 * them, and lets the user share a video to WhatsApp or delete it. onCreate binds the views, makes
 * sure the download folder exists and takes a snapshot of its files in localFiles, then calls
 * loadDownloads. loadDownloads rebuilds displayItems from the database cursor and passes that same
 * list and localFiles to a new DownloadAdapter. It then inserts AdView entries and starts loading
 * the first one. The adapter calls back into shareVideo and confirmDelete, and a confirmed delete
 * removes the row and the file and runs loadDownloads again.
 */
package com.download.statusvideoforwhatsapp.local;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.database.VideoDatabase;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.StringPair;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;

    /**
     * Created once in onCreate, then queried on each loadDownloads and used to remove rows on
     * delete.
     */
    VideoDatabase dbHelper;
    VideoListResponse.VideoItem currentVideo;
    /**
     * Mixed list of VideoItem rows and AdView banners. The adapter holds this same instance, so
     * banners must sit at the indices where the adapter expects them: 0, 3, 6 and so on.
     */
    ArrayList<Object> displayItems;
    DownloadAdapter adapter;
    /**
     * One pair per file found in the download folder: first is the absolute path, second the bare
     * name. It is filled only in onCreate.
     */
    private List<StringPair> localFiles;
    private File downloadDir;
    String sharePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.download));

        // Pull-to-refresh stays off. The list is rebuilt only by loadDownloads, which runs
        // here and after each delete.
        mAVideoListSrlVideoView.setRefreshing(false);
        mAVideoListSrlVideoView.setEnabled(false);

        localFiles = new ArrayList<>();

        dbHelper = new VideoDatabase(this);
        displayItems = new ArrayList<>();

        // A folder named after the app_name string, directly under external storage. A single
        // mkdir creates it when it does not exist yet.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                , "/" + getResources().getString(R.string.app_name));
        if (!downloadDir.exists()) {
            if (!downloadDir.isDirectory()) {
                downloadDir.mkdir();
            }
        }

        // listFiles returns null when the folder cannot be read or is not a directory, and then
        // the loop is skipped.
        if (downloadDir.listFiles() != null) {
            File[] files = downloadDir.listFiles();
            for (int k = 0; k < files.length; k++) {
                StringPair stringPair = new StringPair();
                stringPair.setFirst(files[k].getAbsolutePath());
                stringPair.setSecond(files[k].getName());
                localFiles.add(stringPair);
            }
        }
        loadDownloads();
    }

    private void loadDownloads() {
        // The banners of the list being replaced are released first.
        destroyAds();
        displayItems.clear();
        // Each row becomes one VideoItem. v_id, v_language_id and v_video_of_day go through
        // Integer.parseInt, so a non-numeric or null value in those columns throws
        // NumberFormatException.
        Cursor res = dbHelper.getDownloads();
        if (res.getCount() != 0) {
            res.moveToFirst();

            while (!res.isAfterLast()) {
                currentVideo = new VideoListResponse.VideoItem();

                currentVideo.setId(Integer.parseInt(res.getString(res.getColumnIndex("v_id"))));
                currentVideo.setThumbnail(res.getString(res.getColumnIndex("v_thumbnail")));
                currentVideo.setPath(res.getString(res.getColumnIndex("v_path")));
                currentVideo.setSize(res.getString(res.getColumnIndex("v_size")));
                currentVideo.setView(res.getString(res.getColumnIndex("v_view")));
                currentVideo.setCategoryName(res.getString(res.getColumnIndex("v_category")));
                currentVideo.setTitle(res.getString(res.getColumnIndex("v_title")));
                currentVideo.setLanguageName(res.getString(res.getColumnIndex("v_language")));
                currentVideo.setLanguageId(Integer.parseInt(res.getString(res.getColumnIndex("v_language_id"))));
                currentVideo.setVideoOfDay(Integer.parseInt(res.getString(res.getColumnIndex("v_video_of_day"))));

                displayItems.add(currentVideo);

                res.moveToNext();
            }
        } else {
            // With no rows, the error view shows the no-downloads message. The list still gets one
            // banner, because the insertAds loop runs once, for i = 0, on an empty list.
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_download_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        res.close();
        adapter = new DownloadAdapter(this, displayItems, localFiles);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        // The count guard keeps repeated loads after deletes from stacking a second divider on the
        // same RecyclerView.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);

        runLayoutAnimation(mAVideoListRvVideoList);
        // insertAds changes the list the adapter already holds. loadInitialAd must come after it,
        // because loadAdAt(0) throws unless index 0 holds an AdView.
        insertAds();
        loadInitialAd();
    }

    /**
     * On yes, deletes the database row by id, category and title, then deletes the first
     * localFiles entry named title_id.mp4 and rebuilds the list. For example, title "Sunset" and
     * id 42 give "Sunset_42.mp4".
     */
    public void confirmDelete(VideoListResponse.VideoItem videoItem) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(DownloadActivity.this);
        alertDialogBuilder.setTitle(R.string.delete);
        alertDialogBuilder.setMessage(R.string.delete_video_description);
        alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dbHelper.removeFromDownloads(String.valueOf(videoItem.getId()),videoItem.getCategoryName(),videoItem.getTitle());
            for (int i = 0; i < localFiles.size(); i++) {
                if ((videoItem.getTitle() + "_" + videoItem.getId() + ".mp4").equals(localFiles.get(i).getSecond())) {
                    File file = new File(localFiles.get(i).getFirst());
                    file.delete();
                    break;
                }
            }
            loadDownloads();
        });
        alertDialogBuilder.show();
    }

    /**
     * path is a bare file name, looked up in localFiles to get the absolute path. Each match
     * overwrites sharePath, so the last one wins; with no match nothing is sent.
     */
    public void shareVideo(String path) {
        sharePath = null;
        for (int i = 0; i < localFiles.size(); i++) {
            if (localFiles.get(i).getSecond().equals(path)) {
                sharePath = localFiles.get(i).getFirst();
            }
        }
        if (sharePath != null) {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException for a path outside the paths that provider is configured to
            // serve.
            Uri shareVideo = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(sharePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            // setPackage limits the share to WhatsApp, and the read grant lets it open the content
            // URI.
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, shareVideo);
            startActivity(share);
        }
    }

    /**
     * Only index 0 is requested here, and loadAdAt is the only place in this class that calls
     * loadAd.
     */
    private void loadInitialAd() {
        loadAdAt(0);
    }

    // Puts a banner ad at every third position of the list.
    private void insertAds() {
        // The bound is read again on each pass as the list grows. Two videos [v1, v2] give ads at
        // 0 and 3, ending as [ad, v1, v2, ad].
        for (int i = 0; i <= displayItems.size(); i += 3) {
            AdView bannerAdView = new AdView(this, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            displayItems.add(i, bannerAdView);
        }
    }

    /**
     * Returns without doing anything past the end of the list, and throws ClassCastException when
     * the slot holds a video instead of an AdView.
     */
    private void loadAdAt(final int position) {
        if (position >= displayItems.size()) {
            return;
        }
        Object item = displayItems.get(position);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner ad ad.");
        }
        final AdView adView = (AdView) item;

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    @Override
    public void onResume() {
        for (Object item : displayItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        for (Object item : displayItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        destroyAds();
        super.onDestroy();
    }

    /**
     * Calls destroy on each AdView still in displayItems and skips video items.
     */
    private void destroyAds() {
        for (Object item : displayItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
    }
}
