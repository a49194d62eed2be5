/*
 * Shows the user's watch history as a vertical list with banner ads mixed in. onCreate sets up the
 * screen and calls loadHistory, which reads every history row from VideoDatabase into VideoItem
 * objects and builds a fresh WatchHistoryAdapter over the shared items list. It then inserts an
 * AdView at every index divisible by three and requests an ad for the first one. The adapter calls
 * removeFromHistory when a row's remove label is tapped; that deletes the row and rebuilds the
 * whole list, ads included. Banners held in items are destroyed before each rebuild and when the
 * activity is destroyed.
 */
package com.download.statusvideoforwhatsapp.local;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.database.VideoDatabase;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class WatchHistoryActivity extends BaseActivity {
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
     * Shared with the adapter by reference, so it holds both VideoListResponse.VideoItem entries
     * and AdView banners; every index divisible by three must be an AdView, because the adapter's
     * view types and casts rely on that.
     */
    ArrayList<Object> items;
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Scratch reference reused while reading the cursor; each row still gets its own new object,
     * so earlier list entries are not overwritten.
     */
    VideoListResponse.VideoItem selectedVideo;
    VideoDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        ButterKnife.bind(this);

        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.watch_history));
        // Pull-to-refresh is turned off; the list reloads only through loadHistory.
        mAVideoListSrlVideoView.setRefreshing(false);
        mAVideoListSrlVideoView.setEnabled(false);

        // Created before loadHistory, which queries it straight away.
        database = new VideoDatabase(WatchHistoryActivity.this);
        items = new ArrayList<>();

        loadHistory();
    }

    private void loadHistory() {
        // The banners of the list being replaced are released first.
        destroyAds();
        // Cleared in place rather than replaced, since the adapter and the ad helpers all work on
        // this same list object.
        items.clear();

        Cursor res = database.getHistory();
        if (res.getCount() != 0) {
            res.moveToFirst();
            while (!res.isAfterLast()) {
                selectedVideo = new VideoListResponse.VideoItem();
                // Integer.parseInt throws NumberFormatException if v_id, v_language_id or
                // v_video_of_day is null or not numeric, so those columns must hold digits for
                // every history row.
                selectedVideo.setId(Integer.parseInt(res.getString(res.getColumnIndex("v_id"))));
                selectedVideo.setThumbnail(res.getString(res.getColumnIndex("v_thumbnail")));
                selectedVideo.setPath(res.getString(res.getColumnIndex("v_path")));
                selectedVideo.setSize(res.getString(res.getColumnIndex("v_size")));
                selectedVideo.setView(res.getString(res.getColumnIndex("v_view")));
                selectedVideo.setCategoryName(res.getString(res.getColumnIndex("v_category")));
                selectedVideo.setTitle(res.getString(res.getColumnIndex("v_title")));
                selectedVideo.setLanguageName(res.getString(res.getColumnIndex("v_language")));
                selectedVideo.setLanguageId(Integer.parseInt(res.getString(res.getColumnIndex("v_language_id"))));
                selectedVideo.setVideoOfDay(Integer.parseInt(res.getString(res.getColumnIndex("v_video_of_day"))));

                items.add(selectedVideo);
                res.moveToNext();
            }
        } else {
            // With no rows only a title is shown; the list is still built below and ends up
            // holding a single banner.
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_watch_history_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        res.close();

        adapter = new WatchHistoryAdapter(WatchHistoryActivity.this, items);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(WatchHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(manager);
        // The count check keeps repeated reloads from stacking extra divider decorations on the
        // same RecyclerView.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(WatchHistoryActivity.this, R.drawable.line_divider));
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        runLayoutAnimation(mAVideoListRvVideoList);

        // The adapter reads this same list, so the banners inserted here appear in it; insertAds
        // must run before loadAds, which expects an AdView at index 0.
        insertAds();
        loadAds();
    }

    public void removeFromHistory(VideoListResponse.VideoItem selectedVideo) {
        // Deletes by id, category name and title, then rebuilds the list from the database instead
        // of removing one entry, which also recreates every banner.
        database.removeFromHistory(String.valueOf(selectedVideo.getId()), selectedVideo.getCategoryName(), selectedVideo.getTitle());
        loadHistory();
    }

    /**
     * Only the banner at index 0 gets an ad request; the other inserted AdViews are not loaded
     * here.
     */
    private void loadAds() {
        //  load the first ad in the items list.
        loadAdAt(0);
    }

    /**
     * Inserts a banner ad at every third position of the list.
     */
    private void insertAds() {
        // The bound is re-read each pass as the list grows: with two videos, i=0 inserts at 0
        // giving size 3, i=3 inserts at the end giving size 4, and i=6 stops, so banners sit at 0
        // and 3. An empty history still gets one banner at 0.
        for (int i = 0; i <= items.size(); i += 3) {
            AdView adView = new AdView(WatchHistoryActivity.this, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            items.add(i, adView);
        }
    }
    /**
     * Requests an ad for the banner at index i; an out-of-range index is ignored, and a non-AdView
     * entry there throws ClassCastException.
     */
    private void loadAdAt(final int i) {
        // If we've reached the end of the list, we return immediately.
        if (i >= items.size()) {
            return;
        }

        Object item = this.items.get(i);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + i + " to be a banner ad"
                    + " ad.");
        }
        final AdView adView = (AdView) item;

        // All callbacks are empty, so load errors and clicks have no effect on the list.
        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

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
                };

        // Request an ad for the banner ad.
        adView.setAdListener(adListener);
        adView.loadAd();
    }


    @Override
    public void onResume() {
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so each AdView in items is torn down along with the
        // screen.
        destroyAds();
        super.onDestroy();
    }

    /**
     * Used by both loadHistory and onDestroy; entries that are not AdView are skipped.
     */
    private void destroyAds() {
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
    }
}
