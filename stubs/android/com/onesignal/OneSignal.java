// Stand-in for the OneSignal push SDK (3.x), which can't be had here: the members the app calls.
// It keeps this install's push id across starts and hands it to the app; a push message reaches the
// app through NotificationExtenderService.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    static Context appContext;
    static OSInFocusDisplayOption inFocusDisplayOption = OSInFocusDisplayOption.InAppAlert;
    static boolean autoPromptLocation;
    static boolean unsubscribeWhenNotificationsAreDisabled;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** Hands the push id of this install, made on the first call and kept in preferences. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (appContext == null) return;
        SharedPreferences prefs = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            // The id here is a random UUID kept in local preferences, and registrationId is always
            // null. The OneSignal SDK gets the player id from its server and passes the push token
            // as registrationId.
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        handler.idsAvailable(userId, null);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder autoPromptLocation(boolean enable) {
            autoPromptLocation = enable;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            appContext = context;
        }
    }
}
