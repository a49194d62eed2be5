/*
 * Refuses a bind only for the ads advertising-id action, returning false as a failed bind does,
 * and passes every other service bind on to the real application.
 */
package com.download.statusvideoforwhatsapp;

import android.content.Intent;
import android.content.ServiceConnection;

/**
 * The app as the test host runs it (robolectric.properties): there are no Play services here, so
 * the ads SDK's advertising-id service can't be bound, also when an SDK thread left over from an
 * earlier test asks between two tests.
 */
public class HostApp extends TheVideoStatusApp {

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if ("com.google.android.gms.ads.identifier.service.START".equals(service.getAction())) {
            return false;
        }
        return super.bindService(service, conn, flags);
    }
}
