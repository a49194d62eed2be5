/*
 * Each test feeds a JSON payload to the NotificationCustomize service through push. push clears
 * earlier notifications, starts the service once, waits until the service stops itself, and
 * returns every notification posted by then. The assertions read the title extra, the big picture,
 * and the intent saved inside each notification's content PendingIntent, to check which screen a
 * tap would open.
 */
package com.download.statusvideoforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.download.statusvideoforwhatsapp.category.MainActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message posts the app's notification for its type; one missing a required field posts none. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCustomizeTest {

    private static final String IMAGE = "http://media.example/public/uploads/thumbs/rainy-day-love-song.png";
    private NotificationManager manager;

    @Before
    public void setUp() {
        // Touching the port forces StandIn's static start, so the proxy settings are in place
        // before any push loads an image URL.
        StandIn.SERVER.port();
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers the payload as the push SDK does and returns what is posted then. */
    private List<Notification> push(String additionalData) {
        // Cleared first, so the returned list holds only what this push posted.
        manager.cancelAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationCustomize.class)
                .putExtra("json_payload", "{\"title\":\"SDK title\",\"body\":\"SDK body\",\"additionalData\":" + additionalData + "}");
        NotificationCustomize service = Robolectric.buildService(NotificationCustomize.class, intent).create().startCommand(0, 1).get();
        // The service finishes asynchronously, and its stopping itself is taken as the point where
        // posting is done.
        StandIn.until(() -> shadowOf(service).isStoppedBySelf());
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        // The shadow returns the Intent the PendingIntent was created with, which the Android API
        // does not expose.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        Notification main = push("{\"type\":0,\"title\":\"New videos\",\"message\":\"Fresh today\"}").get(0);
        assertEquals("New videos", main.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), opens(main).getComponent().getClassName());

        Notification video = push("{\"type\":2,\"title\":\"Watch\",\"message\":\"A new love song\",\"v_id\":1,\"v_view\":\"1520\","
                + "\"v_thumbnail\":\"/uploads/thumbs/rainy-day-love-song.png\",\"v_path\":\"/uploads/videos/rainy-day-love-song.mp4\","
                + "\"v_category\":\"Love\",\"v_title\":\"Rainy Day Love Song\",\"v_size\":\"1.2 MB\",\"image\":\"" + IMAGE
                + "\",\"v_icon\":\"\",\"v_image\":\"" + IMAGE + "\"}").get(0);
        assertEquals(VideoDetailsActivity.class.getName(), opens(video).getComponent().getClassName());
        // The video arrives as a serialized VideoItem under noti_video_data, and its title must
        // match v_title.
        assertEquals("Rainy Day Love Song", ((VideoItem) opens(video).getSerializableExtra("noti_video_data")).getTitle());
        // A big picture is present only if the image at IMAGE was fetched through the proxy.
        assertNotNull(video.extras.get(Notification.EXTRA_PICTURE));

        Notification page = push("{\"type\":3,\"title\":\"Read\",\"message\":\"Our news\",\"url\":\"http://legal.example/privacy.html\","
                + "\"v_icon\":\"\",\"v_image\":\"\"}").get(0);
        // Type 3 hands the url to whatever handles ACTION_VIEW rather than opening an app screen.
        assertEquals(Intent.ACTION_VIEW, opens(page).getAction());
        assertEquals("http://legal.example/privacy.html", opens(page).getDataString());
    }

    @Test
    public void pushMissingARequiredFieldPostsNothing() {
        // An empty list is the expected outcome, not an exception; the service must still stop
        // itself, or until inside push fails.
        assertTrue(push("{\"type\":0,\"message\":\"No title here\"}").isEmpty());
        assertTrue(push("{\"type\":2,\"title\":\"Watch\",\"message\":\"No video fields\"}").isEmpty());
    }
}
