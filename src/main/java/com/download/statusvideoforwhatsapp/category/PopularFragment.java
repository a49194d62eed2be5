/*
 * Shows a paged list of popular videos from VideoApi, with pull-to-refresh, endless scrolling, a
 * retry view and a details screen that can send an updated value back. onCreateView binds the
 * views, wires the list, refresh and retry listeners, and requests page 0. Every load goes through
 * loadPage and fetchVideos, and the reply goes to onVideosLoaded or showError, or to
 * showNoInternet when offline. The fields page, loading and totalVideos are shared between these
 * steps and the scroll listener. lastRequest decides which reply may change the screen.
 */
package com.download.statusvideoforwhatsapp.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Response;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.PageParams;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.api.ApiFactory;
import com.download.statusvideoforwhatsapp.api.VideoApi;
import com.download.statusvideoforwhatsapp.category.adapter.VideoAdapter;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.utils.EndlessScrollListener;
import com.download.statusvideoforwhatsapp.utils.LinearLayoutManagerWrapper;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class PopularFragment extends Fragment {

    @BindView(R.id.fPopular_rvPopularList)
    RecyclerView mFPopularRvPopularList;
    @BindView(R.id.fPopular_srlPopularView)
    SwipeRefreshLayout mFPopularSrlPopularView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fPopular_rlMainView)
    RelativeLayout mFPopularRlMainView;
    @BindView(R.id.fPopular_fabHideShow)
    FloatingActionButton mAPopularFabHideShow;
    /**
     * Created once per view in onCreateView and used for every page request.
     */
    private VideoApi service;
    /**
     * Set before each request and cleared by onVideosLoaded, showError or showNoInternet. The
     * scroll listener reads it through isLoading.
     */
    private boolean loading = false;
    /**
     * Returned to the scroll listener by isLastPage.
     */
    private boolean reachedEnd = false;
    /**
     * page is the index of the next page to ask for, and it only grows after a non-empty page is
     * added. For example, after pages 0 and 1 load, page is 2 and loadMore requests page 2.
     * totalVideos holds the count from the latest successful reply.
     */
    private int page, totalVideos;
    /** The latest page request; replies to earlier ones are stale. */
    private PageParams lastRequest;
    private Unbinder unbinder;
    ArrayList<VideoListResponse.VideoItem> videos;
    VideoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_popular, container, false);
        // The Unbinder is kept so onDestroyView can clear these bound fields.
        unbinder = ButterKnife.bind(this, v);
        service = ApiFactory.createVideoApi();
        videos = new ArrayList<>();

        // Reporting the screen needs the host cast to BaseActivity, and it is skipped while the
        // fragment is detached.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.popular), null);
        // The adapter gets the same videos list that openDetails and onActivityResult index into,
        // and it also gets this fragment.
        adapter = new VideoAdapter(getActivity(), videos, null, this );
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.VERTICAL, false);
        mFPopularRvPopularList.setLayoutManager(layoutManager);
        mFPopularRvPopularList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFPopularRvPopularList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFPopularRvPopularList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFPopularRvPopularList.setAdapter(adapter);
        // These callbacks read the fragment's fields on each call, so they always see the current
        // paging state.
        mFPopularRvPopularList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
               loadMore();
            }

            @Override
            public int getTotalItemCount() {
                return totalVideos;
            }

            @Override
            public boolean isLastPage() {
                return reachedEnd;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onScrollDown() {
                if (mAPopularFabHideShow != null) {
                    mAPopularFabHideShow.show();
                }
            }

            @Override
            public void onScrollUp() {
                if (mAPopularFabHideShow != null) {
                    mAPopularFabHideShow.hide();
                }
            }
        });
        mFPopularSrlPopularView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFPopularSrlPopularView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to an empty list at page 0 and reloads it silently, because the swipe
                // spinner is already showing.
                if (mFPopularRvPopularList != null && adapter != null) {
                    mFPopularRvPopularList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    page = 0;
                    videos.clear();
                    loadFirstPage(true);
                }
            }
        });
        // Retry reloads page 0 with the full-screen loader instead of the swipe spinner.
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                mFPopularSrlPopularView.setRefreshing(false);
                loadFirstPage(false);
            }
        });
        // The first page is requested as soon as the view exists.
        loadFirstPage(false);
        return v;

    }

    /**
     * The position travels with the item under request code 501. onActivityResult reads it back as
     * "POS".
     */
    public void openDetails(int adapterPosition) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("pass_video_data", videos.get(adapterPosition));
        intent.putExtra("VIDEO_POSITION", adapterPosition);
        startActivityForResult(intent, 501);
    }

    /**
     * page is reset here as well, so retry and refresh always start from the first page.
     */
    private void loadFirstPage(boolean isRefresh) {
        loading = true;
        page = 0;
        loadPage(page, isRefresh);
    }

    /**
     * Any leftover progress row is removed first. Nothing loads once the list holds every video,
     * for example 40 items when totalVideos is 40.
     */
    private void loadMore() {
        adapter.hideProgress();
        if (videos == null || videos.size() == totalVideos) {
            return;
        }
        loading = true;
        // Posting delays the adapter change until after the current scroll callback, since
        // RecyclerView rejects adapter changes made during one.
        mFPopularRvPopularList.post(new Runnable() {
            @Override
            public void run() {
                adapter.showProgress();
            }
        });
        // Silent, so the progress row is the only indicator while paging.
        loadPage(page, true);

    }

    private void loadPage(int page, boolean silent) {
        PageParams pageParams = new PageParams();
        pageParams.setPage(page);
        fetchVideos(pageParams, silent);
    }

    public void fetchVideos(PageParams pageParams, boolean isRefresh) {
        // Without a network no request is made, and the no-internet view with retry is shown
        // instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!isRefresh)
                showLoading(R.string.please_wait);
            // Set before enqueueing, so a reply is used only when its PageParams is the same
            // object as the newest request.
            lastRequest = pageParams;
            service.getPopularVideos(pageParams).enqueue(new retrofit2.Callback<VideoListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // The view may be gone (unbound) by the time the reply arrives, or a refresh
                    // may have replaced this request.
                    if (mErrorView == null || pageParams != lastRequest) return;
                    // Retrofit gives a null body for non-2xx or empty replies, and those get the
                    // generic message.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onVideosLoaded(response.body());
                        } else {
                            showError(104, response.body().getMessage());
                        }
                    } else {
                        showError(104, PopularFragment.this.getString(R.string.something_went_wrong));

                    }
                }

                @Override
                public void onFailure(retrofit2.Call<VideoListResponse> call, Throwable t) {
                    if (mErrorView == null || pageParams != lastRequest) return;
                    showError(104, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. Later request callbacks return early when mErrorView is null.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.main_search);
        menuItem.setVisible(true);
    }

    /**
     * Takes a successful reply, stores the server's total, and either appends the page or shows
     * the empty state. For example, 20 items for page 0 are added and page becomes 1.
     */
    public void onVideosLoaded(VideoListResponse videoListResponse) {
        hideLoading();
        loading = false;
        totalVideos = videoListResponse.getCount();

        // page above 0 means this reply was a later page, so its progress row goes away. Page 0
        // replaces whatever is in the list.
        if (page > 0) {
            adapter.hideProgress();
        } else {
            videos.clear();
        }
        // An empty page shows the "no popular video" state and leaves page unchanged, so the same
        // page is asked for next time.
        if (videoListResponse.getData() == null
                || videoListResponse.getData().size() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_popular_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        } else {
            adapter.addVideos(videoListResponse.getData());
            page++;
        }
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner, so only one indicator is visible.
     */
    public void showLoading(int message) {
        if (mLoader != null)
            mLoader.setVisibility(View.VISIBLE);
        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }

    /**
     * The null checks let this run after the views have been unbound.
     */
    public void hideLoading() {
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }

    /**
     * Resets page and empties the list, so the retry button starts again from page 0.
     */
    public void showNoInternet() {
        loading = false;
        page = 0;
        hideLoading();
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The toast needs the attached BaseActivity.
     */
    public void showError(int errorcode, String message) {
        hideLoading();
        loading = false;
        if (getActivity()!=null) {
            ((BaseActivity) getActivity()).showToast(message);
        }
        // A progress row exists only for pages after the first. A failed first page shows the
        // error view with retry instead of an empty screen.
        if (page > 0) {
            adapter.hideProgress();
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(message);
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }
    }

    /**
     * Wired through the binding class, which calls this on each debounced click of the button.
     */
    @OnClick(R.id.fPopular_fabHideShow)
    public void onViewClicked() {
        scrollToTop();
    }

    public void scrollToTop() {
        if (mFPopularRvPopularList != null)
            mFPopularRvPopularList.smoothScrollToPosition(0);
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

    /**
     * Handles the result of the details screen opened by openDetails.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501) {
            if (data != null && adapter != null) {
                // Apply the value returned by the details screen to the matching item
                for (int i = 0; i < videos.size(); i++) {
                    // The loop only matches a POS inside the list. For example, POS 3 updates
                    // videos.get(3) and redraws row 3. POS -1 or a POS past the end changes
                    // nothing.
                    if (data.getIntExtra("POS", -1) == i) {
                        videos.get(i).setView(data.getStringExtra("VIDEOPOS"));
                        adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                        break;
                    }
                }
            }
        }
    }


}
