// Stand-in for the OneSignal push SDK: the helper the app hands a shown notification's id to.
// It keeps the ids of the notifications that were posted (-1: none was).
package com.onesignal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DisplayedNotifications {
    static final Set<Integer> SHOWN = new CopyOnWriteArraySet<>();

    public static void add(int androidNotificationId) {
        if (androidNotificationId != -1) SHOWN.add(androidNotificationId);
    }
}
