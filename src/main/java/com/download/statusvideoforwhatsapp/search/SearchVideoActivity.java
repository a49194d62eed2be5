/*
 * Shows the videos found for one search term, with a list of suggested terms above them that the
 * typed text filters. The term arrives as a SearchItem under the "search_data" extra. Every
 * onResume fetches the suggestion list, and only its success handler starts the video search for
 * that same term, so on resume videos are requested after suggestions load. Picking a suggestion
 * opens a fresh copy of this screen for it, picking a video opens VideoDetailsActivity, and the
 * keyboard's search key searches the typed text in place. videoList and searchResults are cleared
 * and refilled on each response rather than replaced, and new adapters are built over them.
 */
package com.download.statusvideoforwhatsapp.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.download.statusvideoforwhatsapp.search.adapter.SearchVideoAdapter;
import com.download.statusvideoforwhatsapp.search.adapter.VideoSearchAdapter;
import com.download.statusvideoforwhatsapp.search.model.SearchRequest;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.utils.RecyclerItemClickListener;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.download.statusvideoforwhatsapp.widget.CustomEditText;
import com.download.statusvideoforwhatsapp.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;

public class SearchVideoActivity extends BaseActivity {
    @BindView(R.id.aSearch_ivBack) ImageView mASearchIvBack;
    @BindView(R.id.aSearch_edtSearchKeyword) CustomEditText mASearchEdtSearchKeyword;
    @BindView(R.id.aSearch_rvSearchList) RecyclerView mASearchRvSearchList;
    @BindView(R.id.aSearch_rvVideoList) RecyclerView mASearchRvVideoList;
    @BindView(R.id.aSearch_llSearchView) RelativeLayout mASearchLlSearchView;
    @BindView(R.id.loader) Loader mLoader;
    VideoSearchAdapter videoSearchAdapter;
    SearchVideoAdapter searchVideoAdapter;
    /**
     * The term this screen was opened for. It drives the video search on every resume and the
     * filter applied when the field regains focus, even after the user has typed something else.
     */
    SearchResponse.SearchItem searchData;
    private Unbinder unbinder;
    ArrayList<VideoListResponse.VideoItem> videoList;
    ArrayList<SearchResponse.SearchItem> searchResults;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videosearch);
        unbinder = ButterKnife.bind(this);
        // Callers must put a SearchItem under "search_data", because its title is read at once
        // with no null check. The text is set before the TextWatcher is attached, so it starts no
        // filtering.
        searchData = (SearchResponse.SearchItem) getIntent().getSerializableExtra("search_data");
        mASearchEdtSearchKeyword.setText(searchData.getTitle());
        videoList = new ArrayList<>();
        searchResults = new ArrayList<>();
        firebaseAnalytics.setCurrentScreen(SearchVideoActivity.this, getResources().getString(R.string.search_video), null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvSearchList.setLayoutManager(mLayoutManager);
        // A suggestion tap starts another instance of this activity for the tapped item, with no
        // transition animation, rather than reloading this one. The tapped position indexes
        // searchResults directly.
        mASearchRvSearchList.addOnItemTouchListener(
                new RecyclerItemClickListener(SearchVideoActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                            Intent intent = new Intent(SearchVideoActivity.this, SearchVideoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.putExtra("search_data", searchResults.get(position));
                            startActivity(intent);
                        } else {
                            showToast(SearchVideoActivity.this.getString(R.string.error_network_no_internet));
                        }
                    }
                }));

        LinearLayoutManager mSearchLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvVideoList.setLayoutManager(mSearchLayoutManager);
        // A video tap needs a connection. The tapped position indexes videoList, the list the
        // adapter built in showVideos was given, and that VideoItem goes to the details screen
        // under "pass_video_data".
        mASearchRvVideoList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", videoList.get(position));
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mASearchEdtSearchKeyword.addTextChangedListener(new TextWatcher() {
            // Filters the suggestions as the user types, lower-cased with the device locale. Until
            // the first suggestion response arrives, videoSearchAdapter is null and typing has no
            // effect.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (videoSearchAdapter != null) {
                    videoSearchAdapter.filter(s.toString().toLowerCase(Locale.getDefault()));
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        mASearchEdtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A non-blank trimmed keyword
                // searches videos on this screen without opening a new one. The action is reported
                // as handled (true) even when the text is blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchRequest searchRequest = new SearchRequest();
                    if (!isBlank(mASearchEdtSearchKeyword.getText().toString().trim())) {
                        searchRequest.setKeyword(mASearchEdtSearchKeyword.getText().toString().trim());
                        loadVideos(searchRequest);
                        hideKeyboard(mASearchEdtSearchKeyword);
                    }
                    return true;
                }
                return false;
            }
        });

        mASearchEdtSearchKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus forces the keyboard open and re-filters suggestions by the
                // original searchData title, not by the current text. Losing focus always switches
                // back to the video list.
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    if (videoSearchAdapter != null) {
                        videoSearchAdapter.filter(searchData.getTitle().toLowerCase(Locale.getDefault()));
                    }
                } else {
                    mASearchRvSearchList.setVisibility(View.GONE);
                    mASearchRvVideoList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs from onResume, so returning to this screen fetches the suggestions again and, through
     * showSearchResults, the videos too.
     */
    private void refreshContent() {
        loadSearchList();
        hideKeyboard(mASearchEdtSearchKeyword);
    }

    /**
     * Posts the keyword asynchronously. A body whose success flag is true goes to showVideos. A
     * false flag sends the server message to showError, and a null body (Retrofit leaves it null
     * for non-2xx responses) sends a generic text. A transport failure sends the client error
     * text. With no connection nothing is sent, and showNetworkError empties the video list.
     */
    public void loadVideos(SearchRequest searchRequest) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.searchVideos(searchRequest).enqueue(new Callback<VideoListResponse>() {
                @Override public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showVideos(response.body());
                        } else {
                            showError(106, response.body().getMessage());
                        }
                    } else {
                        showError(106, getString(R.string.something_went_wrong));
                    }
                }

                @Override public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showError(106, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Fetches the whole suggestion list; no keyword is sent. Only the success path reaches
     * showSearchResults, which in turn starts the video search, so a failed or empty-bodied
     * response here leaves the videos unloaded as well.
     */
    public void loadSearchList() {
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

    /**
     * Any non-zero value shows the suggestions and hides the videos, and zero does the reverse.
     * This method always leaves exactly one of the two lists visible.
     */
    public void setSearchListVisible(int value) {
        if (value != 0) {
            mASearchRvSearchList.setVisibility(View.VISIBLE);
            mASearchRvVideoList.setVisibility(View.GONE);
        } else {
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvVideoList.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.aSearch_ivBack) public void backClick(View view) {
        onBackPressed();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only makes the loader view visible. hideLoader hides it again on every success, error and
     * no-network path.
     */
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the toast, empties videoList and, if a video adapter already exists, notifies it so
     * old results disappear. The suggestion list keeps its content.
     */
    public void showNetworkError() {
        hideLoader();
        videoList.clear();
        showToastResource(R.string.error_network_no_internet);
        if (searchVideoAdapter != null) {
            searchVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the message in a Snackbar anchored to the search container. The first argument is the
     * per-request code each caller passes.
     */
    public void showError(int statusCode, String message) {
        hideLoader();
        showSnackbar(mASearchLlSearchView, message);
    }

    /**
     * Hides the loader and then at once starts the video search for the original term, which shows
     * the loader again. It then refills searchResults with whatever items came back; a missing or
     * empty list leaves it empty. A new VideoSearchAdapter is built on every call, but the divider
     * is added only when the list has none, so repeated resumes do not stack dividers.
     */
    public void showSearchResults(SearchResponse response) {
        hideLoader();
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setKeyword(searchData.getTitle());
        hideKeyboard(mASearchEdtSearchKeyword);
        loadVideos(searchRequest);
        searchResults.clear();
        if (response != null && response.getItems() != null && response.getItems().size() != 0) {
            searchResults.addAll(response.getItems());
        }
        videoSearchAdapter = new VideoSearchAdapter(SearchVideoActivity.this, searchResults);
        mASearchRvSearchList.setAdapter(videoSearchAdapter);
        if (mASearchRvSearchList.getItemDecorationCount() == 0) mASearchRvSearchList.addItemDecoration(new DividerItemDecoration(SearchVideoActivity.this, R.drawable.line_divider));
        videoSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Refills videoList. Only a non-empty result switches to the video list; an empty one shows a
     * toast and leaves visibility as it was. Change animations are turned off on the video list,
     * and on each call the adapter is rebuilt and its entrance animated, with the divider added
     * only once.
     */
    public void showVideos(VideoListResponse response) {
        hideLoader();
        videoList.clear();
        if (response != null && response.getData() != null && response.getData().size() != 0) {
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvVideoList.setVisibility(View.VISIBLE);
            videoList.addAll(response.getData());
        } else {
            showToast("No data found");
        }
        searchVideoAdapter = new SearchVideoAdapter(SearchVideoActivity.this, videoList);
        ((SimpleItemAnimator) mASearchRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mASearchRvVideoList.setAdapter(searchVideoAdapter);
        if (mASearchRvVideoList.getItemDecorationCount() == 0) mASearchRvVideoList.addItemDecoration(new DividerItemDecoration(SearchVideoActivity.this, R.drawable.line_divider));
        runLayoutAnimation(mASearchRvVideoList);
    }

    /**
     * refreshContent runs before super.onResume, so both requests start on the first resume after
     * onCreate and again on every return to the screen.
     */
    @Override protected void onResume() {
        refreshContent();
        super.onResume();
    }
}
