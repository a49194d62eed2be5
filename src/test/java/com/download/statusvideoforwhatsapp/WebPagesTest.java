/*
 * Drives the more-apps and privacy screens under Robolectric, checking their WebView through its
 * shadow, which never really loads a page. The first test starts MoreAppActivity from the intent
 * that MainActivity's menu item fires. It then calls the captured WebViewClient by hand to check
 * three things: the loader, the hand-off of store detail links as market intents, and the back key
 * walking WebView history. The second test turns the network off through the ConnectivityManager
 * shadow and checks that the privacy page's retry button loads only once a network is back.
 */
package com.download.statusvideoforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.statusvideoforwhatsapp.category.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The more-apps and privacy pages load in the WebView with the loader, hand store links on, walk back. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Set before each test from StandIn.host(), and used to turn on Robolectric's activity checks
     * partway through the first test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = StandIn.host();
    }

    @Test
    public void moreAppsFromTheMenuLoadsHandsStoreLinksOnAndWalksBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.main_moreApp);
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = more.findViewById(R.id.aMore_wvMoreApp);
        ShadowWebView page = shadowOf(web);
        WebViewClient client = page.getWebViewClient();
        assertEquals("https://play.google.com/store/apps/developer?id=DEVELOPER_ID", page.getLastLoadedUrl());
        // The shadow WebView loads nothing, so the loader changes only when the client's page
        // callbacks are driven by hand like this.
        client.onPageStarted(web, page.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, more.findViewById(R.id.loader).getVisibility());
        client.onPageFinished(web, page.getLastLoadedUrl());
        assertEquals(View.GONE, more.findViewById(R.id.loader).getVisibility());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=com.example.app"));
        assertEquals("market://details?id=com.example.app", shadowOf(more).getNextStartedActivity().getDataString());
        // From here on, a started intent must resolve to an activity, and here nothing resolves
        // the market intent; the next link therefore returns false and loads in the page itself.
        shadowOf(app).checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=com.example.other"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", page.getLastLoadedUrl());
        // a store link with no query to hand on loads in the page too
        assertFalse(client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps"));
        assertEquals("https://play.google.com/store/apps", page.getLastLoadedUrl());

        // Two history entries give the page somewhere to go back to, so the back key is consumed
        // by the activity and goBack runs exactly once.
        page.pushEntryToHistory("https://play.google.com/store/apps/developer?id=DEVELOPER_ID");
        page.pushEntryToHistory(page.getLastLoadedUrl());
        assertTrue(more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, page.getGoBackInvocations());
    }

    @Test
    public void privacyPageOpenedOfflineRetriesOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The current network is kept so it can be restored; a null active network is what the
        // privacy screen treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        View error = privacy.findViewById(R.id.error_view);
        // The retry button is picked by position, the fourth child of the error view, so
        // reordering that layout breaks this test.
        View retry = ((ViewGroup) error).getChildAt(3);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A retry while still offline keeps the error showing and loads nothing, which is why the
        // last loaded URL is still null.
        retry.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf((WebView) privacy.findViewById(R.id.aPrivacy_wvPrivacy)).getLastLoadedUrl());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("http://legal.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.aPrivacy_wvPrivacy)).getLastLoadedUrl());
    }
}
