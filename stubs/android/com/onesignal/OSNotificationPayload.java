// Stand-in for the OneSignal push SDK: the content of one push message.
package com.onesignal;

import org.json.JSONObject;

/**
 * Only title, body and additionalData are carried, while the SDK's payload also has fields such as
 * notificationID and launchURL.
 */
public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
