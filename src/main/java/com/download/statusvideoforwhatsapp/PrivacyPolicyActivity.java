/*
 * Shows the privacy policy page in a WebView, with a loader while pages load and an error view
 * with a retry button when the device is offline. onCreate binds the views, configures the WebView
 * and either loads the page or shows the error, and retry runs the same check again. WebClient
 * keeps every link inside the WebView and ties the loader to page start and finish, and Back walks
 * the WebView history before closing the screen.
 */
package com.download.statusvideoforwhatsapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aPrivacy_wvPrivacy)
    WebView mAPrivacyWvPrivacy;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Must run before the bound fields are used; until then they are null.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.privacy_policy));

        // JavaScript is enabled, and WebClient receives link clicks and page start and finish
        // events.
        mAPrivacyWvPrivacy.getSettings().setJavaScriptEnabled(true);
        mAPrivacyWvPrivacy.setWebViewClient(new WebClient());

        // When offline, at start or on retry, the error view is shown instead of loading. Retry
        // hides it first, and showOfflineError shows it again if still offline.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            loadPage("http://legal.example/privacy.html");
        } else {
            showOfflineError();
        }

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    loadPage("http://legal.example/privacy.html");
                } else {
                    showOfflineError();
                }
            }
        });
    }

    /**
     * Starts the load, then fits the page to the view width and hides the zoom controls.
     */
    private void loadPage(String url) {
        mAPrivacyWvPrivacy.loadUrl(url);
        mAPrivacyWvPrivacy.getSettings().setLoadWithOverviewMode(true);
        mAPrivacyWvPrivacy.getSettings().setUseWideViewPort(true);
        mAPrivacyWvPrivacy.getSettings().setBuiltInZoomControls(false);
        mAPrivacyWvPrivacy.getSettings().setDisplayZoomControls(false);
        mAPrivacyWvPrivacy.setScrollbarFadingEnabled(true);
    }

    public class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoader(R.string.please_wait);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoader();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Also hides the loader so it does not cover the error view.
     */
    public void showOfflineError() {
        hideLoader();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(getString(R.string.error_view_retry));
        mErrorView.showRetryButton(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handling Back is pressed then detect your webview is pressed
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAPrivacyWvPrivacy.canGoBack()) {
            mAPrivacyWvPrivacy.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoader(int title) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }
}
