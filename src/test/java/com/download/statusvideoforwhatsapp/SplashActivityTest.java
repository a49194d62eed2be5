/*
 * Each test builds SplashActivity through its lifecycle and then moves the main looper's clock by
 * hand, so the splash's three-second delay passes only when the test says. Granting or withholding
 * WRITE_EXTERNAL_STORAGE before setup picks the path the splash takes. shadowOf(splash) shows
 * which activities it started.
 */
package com.download.statusvideoforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.download.statusvideoforwhatsapp.category.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The splash loads the ad ids, asks for storage, and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = StandIn.host();
    }

    @Test
    public void storesTheIdsAndOpensMainAfterThreeSeconds() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The banner id reaches the video_details preferences only when the server's answer comes
        // back, so the test polls for it instead of checking once.
        StandIn.until(() -> "stand-in-banner".equals(app.getSharedPreferences("video_details", Context.MODE_PRIVATE).getString("banner", "")));
        assertEquals("stand-in-interstitial", SplashActivity.interstitialId);
        // Nothing has started before the delay, which shows that MainActivity waits for the three
        // seconds and not just for the server's answer.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionKeepsTheSplashWithAToast() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a grant, setup ends in a permission request with code 105, which the test then
        // answers with a denial.
        assertEquals(105, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(R.string.enable_permission), ShadowToast.getTextOfLatestToast());
        // The only intent started is Android's permission-request action, and nothing follows it,
        // so a denied splash never opens MainActivity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheRetrySnackbar() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs only the tasks already due and leaves the clock where it is, so the check
        // sees the offline state before any delayed work.
        shadowOf(Looper.getMainLooper()).idle();
        View root = splash.getWindow().getDecorView();
        assertFalse(StandIn.texts(root, app.getString(R.string.error_network_no_internet)).isEmpty());
        assertFalse(StandIn.texts(root, "RETRY").isEmpty());
    }
}
