/*
 * Shows a paged, vertically scrolling list of videos from the video API, with pull-to-refresh,
 * retry on error, and a floating button that scrolls back to the top. Every load goes through
 * requestVideos, which builds a new VideoQuery and hands it to fetchVideos. The asynchronous reply
 * then goes to showVideos or showError, or to showNoInternet when the device is offline. The
 * fields page, totalVideos and isLoading are shared between those replies and the endless-scroll
 * listener, which reads them to decide when loadNextPage asks for more. Views are bound in
 * onCreateView and unbound in onDestroyView, which is why the network callbacks and the button
 * handlers check bound views for null first.
 */
package com.download.statusvideoforwhatsapp.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.api.ApiFactory;
import com.download.statusvideoforwhatsapp.api.VideoApi;
import com.download.statusvideoforwhatsapp.category.adapter.VideoAdapter;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;
import com.download.statusvideoforwhatsapp.category.model.VideoQuery;
import com.download.statusvideoforwhatsapp.utils.LinearLayoutManagerWrapper;
import com.download.statusvideoforwhatsapp.utils.EndlessScrollListener;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.utils.PrefsHelper;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mFHomeRvHomeList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mFHomeSrlHomeView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fHome_rlMainView)
    RelativeLayout mFHomeRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;

    public VideoApi apiService;
    VideoAdapter adapter;
    /**
     * Backing list handed to the adapter; its indexes are the positions passed to openVideoDetails
     * and returned in the detail screen's result.
     */
    ArrayList<VideoItem> videos;
    /**
     * The most recent query sent; a reply whose query is not this exact object is ignored.
     */
    VideoQuery request = new VideoQuery();
    /**
     * isLoading is set when a request starts and cleared by showVideos, showError or
     * showNoInternet; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * page is the index of the next page to request, and totalVideos is the server's total count
     * from the last successful reply.
     */
    private int page, totalVideos;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fields marked @BindView are null until this runs and become null again once
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);

        apiService = ApiFactory.createVideoApi();

        videos = new ArrayList<>();
        adapter = new VideoAdapter(getActivity(), videos, HomeFragment.this, null);
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.VERTICAL, false);
        mFHomeRvHomeList.setLayoutManager(mLayoutManager);
        mFHomeRvHomeList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFHomeRvHomeList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFHomeRvHomeList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFHomeRvHomeList.setAdapter(adapter);
        // The listener decides when the end of the list is reached; these overrides give it the
        // fragment's loading flag, total count and last-page flag, and make it call loadNextPage.
        mFHomeRvHomeList.addOnScrollListener(new EndlessScrollListener(mLayoutManager) {
            @Override
            protected void onLoadMore() {
                loadNextPage();
            }

            @Override
            public int getTotalItemCount() {
                return HomeFragment.this.totalVideos;
            }

            @Override
            public boolean isLastPage() {
                return HomeFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return HomeFragment.this.isLoading;
            }

            // Shows the button on scroll up and hides it on scroll down; the null checks cover
            // scroll events that arrive after unbinding.
            @Override
            public void onScrollUp() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.show();
                }
            }

            @Override
            public void onScrollDown() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.hide();
                }
            }

        });

        mFHomeSrlHomeView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFHomeSrlHomeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops cached row views, resets to page 0 and empties the list, then reloads with
                // isRefreshing true so the swipe spinner, not the full-screen loader, shows
                // progress.
                if (mFHomeRvHomeList != null && adapter != null) {
                    mFHomeRvHomeList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    page = 0;
                    videos.clear();
                    loadVideos(true);
                }
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry stops any swipe spinner and reloads the first page with the full-screen
                // loader, because isRefreshing is false.
                mErrorView.setVisibility(View.GONE);
                mFHomeSrlHomeView.setRefreshing(false);
                loadVideos(false);
            }
        });
        loadVideos(false);

        return view;
    }

    /**
     * position must be a valid index into videos; the item and its position travel to the detail
     * screen, and request code 501 is matched in onActivityResult.
     */
    public void openVideoDetails(int position){
        Intent videoDetails = new Intent(getActivity(), VideoDetailsActivity.class);
        videoDetails.putExtra("pass_video_data", videos.get(position));
        videoDetails.putExtra("VIDEO_POSITION", position);
        startActivityForResult(videoDetails, 501);
    }

    private void loadVideos(boolean isRefreshing) {
        // Always restarts from page 0, using the sort order stored under "select_sort" in the
        // "video_details" preferences and defaulting to 1.
        isLoading = true;
        page = 0;
        requestVideos(PrefsHelper.getInt(getActivity(), "video_details", "select_sort", 1), page, isRefreshing);
    }

    private void loadNextPage() {
        // Removes any footer still showing, then asks for more only while the held count differs
        // from the server total; with 25 of 25 videos held, nothing is requested.
        adapter.hideProgress();
        if (videos != null && videos.size() != totalVideos) {
            isLoading = true;

            // The footer is added in a posted task, so the adapter change runs after the current
            // scroll callback instead of during it.
            mFHomeRvHomeList.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showProgress();
                }
            });
            // isRefreshing true keeps the full-screen loader hidden; page already points past the
            // last batch received.
            requestVideos(PrefsHelper.getInt(getActivity(), "video_details", "select_sort", 1), page, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host menu must contain main_search, or findItem returns null here.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    private void requestVideos(int order, int page, boolean isRefreshing) {
        // Each call gets a new request object, so a reply to an earlier one is known as stale. Here -1
        // is passed for category, order_by and language.
        request = new VideoQuery();
        request.setCId(-1);
        request.setOrderBy(-1);
        request.setSort(order);
        request.setLId(-1);
        request.setPage(page);
        fetchVideos(request, isRefreshing);
    }

    /**
     * Loads the first page with the given sort order. It empties the list (creating it if absent),
     * resets page and requests with the full-screen loader.
     */
    public void refreshVideos(int order) {
        if (videos != null) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            videos = new ArrayList<>();
        }
        page = 0;
        requestVideos(order, page, false);
    }

    public void fetchVideos(VideoQuery request, boolean isRefreshing) {
        // When offline, nothing is sent and the no-internet error view is shown instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!isRefreshing) {
                // A refresh or next-page load already shows its own spinner or footer, so the
                // full-screen loader is used only for other loads.
                showLoader(R.string.please_wait);
            }
            apiService.getVideoList(request).enqueue(new retrofit2.Callback<VideoListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // The view may be gone (unbound) by the time the reply arrives, or a later
                    // request (a refresh or a new sort order) may have replaced this one.
                    if (mErrorView == null || request != HomeFragment.this.request) return;
                    // Retrofit gives a null body for an error status, which gets the generic
                    // message; a body whose isSuccess is false shows the server's own message.
                    if (response.body() != null) {

                        if (response.body().isSuccess()) {
                            showVideos(response.body());
                        } else {

                            showError(102, response.body().getMessage());
                        }

                    } else {
                        showError(102, HomeFragment.this.getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<VideoListResponse> call, Throwable error) {
                    if (mErrorView == null || request != HomeFragment.this.request) return;
                    showError(102, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner, so only one progress indicator is
     * visible.
     */
    public void showLoader(int msgId) {
        if (mLoader != null)
            mLoader.setVisibility(View.VISIBLE);
        if (mFHomeSrlHomeView != null)
            mFHomeSrlHomeView.setRefreshing(false);
    }

    /**
     * Hides the loader, the error view and the swipe spinner, skipping any view that is not bound.
     */
    public void hideLoading() {
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
        if (mFHomeSrlHomeView != null)
            mFHomeSrlHomeView.setRefreshing(false);
    }

    public void showNoInternet() {
        // Resets to page 0 and empties the list so a retry starts over, then shows the no-internet
        // image with a retry button.
        isLoading = false;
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
     * Shows msg as a toast through the host BaseActivity and ends the loading state.
     */
    public void showError(int ErrorCode, String msg) {
        hideLoading();
        isLoading = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
        // Only a next-page request added a footer, so only then is there one to remove. A failed
        // first page shows the error view with retry instead of an empty screen.
        if (page > 0) {
            adapter.hideProgress();
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(msg);
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }
    }

    /**
     * For page 0 the list is cleared first; for later pages the footer added by loadNextPage is
     * removed and the batch is appended.
     */
    public void showVideos(VideoListResponse videoListResponse) {
        hideLoading();
        isLoading = false;
        // This count is what loadNextPage and the scroll listener compare against to stop asking
        // for more.
        totalVideos = videoListResponse.getCount();
        if (page > 0) {
            adapter.hideProgress();
        } else {
            videos.clear();
        }

        // A zero count or an empty or missing batch shows "no video found" in the error view and
        // leaves page unchanged.
        if (totalVideos != 0 && videoListResponse.getData() != null && videoListResponse.getData().size() != 0) {
            adapter.addVideos(videoListResponse.getData());
            // After the first batch, page goes from 0 to 1, so the next scroll load requests page
            // 1.
            page++;
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }
    }

    /**
     * The view binding routes the floating button's click here.
     */
    @OnClick(R.id.aVideoList_fabHideShow)
    public void onViewClicked() {
        scrollToTop();
    }

    public void scrollToTop() {
        if (mFHomeRvHomeList != null) {
            mFHomeRvHomeList.smoothScrollToPosition(0);
        }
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
        // Only results from the detail screen (request 501) that carry data are handled. The loop
        // applies the update only when "POS" is a valid index. For example, POS 3 with 10 videos
        // sets item 3's view value from "VIDEOPOS" and redraws row 3, while a missing POS (-1) or
        // one past the end changes nothing.
        if (requestCode == 501 && data != null && adapter != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (data.getIntExtra("POS", -1) == i) {
                    videos.get(i).setView(data.getStringExtra("VIDEOPOS"));
                    adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                    break;
                }

            }
        }
    }
}
