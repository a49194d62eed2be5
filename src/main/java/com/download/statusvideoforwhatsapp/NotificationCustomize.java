/*
 * Turns an incoming OneSignal push into the app's own notification. onNotificationProcessing hands
 * the payload's extra data to an extender, whose extend call runs handleDataMessage. That method
 * reads a numeric type, builds the Intent the notification should open, and passes it with the
 * title, text and image fields to NotificationHelper through showNotification. A JSON error is
 * logged, and no notification is built for that message.
 */
package com.download.statusvideoforwhatsapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.download.statusvideoforwhatsapp.category.MainActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.onesignal.DisplayedNotifications;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCustomize extends NotificationExtenderService {
    private static final String TAG = NotificationCustomize.class.getSimpleName();
    String imageUrl;

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        final JSONObject data = receivedResult.payload.additionalData;
        OverrideSettings overrideSettings = new OverrideSettings();

        // The app posts its own notification from the payload data
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                try {
                    // Exceptions here are caught so they do not escape extend; handleDataMessage
                    // already logs its own.
                    handleDataMessage(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        // The notification id returned by displayNotification with these settings is passed to
        // DisplayedNotifications.add.
        DisplayedNotifications.add(displayNotification(overrideSettings).androidNotificationId);

        return true;
    }

    private void handleDataMessage(JSONObject data) {
        try {

            // Without a type key the message is treated as type 0; types other than 0, 2 and 3
            // fall through the switch and show nothing.
            int type = 0;

            if (data.has("type"))
                type = data.getInt("type");

            switch (type) {
                case 0:
                    // Type 0 opens MainActivity and needs only the title and message keys.
                    Intent intent3 = new Intent(getApplicationContext(), MainActivity.class);

                    showNotification(getApplicationContext(), data.getString("title"), data.getString("message"), "", "", "", "", intent3);

                    break;
                case 2:
                    // Type 2 rebuilds a video item from the v_ keys and passes it to
                    // VideoDetailsActivity under noti_video_data; every one of those keys must be
                    // present, or getString or getInt throws.
                    VideoListResponse.VideoItem videoItem = new VideoListResponse.VideoItem();
                    videoItem.setId(data.getInt("v_id"));
                    videoItem.setView(data.getString("v_view"));
                    videoItem.setThumbnail(data.getString("v_thumbnail"));
                    videoItem.setPath(data.getString("v_path"));
                    videoItem.setCategoryName(data.getString("v_category"));
                    videoItem.setTitle(data.getString("v_title"));
                    videoItem.setSize(data.getString("v_size"));

                    imageUrl = data.getString("image");

                    Intent intent2 = new Intent(getApplicationContext(), VideoDetailsActivity.class);
                    intent2.putExtra("noti_video_data", videoItem);

                    showNotification(getApplicationContext(), data.getString("title"), data.getString("message"), "", imageUrl, data.getString("v_icon"), data.getString("v_image"), intent2);


                    break;
                case 3:
                    // Type 3 opens the url key with whatever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data.getString("url")));

                    showNotification(getApplicationContext(), data.getString("title"), data.getString("message"), "", imageUrl, data.getString("v_icon"), data.getString("v_image"), intent);
                    break;
            }


        } catch (JSONException e) {
            Log.d(TAG, "handleDataMessage: " + e.getMessage());
        } catch (Exception e) {
            Log.d(TAG, "handleDataMessage: " + e.getMessage());
        }
    }

    private void showNotification(Context context, String title, String body, String smallIcon, String largeIcon, String installIcon, String simageIcon, Intent intent) throws InterruptedException, ExecutionException {

        NotificationHelper notiHelper = new NotificationHelper(context);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already in the task
        // and closes the ones above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notiHelper.showNotification(title, body, smallIcon, intent, largeIcon, installIcon, simageIcon);


    }

}
