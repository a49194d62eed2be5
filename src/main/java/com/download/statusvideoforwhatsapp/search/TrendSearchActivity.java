/*
 * Entry search screen: lists trending videos and search suggestions that the typed text filters,
 * and hands any chosen or typed term to SearchVideoActivity as a SearchItem under "search_data".
 * Loading is a chain that starts once in onCreate. Trending videos are fetched first, and only
 * their successful response starts the suggestion fetch, so a failure at the first step leaves
 * suggestions empty and unfilterable. videoList and searchResults are cleared and refilled on each
 * response rather than replaced.
 */
package com.download.statusvideoforwhatsapp.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.search.adapter.SearchAdapter;
import com.download.statusvideoforwhatsapp.search.adapter.TrendAdapter;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.utils.RecyclerItemClickListener;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

import java.util.ArrayList;
import java.util.Locale;

public class TrendSearchActivity extends BaseActivity {
    @BindView(R.id.aSearch_lblTrending) TextView mASearchLblTrending;
    @BindView(R.id.aSearch_ivBack) ImageView mASearchIvBack;
    @BindView(R.id.aSearch_edtSearchKeyword) EditText mASearchEdtSearchKeyword;
    @BindView(R.id.aSearch_rvTrendList) RecyclerView mASearchRvTrendList;
    @BindView(R.id.aSearch_rvSearchList) RecyclerView mASearchRvSearchList;
    @BindView(R.id.aSearch_llSearchView) RelativeLayout mASearchLlSearchView;
    @BindView(R.id.loader) Loader mLoader;
    @BindView(R.id.error_view) ErrorView mErrorView;
    ArrayList<VideoListResponse.VideoItem> videoList;
    ArrayList<SearchResponse.SearchItem> searchResults;
    private Unbinder unbinder;
    TrendAdapter trendAdapter;
    SearchAdapter searchAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);
        videoList = new ArrayList<>();
        searchResults = new ArrayList<>();
        // The request is asynchronous, and Retrofit delivers its callbacks on the main thread
        // after onCreate returns. So trendAdapter, created further down, exists by the time
        // showTrending notifies it. The no-network path runs at once but touches no adapter.
        loadTrendingVideos();
        // The label is hidden here and shown again further down in the same onCreate, so it ends
        // up visible.
        mASearchLblTrending.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvSearchList.setLayoutManager(mLayoutManager);
        // A suggestion tap opens SearchVideoActivity for the tapped item without checking the
        // network here. That screen checks the network itself before each request.
        mASearchRvSearchList.addOnItemTouchListener(
                new RecyclerItemClickListener(TrendSearchActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        Intent intent = new Intent(TrendSearchActivity.this, SearchVideoActivity.class);
                        intent.putExtra("search_data", searchResults.get(position));
                        startActivity(intent);
                    }
                }));

        mASearchLblTrending.setVisibility(View.VISIBLE);
        LinearLayoutManager mTrendLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvTrendList.setLayoutManager(mTrendLayoutManager);
        // Built once and never replaced. showTrending refills this same videoList object and only
        // notifies the adapter rather than rebuilding it.
        trendAdapter = new TrendAdapter(TrendSearchActivity.this, videoList);
        mASearchRvTrendList.setAdapter(trendAdapter);
        mASearchRvTrendList.addItemDecoration(new DividerItemDecoration(TrendSearchActivity.this, R.drawable.line_divider));
        trendAdapter.notifyDataSetChanged();

        // A trending tap needs a connection. The VideoItem at the tapped position goes to
        // VideoDetailsActivity under "pass_video_data".
        mASearchRvTrendList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(TrendSearchActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", videoList.get(position));
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mASearchEdtSearchKeyword.addTextChangedListener(new TextWatcher() {
            // Filtering starts only once showSearchResults has created searchAdapter. Before that,
            // or if the chain stopped at the trending step, typing changes nothing.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchAdapter != null) {
                    searchAdapter.filter(s.toString().toLowerCase(Locale.getDefault()));
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        mASearchEdtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key wraps the trimmed text in a new SearchItem with only its title
                // set, which is the one field SearchVideoActivity reads from it. Blank text opens
                // nothing, yet the action is still reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(TrendSearchActivity.this, SearchVideoActivity.class);
                    SearchResponse.SearchItem searchData = new SearchResponse.SearchItem();
                    if (!isBlank(mASearchEdtSearchKeyword.getText().toString().trim())) {
                        searchData.setTitle(mASearchEdtSearchKeyword.getText().toString().trim());
                        intent.putExtra("search_data", searchData);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A non-zero value shows only the suggestion list. Zero restores the trending label and list
     * and hides the suggestions.
     */
    public void setListVisible(int value) {
        if (value != 0) {
            mASearchLblTrending.setVisibility(View.GONE);
            mASearchRvSearchList.setVisibility(View.VISIBLE);
            mASearchRvTrendList.setVisibility(View.GONE);
        } else {
            mASearchLblTrending.setVisibility(View.VISIBLE);
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvTrendList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any error is reported with a toast and ends the chain. Only a successful response reaches
     * showTrending, which then asks for suggestions.
     */
    public void loadTrendingVideos() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getTrendingVideos().enqueue(new Callback<VideoListResponse>() {
                @Override public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showTrending(response.body());
                        } else {
                            showError(107, response.body().getMessage());
                        }
                    } else {
                        showError(107, getString(R.string.something_went_wrong));
                    }
                }

                @Override public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showError(107, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Calls the same suggestion endpoint as SearchVideoActivity. It runs only from showTrending,
     * so the loader shown here replaces the one that call has just hidden.
     */
    public void loadSearchResults() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getSearchList().enqueue(new Callback<SearchResponse>() {
                @Override public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showSearchResults(response.body());
                        } else {
                            showError(105, response.body().getMessage());
                        }
                    } else {
                        showError(105, getString(R.string.something_went_wrong));
                    }
                }

                @Override public void onFailure(Call<SearchResponse> call, Throwable t) {
                    showError(105, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    @OnClick(R.id.aSearch_ivBack)
    public void backClick(View view) {
        onBackPressed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader and shows a toast; the lists keep their current content.
     */
    public void showNetworkError() {
        hideLoader();
        showToast(getString(R.string.error_network_no_internet));
    }

    /**
     * Shows the server or client message as a toast after hiding the loader.
     */
    public void showError(int statusCode, String message) {
        hideLoader();
        showToast(message);
    }

    /**
     * Refills videoList, which stays empty when the response has no data, and notifies
     * trendAdapter before moving on to the suggestion fetch. Trending items therefore stay on
     * screen even if the suggestions later fail.
     */
    public void showTrending(VideoListResponse response) {
        hideLoader();
        videoList.clear();

        if (response != null && response.getData() != null && response.getData().size() != 0) {
            videoList.addAll(response.getData());
        }
        trendAdapter.notifyDataSetChanged();
        loadSearchResults();
    }

    /**
     * Creates a new SearchAdapter over the refilled searchResults on each call. That adapter is
     * the one the TextWatcher filters from then on.
     */
    public void showSearchResults(SearchResponse response) {
        hideLoader();
        searchResults.clear();
        if (response != null && response.getItems() != null && response.getItems().size() != 0) {
            searchResults.addAll(response.getItems());
        }
        searchAdapter = new SearchAdapter(TrendSearchActivity.this, searchResults);
        mASearchRvSearchList.setAdapter(searchAdapter);
        mASearchRvSearchList.addItemDecoration(new DividerItemDecoration(TrendSearchActivity.this, R.drawable.line_divider));
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is reloaded here, so trending videos and suggestions are fetched only from onCreate.
     */
    @Override protected void onResume() {
        super.onResume();
    }

}
