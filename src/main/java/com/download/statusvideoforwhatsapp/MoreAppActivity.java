/*
 * Shows a developer's Play Store listing in an in-app WebView, with a loader while pages load and
 * an error view with retry when there is no network. onCreate binds the views, sets up the WebView
 * and its client, then either loads the page or shows the error, and the retry listener repeats
 * that check. WebClient shows the loader when a page starts and hides it when it finishes, and
 * sends Play Store links to the Play Store app through a market link. Back steps through WebView
 * history before leaving the screen.
 */
package com.download.statusvideoforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class MoreAppActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aMore_wvMoreApp)
    WebView mAMoreWvMoreApp;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // Binding must come before any use of the annotated fields below, which stay null until it
        // runs.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.more_app));

        // JavaScript is turned on for the loaded pages, and WebClient is set so link clicks and
        // page events reach the handlers below.
        mAMoreWvMoreApp.getSettings().setJavaScriptEnabled(true);
        mAMoreWvMoreApp.setWebViewClient(new WebClient());

        // When offline, at start or on retry, the error view is shown instead of loading. Retry
        // hides it first, and showOfflineError shows it again if still offline.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            loadPage("https://play.google.com/store/apps/developer?id=DEVELOPER_ID");
        } else {
            showOfflineError();
        }

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    loadPage("https://play.google.com/store/apps/developer?id=DEVELOPER_ID");
                } else {
                    showOfflineError();
                }
            }
        });
    }

    /**
     * Starts the load, then sets the page to fit the view width with the zoom controls hidden.
     */
    private void loadPage(String url) {
        mAMoreWvMoreApp.loadUrl(url);
        mAMoreWvMoreApp.getSettings().setLoadWithOverviewMode(true);
        mAMoreWvMoreApp.getSettings().setUseWideViewPort(true);
        mAMoreWvMoreApp.getSettings().setBuiltInZoomControls(false);
        mAMoreWvMoreApp.getSettings().setDisplayZoomControls(false);
        mAMoreWvMoreApp.setScrollbarFadingEnabled(true);
    }

    public class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoader(R.string.please_wait);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Play Store links are handed to the Play Store app with the same query
            if (url.contains("play.google.com")) {
                try {
                    String para1 = url.substring(url.lastIndexOf("?"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details" + para1));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException | StringIndexOutOfBoundsException e) {
                    // No app handles market links here, or the link has no query to hand on, so
                    // the page loads in the WebView instead.
                    mAMoreWvMoreApp.loadUrl(url);
                    return false;
                }
            }
            // Any other link opens in this same WebView rather than in an outside browser.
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
     * Hides the loader too, so a spinner left from an earlier load does not sit over the error
     * view.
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

    /**
     * Back goes one page back in the WebView while it has history, and only closes the screen at
     * its first page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handling Back is pressed then detect your webview is pressed
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAMoreWvMoreApp.canGoBack()) {
            mAMoreWvMoreApp.goBack();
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
