/*
 * Builds and posts one notification per call on a single channel. It creates the channel on
 * Android 8 and later, wraps the caller's intent in a PendingIntent, and optionally adds a large
 * icon and a big-picture style from images downloaded by URL.
 */
package com.download.statusvideoforwhatsapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

/** Posts the app's own notifications for push messages. */
public class NotificationHelper {

    /**
     * Every notification uses this one channel id. Changing it creates a new channel rather than
     * renaming the existing one.
     */
    private static final String CHANNEL_ID = "status_videos";
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Posts a notification that starts intent when tapped. The large icon and the big picture are
     * fetched from their URLs when given; smallIcon and installIcon are not used.
     */
    public void showNotification(String title, String body, String smallIcon, Intent intent, String largeIcon, String installIcon, String bigPictureUrl) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves its importance unchanged, so this
            // call can run on every notification.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there. Later platform
        // versions require a mutability flag on every PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The request code is the current time truncated to int. Each notification therefore gets
        // its own PendingIntent, and FLAG_UPDATE_CURRENT does not overwrite the extras of an
        // earlier one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, flags));
        // Both images are downloaded on the calling thread. Called from the main thread, the
        // network access fails, fetch returns null, and the notification is posted without images.
        Bitmap large = fetch(largeIcon);
        if (large != null) {
            builder.setLargeIcon(large);
        }
        Bitmap picture = fetch(bigPictureUrl);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(body));
        }
        // The notification id is also the truncated time, so a new notification replaces an
        // earlier one only if both land in the same millisecond.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    private static Bitmap fetch(String url) {
        // A null or empty URL skips the download. Any failure, including a stream that cannot be
        // decoded, yields null.
        if (url == null || url.isEmpty()) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
