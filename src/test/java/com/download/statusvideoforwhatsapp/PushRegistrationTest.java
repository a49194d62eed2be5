/*
 * Both tests grant storage first, so the splash goes on past its permission step. They then poll
 * while the splash talks to the local server, and compare the id stored in the register_id
 * preferences with what the server recorded for an ANDROID_ID.
 */
package com.download.statusvideoforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash stores the push SDK's id and registers it with ANDROID_ID; a refusal offers RETRY. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private Application app;

    @Before
    public void setUp() {
        app = StandIn.host();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String storedId() {
        return app.getSharedPreferences("register_id", Context.MODE_PRIVATE).getString("register_fid", null);
    }

    @Test
    public void splashRegistersThePushIdWithAndroidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-j2-a");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Comparing with the server's record for this device fails the test if a different id is
        // sent or stored.
        StandIn.until(() -> storedId() != null && storedId().equals(StandIn.SERVER.registration("device-j2-a")));
    }

    @Test
    public void refusedRegistrationRetriesWithTheStoredId() {
        View root = Robolectric.buildActivity(SplashActivity.class).setup().get().getWindow().getDecorView();
        // No ANDROID_ID is set yet, so the server refuses the request and names the missing
        // device_id.
        StandIn.until(() -> !StandIn.texts(root, "Registration refused, missing: device_id").isEmpty());
        // The id is set only after the refusal, so the retry has to read ANDROID_ID again instead
        // of reusing the first attempt's value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-j2-b");
        StandIn.texts(root, "RETRY").get(0).performClick();
        StandIn.until(() -> storedId().equals(StandIn.SERVER.registration("device-j2-b")));
    }
}
