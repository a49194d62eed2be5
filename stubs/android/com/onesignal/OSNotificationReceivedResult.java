// Stand-in for the OneSignal push SDK: a push message as handed to the extender service.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
