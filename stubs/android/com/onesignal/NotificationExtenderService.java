// Stand-in for the OneSignal push SDK's notification extender service. A push message arrives as an
// intent whose extra "json_payload" holds the payload JSON ({"title", "body", "additionalData"}).
// The payload goes to onNotificationProcessing; displayNotification applies the override settings'
// extender and posts what it returns, or nothing when it returns null.
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationExtenderService extends IntentService {
    private static final String CHANNEL_ID = "push_default";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private OSNotificationPayload currentPayload;

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getStringExtra("json_payload") == null) return;
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("json_payload"));
            OSNotificationPayload payload = new OSNotificationPayload();
            payload.title = json.optString("title");
            payload.body = json.optString("body");
            payload.additionalData = json.optJSONObject("additionalData");
            OSNotificationReceivedResult result = new OSNotificationReceivedResult();
            result.payload = payload;
            currentPayload = payload;
            // The value onNotificationProcessing returns is ignored here, so returning false posts
            // nothing unless displayNotification was called. The OneSignal SDK instead shows its
            // own notification unless that method returns true.
            onNotificationProcessing(result);
        } catch (JSONException e) {
            // not a push payload: nothing to process
        }
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(currentPayload.title)
                .setContentText(currentPayload.body)
                .setAutoCancel(true);
        if (overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }
        OSNotificationDisplayedResult displayed = new OSNotificationDisplayedResult();
        displayed.androidNotificationId = -1;
        if (builder != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            displayed.androidNotificationId = NEXT_ID.getAndIncrement();
            manager.notify(displayed.androidNotificationId, builder.build());
        }
        return displayed;
    }

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }
}
