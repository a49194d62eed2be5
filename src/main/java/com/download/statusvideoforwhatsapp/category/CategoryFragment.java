package com.download.statusvideoforwhatsapp.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.d;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import c.b_2;
import c.l;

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

public class CategoryFragment extends d {

    CategoryAdapter categoryAdapter;
    LanguageAdapter languageAdapter;
    private VideoApi videoApi;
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
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.a(this, v);

        if (r() != null) {
            ((BaseActivity) r()).analytics.setCurrentScreen(r(), r().getResources().getString(R.string.categories), null);
        }

        videoApi = ApiFactory.createVideoApi();
        loadCategories(true);

        categoryAdapter = new CategoryAdapter(r(), MainActivity.categoryList);
        languageAdapter = new LanguageAdapter(r(), MainActivity.languageList);

        LinearLayoutManager horizontalLayoutManagaer= new LinearLayoutManager(r(), LinearLayoutManager.HORIZONTAL, false);

        mFCategoryRvLanguage.setLayoutManager(horizontalLayoutManagaer);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(languageAdapter);
        languageAdapter.d();

        mFCategoryRvCategory.addOnItemTouchListener(new RecyclerItemClickListener(r(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intentVideoList = new Intent(r(), VideoListActivity.class);
                    intentVideoList.putExtra("category_name", MainActivity.categoryList.get(position).getName());
                    intentVideoList.putExtra("category_id", MainActivity.categoryList.get(position).getId());
                    intentVideoList.putExtra("language_id", -1);
                    a(intentVideoList);
                } else {
                    ((BaseActivity) r()).showToast(a(R.string.error_network_no_internet));
                }
            }
        }));

        GridLayoutManager mLayoutManager = new GridLayoutManager(r(), 2, GridLayoutManager.VERTICAL, false);
        mFCategoryRvCategory.setLayoutManager(mLayoutManager);
        mFCategoryRvCategory.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(categoryAdapter);
        categoryAdapter.d();

        mFCategoryRvLanguage.addOnItemTouchListener(new RecyclerItemClickListener(r(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intentLanguage = new Intent(r(), VideoListActivity.class);
                    intentLanguage.putExtra("language_name", MainActivity.languageList.get(position).getName());
                    intentLanguage.putExtra("language_id", MainActivity.languageList.get(position).getId());
                    int category_id = -1;
                    intentLanguage.putExtra("category_id", category_id);
                    a(intentLanguage);
                } else {
                    ((BaseActivity) r()).showToast(a(R.string.error_network_no_internet));
                }
            }
        }));

        mFCategorySRLVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
                Color.CYAN);
            mFCategorySRLVideoView.setOnRefreshListener(new SwipeRefreshLayout.b_2() {
                @Override
                public void a() {
                    if (mFCategoryRvCategory != null && categoryAdapter != null) {
                        mFCategoryRvCategory.getRecycledViewPool().a();
                        categoryAdapter.d();
                        mErrorView.setVisibility(View.GONE);
                        loadCategories(false);
                    }

                }
            });

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mFCategorySRLVideoView.setRefreshing(false);
                mErrorView.setVisibility(View.GONE);
                loadCategories(true);
            }
        });

        return v;
    }
    @Override
    public void k() {
        super.k();
        unbinder.unbind();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(true);
    }

    @Override
    public void a(final Menu menu) {
        super.a(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }

    public void showCategories(CategoryResponse categoryResponse) {
        hideLoading();

        MainActivity.languageList.clear();
        MainActivity.categoryList.clear();

        if (categoryResponse != null) {
            if (categoryResponse.getCategories() != null && categoryResponse.getCategories().size() != 0) {
                MainActivity.categoryList.addAll(categoryResponse.getCategories());
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(a(R.string.no_category_found));
                mErrorView.setSubtitle("");
                mErrorView.showRetryButton(false);
            }
            categoryAdapter.d();

            if (categoryResponse.getLanguages() != null && categoryResponse.getLanguages().size() != 0) {
                MainActivity.languageList.addAll(categoryResponse.getLanguages());
            }
            languageAdapter.d();
        }
    }

    public void loadCategories(boolean showLoader) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (showLoader) {
                showLoader(R.string.please_wait);
            }
            videoApi.getCategoryLanguages().a(new c.d<CategoryResponse>() {
                @Override
                public void a(b_2<CategoryResponse> call, l<CategoryResponse> response) {
                    if (response.a() != null) {
                        if (response.a().isSuccess()) {
                            showCategories(response.a());
                        } else {
                            showError(101, response.a().getMessage());
                        }
                    } else {
                        showError(101, CategoryFragment.this.a(R.string.something_went_wrong));
                    }
                }

                @Override
                public void a(b_2<CategoryResponse> call, Throwable t) {
                    showError(101, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }

    }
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
    public void showNoInternet() {
        hideLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(a(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (languageAdapter != null) {
            languageAdapter.d();
        }
        if (categoryAdapter != null) {
            categoryAdapter.d();
        }
    }
    public void showError(int code, String message) {
        hideLoading();
        if (r() != null) {
            ((BaseActivity) r()).showToast(a(R.string.something_went_wrong));
        }
    }
}
