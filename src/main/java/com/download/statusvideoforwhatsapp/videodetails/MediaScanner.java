/*
 * Constructing it starts the work: the constructor connects, the connection calls
 * onMediaScannerConnected, which asks for the scan, and onScanCompleted disconnects, so each
 * instance scans its one file once.
 */
package com.download.statusvideoforwhatsapp.videodetails;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** Has the media scanner scan one file (a finished download), so galleries and players list it. */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final File file;

    public MediaScanner(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
