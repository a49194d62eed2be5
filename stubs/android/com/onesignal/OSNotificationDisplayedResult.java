// Stand-in for the OneSignal push SDK: the Android id of a posted notification, -1 when none was posted.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
