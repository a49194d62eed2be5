/*
 * Drives up to three activities in a chain. Each one is built through its lifecycle and made
 * visible, and the looper runs so that background work can answer. Any pending permission request
 * is granted and delivered, and the next started activity that names a component becomes the next
 * step. Views are printed after the start and again after 3 s, by walking the decor view tree
 * depth first.
 */
package com.download.statusvideoforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: runs the app as Android would, against the API stand-in. Starts the manifest's launcher
 * activity, answers a storage-permission request as a user who grants it, lets the splash's 3 s pass,
 * follows the activities it starts, and prints each activity's visible views and texts.
 * Run: mvn -q test -Dtest=AppLauncher   (not one of the tests)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = StandIn.host();
        System.out.println("API stand-in on 127.0.0.1:" + StandIn.SERVER.port());
        // A device has an ANDROID_ID; Robolectric's settings start without one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String pkg = app.getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first launcher activity the manifest declares; get(0) throws if the manifest
        // declares none.
        intent.setClassName(pkg, found.get(0).activityInfo.name);
        // The cap of three ends the walk even if activities keep starting one another; a null
        // intent, meaning nothing new was started, ends it earlier.
        for (int step = 0; intent != null && step < 3; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            StandIn.idle(500);
            show(activity, "started");
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null) {
                System.out.println("permission asked: " + Arrays.toString(request.requestedPermissions) + ", granted");
                // Granting on the application first means later permission checks see the grant,
                // as they would after a user taps allow; the result callback alone does not change
                // what those checks return.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            StandIn.idle(3000);
            show(activity, "after 3 s");
            // The next activity this one started (a permission request has no component)
            do {
                intent = shadow.getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }


    private static void show(Activity activity, String when) {
        System.out.println("== " + activity.getClass().getName() + " (" + when + (activity.isFinishing() ? ", finishing" : "") + ")");
        dump(activity.getWindow().getDecorView(), "  ");
    }

    static void dump(View v, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // IDs whose top 8 bits are zero carry no resource package, e.g. those from
        // View.generateViewId, and have no entry name to look up, so they print without one.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        // Only TextViews and their subclasses, such as Button or EditText, print their text.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
