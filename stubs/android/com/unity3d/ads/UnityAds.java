// Stand-in for the Unity Ads SDK, an ad service that can't be had here: it never has an ad ready,
// so nothing is shown.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    private UnityAds() {
    }

    public static boolean isReady() {
        return false;
    }

    /**
     * The body is empty, where the Unity Ads SDK shows the ready ad in the given activity.
     */
    public static void show(Activity activity) {
    }
}
