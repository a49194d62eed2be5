/*
 * Shows a paged, sortable list of videos for one category or language, both taken from the
 * launching intent's extras. Every load goes through requestVideos, which builds a VideoQuery,
 * stores it as the latest request and hands it to fetchVideoList. Replies that belong to an older
 * request are dropped; the rest reach onVideosLoaded or onVideoListError. The videos list, page
 * and totalCount are shared by the sort toggles, swipe-to-refresh, retry and the endless-scroll
 * listener, and every path except next-page loading restarts from page 0. openVideoDetails opens
 * the details screen for one position, and its result updates that row in place.
 */
package com.download.statusvideoforwhatsapp.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.category.adapter.VideoAdapter;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.category.model.VideoQuery;
import com.download.statusvideoforwhatsapp.search.SearchVideoActivity;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse;
import com.download.statusvideoforwhatsapp.utils.EndlessScrollListener;
import com.download.statusvideoforwhatsapp.utils.LinearLayoutManagerWrapper;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity {

    /**
     * Category and language ids from the launching intent; both default to 0 when the extra is
     * missing and are sent unchanged in every VideoQuery.
     */
    int categoryId;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layoutSortByDownload)
    LinearLayout layoutSortByDownload;
    @BindView(R.id.layoutSortByNewAndOld)
    LinearLayout layoutSortByNewAndOld;
    @BindView(R.id.txtSortDownload)
    TextView txtSortDownload;
    @BindView(R.id.txtSortNewAndOld)
    TextView txtSortNewAndOld;
    @BindView(R.id.imgArrowDownload)
    ImageView imgArrowDownload;
    @BindView(R.id.imgArrowNewAndOld)
    ImageView imgArrowNewAndOld;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.aVideoList_rlMainView)
    RelativeLayout mAVideoListRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;
    int languageId;
    /**
     * Current sort code, sent as the VideoQuery sort; always one of the four codes below once
     * onCreate has run.
     */
    private int sortOrder;
    /**
     * Last choice made on each toggle, so the next tap on the same toggle flips between its two
     * codes; lastDownloadSort starts at 0, so the first tap on the popularity toggle picks most
     * popular.
     */
    private int lastNewAndOldSort, lastDownloadSort;
    /**
     * Sort codes: 1 is new to old, 2 old to new, 3 most popular, 4 least popular; each toggle
     * alternates within its own pair.
     */
    private int sortOldToNew = 2, sortNewToOld = 1, sortLeastPopular = 4, sortMostPopular = 3;
    //For Pagination
    private boolean isLoading = false;
    private boolean endReached = false;
    /**
     * page is the next page number to request and only grows after a non-empty reply; totalCount
     * is the server's count, used to stop paging once videos holds that many items.
     */
    private int page, totalCount;
    VideoAdapter videoAdapter;
    /**
     * Handed to the adapter in onCreate, cleared here on every reset, and read by position in
     * openVideoDetails and onActivityResult.
     */
    ArrayList<VideoListResponse.VideoItem> videos = new ArrayList<>();

    int offset;

    /**
     * Most recent query; each callback compares its own query to this one by reference, so replies
     * to superseded requests are ignored.
     */
    VideoQuery request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        categoryId = getIntent().getIntExtra("category_id", 0);
        languageId = getIntent().getIntExtra("language_id", 0);

        // Titles the toolbar with the category name, or with the language name when the category
        // name is blank.
        if (!isBlank(getIntent().getStringExtra("category_name"))){
            setupToolbar(mToolbar, getIntent().getStringExtra("category_name"));
        }else {
            setupToolbar(mToolbar, getIntent().getStringExtra("language_name"));
        }

        firebaseAnalytics.setCurrentScreen(VideoListActivity.this, getResources().getString(R.string.video_list), null);
        // The adapter must exist before applySortOrder runs below, because that method notifies it
        // and starts the first load.
        videoAdapter = new VideoAdapter(this, videos, null, null);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false);

        mAVideoListRvVideoList.setLayoutManager(linearLayoutManagerWrapper);
        mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        // Change animations are switched off on the next line so that notifyItemChanged, used
        // after returning from the details screen, rebinds the row in place without a cross-fade.
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(videoAdapter);

        // Starts sorted new to old and records that on the date toggle, so the first tap on it
        // switches to old to new; applySortOrder then fires the first page-0 load with the loader
        // shown.
        sortOrder = sortNewToOld;
        lastNewAndOldSort = sortOrder;
        applySortOrder();

        // Paging and button visibility come from this listener: when it asks for more,
        // loadNextPage runs; scrolling down shows the scroll-to-top button and scrolling up hides
        // it.
        mAVideoListRvVideoList.addOnScrollListener(new EndlessScrollListener(linearLayoutManagerWrapper) {
            @Override
            protected void onLoadMore() {
                loadNextPage();
            }

            @Override
            public int getTotalItemCount() {
                return totalCount;
            }

            @Override
            public boolean isLoading() {
                return endReached;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }

            @Override
            public void onScrollDown() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.show();
                }
            }

            @Override
            public void onScrollUp() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.hide();
                }
            }
        });
        mAVideoListSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        //Reloads the list when the user swipes it down to refresh.
        mAVideoListSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is silent because the swipe spinner already shows progress. The
                // recycled view pool is cleared so old row views are not reused, and the paging
                // state and list are reset so the reply replaces everything.
                if (mAVideoListRvVideoList != null && videoAdapter != null) {
                    mAVideoListRvVideoList.getRecycledViewPool().clear();
                    videoAdapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    offset = 0;
                    page = 0;
                    videos.clear();
                    fetchVideos(true);
                }
            }

        });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry hides the error and reloads page 0 with the loader; the old items are
                // dropped when that page-0 reply reaches onVideosLoaded.
                mErrorView.setVisibility(View.GONE);
                mAVideoListSrlVideoView.setRefreshing(false);
                offset = 0;
                fetchVideos(false);
            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting a query opens the search screen with a SearchItem whose id is -1 and
                // whose title is the typed text; without a network, only a toast is shown.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    SearchResponse.SearchItem searchItem = new SearchResponse.SearchItem();
                    searchItem.setId(-1);
                    searchItem.setTitle(query);
                    Intent intent = new Intent(VideoListActivity.this, SearchVideoActivity.class);
                    intent.putExtra("search_data", searchItem);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.error_network_no_internet));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    // Fetches the first page of videos from the server.
    private void fetchVideos(boolean silently) {

        // isLoading is raised before the request and lowered again in onVideosLoaded,
        // onVideoListError or showNoInternet.
        isLoading = true;
        page = 0;
        requestVideos(categoryId, languageId, sortOrder, -1, page, silently);

    }

    // Loads the next page of videos.
    private void loadNextPage() {
        // Removes any progress row left by an earlier load before deciding whether to ask for
        // more.
        videoAdapter.hideProgress();
        // Stops once the list holds the server's count; for example, with totalCount 45 and 45
        // videos loaded, no request is made. The progress row is posted so that it is added on a
        // later main-thread pass rather than inside the scroll listener's call.
        if (videos != null && videos.size() != totalCount) {
            isLoading = true;
            mAVideoListRvVideoList.post(new Runnable() {
                @Override
                public void run() {
                    videoAdapter.showProgress();
                }
            });
            // Requests the current page value, which onVideosLoaded has already moved past the
            // last page it received.
            requestVideos(categoryId, languageId, sortOrder, -1, page, true);
        }
    }

    private void requestVideos(int categoryId, int languageId, int sort, int orderBy, int page, boolean silently) {
        // Replacing request here makes every earlier in-flight call stale, so a slower, older
        // reply cannot overwrite a newer sort or refresh.
        request = new VideoQuery();
        request.setCId(categoryId);
        request.setLId(languageId);
        request.setOrderBy(-1);
        request.setSort(sort);
        request.setPage(page);
        fetchVideoList(request, silently);
    }

    /**
     * Takes an adapter position and passes that video and its position to the details screen under
     * request code 501, which onActivityResult matches.
     */
    public void openVideoDetails(int position) {
        Intent intent = new Intent(VideoListActivity.this, VideoDetailsActivity.class);
        intent.putExtra("pass_video_data", videos.get(position));
        intent.putExtra("VIDEO_POSITION", position);
        startActivityForResult(intent, 501);
    }

    public void fetchVideoList(VideoQuery req, boolean silently) {
        // Without a network, no call is made and showNoInternet resets the list; the loader is
        // shown only for non-silent loads.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!silently) showLoader(R.string.please_wait);
            apiService.getVideoList(req).enqueue(new retrofit2.Callback<VideoListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // A reply to a request made before the latest sort change or refresh is stale.
                    if (req != request) return;
                    // A missing body and a server-side failure both go to onVideoListError; only a
                    // successful body reaches onVideosLoaded.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onVideosLoaded(response.body());
                        } else {
                            onVideoListError(102, response.body().getMessage());
                        }
                    } else {
                        onVideoListError(102, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<VideoListResponse> call, Throwable throwable) {
                    // Transport failures of a stale request are also dropped, so they cannot put
                    // an error over a newer load.
                    if (req != request) return;
                    onVideoListError(102, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });

        } else showNoInternet();
    }

    private void applySortOrder() {

        // Resets both labels to grey, then colours the active toggle's label and arrow. The arrow
        // is flipped vertically with scaleY -1 for least popular and old to new, and each branch
        // shows a toast naming the chosen order.
        int whiteColor = Color.parseColor("#152227");
        int greyColor = Color.parseColor("#9fa4a6");
        txtSortDownload.setTextColor(greyColor);
        txtSortNewAndOld.setTextColor(greyColor);

        if (sortOrder == sortMostPopular) {
            txtSortDownload.setTextColor(whiteColor);
            imgArrowDownload.setColorFilter(whiteColor);
            imgArrowDownload.setScaleY(1.f);
            txtSortNewAndOld.setTextColor(greyColor);
            imgArrowNewAndOld.setColorFilter(greyColor);
            showToast(getString(R.string.most_popular));
        } else if (sortOrder == sortLeastPopular) {
            txtSortDownload.setTextColor(whiteColor);
            imgArrowDownload.setColorFilter(whiteColor);
            imgArrowDownload.setScaleY(-1.f);
            txtSortNewAndOld.setTextColor(greyColor);
            imgArrowNewAndOld.setColorFilter(greyColor);
            showToast(getString(R.string.least_popular));
        } else if (sortOrder == sortNewToOld) {
            txtSortNewAndOld.setText(R.string.new_to_old);
            txtSortNewAndOld.setTextColor(whiteColor);
            imgArrowNewAndOld.setColorFilter(whiteColor);
            imgArrowNewAndOld.setScaleY(1.f);
            txtSortDownload.setTextColor(greyColor);
            imgArrowDownload.setColorFilter(greyColor);
            showToast(getString(R.string.new_to_old));
        } else if (sortOrder == sortOldToNew) {
            txtSortNewAndOld.setText(getString(R.string.old_to_new));
            txtSortNewAndOld.setTextColor(whiteColor);
            imgArrowNewAndOld.setColorFilter(whiteColor);
            imgArrowNewAndOld.setScaleY(-1.f);
            txtSortDownload.setTextColor(greyColor);
            imgArrowDownload.setColorFilter(greyColor);
            showToast(getString(R.string.old_to_new));
        }
        // Any sort change empties the list and reloads from page 0 with the loader shown.
        this.videos.clear();
        videoAdapter.notifyDataSetChanged();
        fetchVideos(false);
    }

    @OnClick({R.id.layoutSortByDownload, R.id.layoutSortByNewAndOld, R.id.aVideoList_fabHideShow})
    void onCLick(View view) {

        // Example: with lastDownloadSort at 0, the first tap on the popularity toggle gives 3, the
        // next gives 4, then 3 again; the date toggle flips between 1 and 2 the same way.
        switch (view.getId()) {
            case R.id.layoutSortByDownload:
                sortOrder = lastDownloadSort == sortMostPopular ? sortLeastPopular : sortMostPopular;
                lastDownloadSort = sortOrder;
                applySortOrder();
                break;
            case R.id.layoutSortByNewAndOld:
                sortOrder = lastNewAndOldSort == sortNewToOld ? sortOldToNew : sortNewToOld;
                lastNewAndOldSort = sortOrder;
                applySortOrder();
                break;
            case R.id.aVideoList_fabHideShow:
                scrollToTop();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the options menu
        getMenuInflater().inflate(R.menu.search, menu);
        // Linking the menu item lets the search overlay open from the toolbar action.
        MenuItem menuItem = menu.findItem(R.id.search);
        searchView.setMenuItem(menuItem);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back closes an open search overlay first, and only leaves the screen when no search is
        // showing.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }

    }

    public void scrollToTop() {
        if (mAVideoListRvVideoList != null)
            mAVideoListRvVideoList.smoothScrollToPosition(0);
    }

    /**
     * page still holds the number just requested: page 0 replaces the list, while a later page
     * removes the progress row and appends. Only non-empty data advances page; an empty reply
     * shows the no-videos error with a retry button, even on later pages.
     */
    public void onVideosLoaded(VideoListResponse categoryItem) {
        hideLoadingState();

        isLoading = false;
        totalCount = categoryItem.getCount();
        if (page > 0) {
            videoAdapter.hideProgress();
        } else {
            videos.clear();
        }
        if (null != categoryItem.getData() && categoryItem.getData().size() != 0) {
            videoAdapter.addVideos(categoryItem.getData());
            page += 1;
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }
    }

    public void showLoader(int message) {
        // Showing the full-screen loader also turns off the swipe spinner, so the two indicators
        // never show together.
        if (mLoader != null) mLoader.setVisibility(View.VISIBLE);
        if (mAVideoListSrlVideoView != null) mAVideoListSrlVideoView.setRefreshing(false);
    }

    public void hideLoadingState() {
        // Clears every loading indicator and the error view; each outcome handler calls this
        // first.
        if (mLoader != null) mLoader.setVisibility(View.GONE);
        if (null != mErrorView)
            mErrorView.setVisibility(View.GONE);

        if (mAVideoListSrlVideoView != null) mAVideoListSrlVideoView.setRefreshing(false);
    }

    /**
     * Leaves the list empty with page 0, so the next successful load starts fresh, and shows the
     * no-internet error whose retry button calls fetchVideos.
     */
    public void showNoInternet() {
        hideLoadingState();
        isLoading = false;
        page = 0;
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the items already shown and reports the message in a snackbar; if a later page was
     * loading, its progress row is removed and isLoading is cleared so paging can be tried again.
     */
    public void onVideoListError(int errId, String error) {
        hideLoadingState();
        isLoading = false;
        showSnackbar(mAVideoListRlMainView, error);
        if (page > 0) videoAdapter.hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns POS, the row position, and VIDEOPOS, which is stored in that
        // item with setView. The loop acts only when POS lies inside the list, so -1 or an
        // out-of-range value changes nothing; notifyItemChanged then redraws just that row.
        if (requestCode == 501 && data != null) {
            if (videoAdapter != null) {
                for (int i = 0; i < videos.size(); i++) {
                    if (data.getIntExtra("POS", -1) == i) {
                        videos.get(i).setView(data.getStringExtra("VIDEOPOS"));
                        videoAdapter.notifyItemChanged(data.getIntExtra("POS", -1));
                        break;
                    }
                }

            }
        }
    }
}
