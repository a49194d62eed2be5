/*
 * Shows a two-column category grid and a horizontal language strip, both filled from the
 * category-lang endpoint, and opens VideoListActivity when an item is tapped. Both adapters wrap
 * MainActivity's static categoryList and languageList, so showCategories refills those shared
 * lists in place and notifies the adapters instead of replacing them. loadCategories checks
 * connectivity, then either shows the no-internet view or sends the request and routes the
 * asynchronous reply to showCategories or showError. Swipe-to-refresh and the error view's retry
 * button both go back through loadCategories. Views are bound in onCreateView and released in
 * onDestroyView, so callbacks that arrive later must check the bound fields for null.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Response;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.api.ApiFactory;
import com.download.statusvideoforwhatsapp.api.VideoApi;
import com.download.statusvideoforwhatsapp.category.adapter.CategoryAdapter;
import com.download.statusvideoforwhatsapp.category.adapter.LanguageAdapter;
import com.download.statusvideoforwhatsapp.category.model.CategoryResponse;
import com.download.statusvideoforwhatsapp.utils.GridSpacingItemDecoration;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.utils.RecyclerItemClickListener;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class CategoryFragment extends Fragment {

    /**
     * Built over the shared static lists, so changes reach the screen through notifyDataSetChanged
     * rather than new adapters.
     */
    CategoryAdapter categoryAdapter;
    LanguageAdapter languageAdapter;
    /**
     * Must be set before loadCategories runs, because it is used without a null check.
     */
    private VideoApi videoApi;
    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to null every bound view field.
     */
    Unbinder unbinder;

    @BindView(R.id.fCategory_rvLanguage)
    RecyclerView mFCategoryRvLanguage;
    @BindView(R.id.fCategory_rvCategory)
    RecyclerView mFCategoryRvCategory;
    @BindView(R.id.fCategory_rlMainView)
    RelativeLayout mFCategoryRlMainView;

    @BindView(R.id.aCategory_srlVideoView)
    SwipeRefreshLayout mFCategorySRLVideoView;

    @BindView(R.id.error_view)
    ErrorView mErrorView;

    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, v);

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.categories), null);
        }

        // The request is enqueued before the adapters exist. Retrofit on Android delivers the
        // reply on the main thread after onCreateView returns, so the adapters are ready by then.
        // The offline branch, however, runs synchronously.
        videoApi = ApiFactory.createVideoApi();
        loadCategories(true);

        // The shared lists may still hold data from an earlier load, which then shows right away
        // until the new reply arrives.
        categoryAdapter = new CategoryAdapter(getActivity(), MainActivity.categoryList);
        languageAdapter = new LanguageAdapter(getActivity(), MainActivity.languageList);

        LinearLayoutManager horizontalLayoutManagaer= new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        mFCategoryRvLanguage.setLayoutManager(horizontalLayoutManagaer);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();

        // A category tap passes category_id and -1 for language_id; the language tap below does
        // the reverse, so each opens the list with one of the two ids set.
        mFCategoryRvCategory.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Connectivity is checked before navigating, so a tap while offline only shows a
                // toast.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intentVideoList = new Intent(getActivity(), VideoListActivity.class);
                    // position indexes the shared list directly, so the list must still match what
                    // the adapter displays.
                    intentVideoList.putExtra("category_name", MainActivity.categoryList.get(position).getName());
                    intentVideoList.putExtra("category_id", MainActivity.categoryList.get(position).getId());
                    intentVideoList.putExtra("language_id", -1);
                    startActivity(intentVideoList);
                } else {
                    ((BaseActivity) getActivity()).showToast(getString(R.string.error_network_no_internet));
                }
            }
        }));

        // Span count 2 must match the span count passed to GridSpacingItemDecoration, or the
        // spacing is worked out for the wrong column count.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mFCategoryRvCategory.setLayoutManager(mLayoutManager);
        mFCategoryRvCategory.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        mFCategoryRvLanguage.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intentLanguage = new Intent(getActivity(), VideoListActivity.class);
                    intentLanguage.putExtra("language_name", MainActivity.languageList.get(position).getValue());
                    intentLanguage.putExtra("language_id", MainActivity.languageList.get(position).getId());
                    int category_id = -1;
                    intentLanguage.putExtra("category_id", category_id);
                    startActivity(intentLanguage);
                } else {
                    ((BaseActivity) getActivity()).showToast(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mFCategorySRLVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
                Color.CYAN);
            mFCategorySRLVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The guard skips a refresh that fires while the list view or the adapter is
                    // missing.
                    if (mFCategoryRvCategory != null && categoryAdapter != null) {
                        // Clearing the recycled view pool drops cached item views, so every row is
                        // rebound after the reload.
                        mFCategoryRvCategory.getRecycledViewPool().clear();
                        categoryAdapter.notifyDataSetChanged();
                        mErrorView.setVisibility(View.GONE);
                        // false skips the full-screen loader because the swipe spinner is already
                        // showing progress; hideLoading stops that spinner when the reply arrives.
                        loadCategories(false);
                    }

                }
            });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry uses the full-screen loader, so the swipe spinner is stopped first to
                // avoid showing both.
                mFCategorySRLVideoView.setRefreshing(false);
                mErrorView.setVisibility(View.GONE);
                loadCategories(true);
            }
        });

        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views; the network callbacks test mErrorView for null to detect that the
        // view is gone.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onPrepareOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host activity's menu must contain main_search, otherwise findItem returns null here.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    public void showCategories(CategoryResponse categoryResponse) {
        // hideLoading also hides the error view, so the empty-category branch below has to make it
        // visible again.
        hideLoading();

        // Both lists are emptied before refilling, so each reply replaces the previous data
        // instead of appending to it.
        MainActivity.languageList.clear();
        MainActivity.categoryList.clear();

        if (categoryResponse != null) {
            // Categories and languages are handled separately: an empty or missing category list
            // shows a message without a retry button, while languages are still filled.
            if (categoryResponse.getCategories() != null && categoryResponse.getCategories().size() != 0) {
                MainActivity.categoryList.addAll(categoryResponse.getCategories());
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(getString(R.string.no_category_found));
                mErrorView.setSubtitle("");
                mErrorView.showRetryButton(false);
            }
            // Notified on both branches, so the grid also redraws when it has just been emptied.
            categoryAdapter.notifyDataSetChanged();

            if (categoryResponse.getLanguages() != null && categoryResponse.getLanguages().size() != 0) {
                MainActivity.languageList.addAll(categoryResponse.getLanguages());
            }
            languageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true shows the full-screen loader; false is used by swipe refresh, whose own spinner is
     * already visible. Nothing cancels an earlier request, so overlapping calls each refill the
     * lists when their replies arrive.
     */
    public void loadCategories(boolean showLoader) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (showLoader) {
                showLoader(R.string.please_wait);
            }
            // The callback runs asynchronously, so the fragment's view may already be destroyed
            // when it runs, which the null checks below handle.
            videoApi.getCategoryLanguages().enqueue(new retrofit2.Callback<CategoryResponse>() {
                @Override
                public void onResponse(retrofit2.Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    // The view may be gone (unbound) by the time the reply arrives.
                    if (mErrorView == null) return;
                    // Retrofit gives a null body for a non-2xx status, so such replies get the
                    // generic message.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showCategories(response.body());
                        } else {
                            // The server answered but reported failure, so its own message is
                            // shown as a toast.
                            showError(101, response.body().getMessage());
                        }
                    } else {
                        showError(101, CategoryFragment.this.getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<CategoryResponse> call, Throwable t) {
                    if (mErrorView == null) return;
                    // Transport failures such as no connection, a timeout or an unreadable body
                    // all get the same client-error toast.
                    showError(101, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            // Offline: no request is sent, and the full-screen error view offers a retry instead.
            showNoInternet();
        }
    }
    /**
     * The full-screen loader replaces the swipe spinner, so the two never show at once.
     */
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }

    }
    /**
     * Null checks let this run from late callbacks after onDestroyView has cleared the bindings.
     * It also hides the error view, so any caller that wants the error view visible must show it
     * afterwards.
     */
    public void hideLoading() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }
    /**
     * Can run synchronously from onCreateView before the adapters are created, hence the null
     * checks on them.
     */
    public void showNoInternet() {
        hideLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (languageAdapter != null) {
            languageAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Server and network errors only hide the loader and show a toast. Unlike showNoInternet, no
     * retry view appears, so the user retries by swiping.
     */
    public void showError(int code, String message) {
        hideLoading();
        // getActivity returns null once the fragment is detached, and the toast is then skipped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }
}
