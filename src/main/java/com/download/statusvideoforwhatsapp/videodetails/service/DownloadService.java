/*
 * Two static maps are shared with the screens: downloadMap, the queue keyed by full URL, and
 * activeDownloads, keyed by video id and holding at most one entry. onStartCommand queues a video
 * and calls startNext, which starts a Download thread only when none runs. The thread posts finish
 * to the main handler; finish clears the entry from both maps, broadcasts the result and calls
 * startNext, so the queue drains in order and the service stops itself once it is empty.
 */
package com.download.statusvideoforwhatsapp.videodetails.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.Formatter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads videos one at a time into <external>/<app_name>/<title>_<id>.mp4 and tells the screens
 * how it goes with local broadcasts ("message_progress"). Further videos wait in the queue and
 * start when the running one ends. The lists live on the main thread; only the transfer runs on a
 * background thread.
 */
public class DownloadService extends Service {
    private static final String BASE_URL = "http://media.example/public";

    /** The running download by video id (one at a time). */
    public static final Map<String, Download> activeDownloads = new HashMap<>();
    /** Every download held, running and waiting, by URL, in the order they run. */
    private static final Map<String, VideoItem> downloadMap = new LinkedHashMap<>();
    private final Map<String, String> applications = new HashMap<>(); // URL -> package to share to
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isDownloading(String id) {
        return activeDownloads.containsKey(id);
    }

    public static Map<String, VideoItem> getDownloadMap() {
        return downloadMap;
    }

    /** Puts the video at the end of the queue; false if the queue already holds it. */
    public static boolean addToQueue(VideoItem item) {
        // Keyed by the full URL, so two items with the same path count as one even when their ids
        // differ.
        if (downloadMap.containsKey(BASE_URL + item.getPath())) {
            return false;
        }
        downloadMap.put(BASE_URL + item.getPath(), item);
        return true;
    }

    /** Moves a video the queue holds to its end. */
    public static void moveToQueue(VideoItem item) {
        // Remove then put is what moves it, since putting an existing key into a LinkedHashMap
        // keeps its old place; an item not queued is just added at the end.
        downloadMap.remove(BASE_URL + item.getPath());
        downloadMap.put(BASE_URL + item.getPath(), item);
    }

    /** The running download ends with "Canceled" and leaves no file. */
    public static void cancelDownload() {
        // Sets the flag only; the worker stops before its next read, and finish deletes the
        // partial file.
        for (Download download : activeDownloads.values()) {
            download.canceled = true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VideoItem item = (VideoItem) intent.getSerializableExtra("video_details");
        addToQueue(item);
        // Stored even when addToQueue returned false, so a repeated request replaces the package
        // for that URL.
        applications.put(BASE_URL + item.getPath(), intent.getStringExtra("APPLICATION"));
        startNext();
        return START_NOT_STICKY;
    }

    /** Stopped, the service holds nothing: the waiting downloads go and the running one is cancelled. */
    @Override
    public void onDestroy() {
        downloadMap.clear();
        cancelDownload();
        super.onDestroy();
    }

    private void startNext() {
        if (!activeDownloads.isEmpty()) {
            return;
        }
        if (downloadMap.isEmpty()) {
            stopSelf();
            return;
        }
        Map.Entry<String, VideoItem> next = downloadMap.entrySet().iterator().next();
        // Removed so each package is used once; an item queued through addToQueue alone gets "".
        String application = applications.remove(next.getKey());
        Download download = new Download(next.getKey(), next.getValue(), application == null ? "" : application);
        activeDownloads.put(String.valueOf(next.getValue().getId()), download);
        new Thread(download, "DownloadService").start();
    }

    private void finish(Download download, boolean complete) {
        activeDownloads.remove(String.valueOf(download.item.getId()));
        downloadMap.remove(download.url);
        // A cancel arriving after the last byte still wins: the flag is read again here, so the
        // result is "Canceled" and the file goes.
        if (complete && !download.canceled) {
            send(download, "Complete", 100);
        } else {
            download.file.delete();
            send(download, "Canceled", 0);
        }
        startNext();
    }

    private void send(Download download, String status, int percent) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("v_id", download.item.getId());
        intent.putExtra("v_title", download.item.getTitle());
        intent.putExtra("status", status);
        intent.putExtra("download", percent);
        intent.putExtra("filesize", download.size);
        intent.putExtra("Application", download.application);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public class Download implements Runnable {
        final String url;
        final VideoItem item;
        final String application;
        final File file;
        volatile boolean canceled;
        volatile String size = "";

        Download(String url, VideoItem item, String application) {
            this.url = url;
            this.item = item;
            this.application = application;
            // getString runs on the outer service; the same title and id always give the same
            // file, which a new download overwrites.
            File directory = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            this.file = new File(directory, item.getTitle() + "_" + item.getId() + ".mp4");
        }

        @Override
        public void run() {
            boolean complete = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    // -1 when the server sends no length; then no percentages go out and size
                    // shows only the bytes so far.
                    long total = connection.getContentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        long done = 0;
                        int percent = -1;
                        for (int n; !canceled && (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            size = Formatter.formatFileSize(DownloadService.this, done)
                                    + (total > 0 ? "/" + Formatter.formatFileSize(DownloadService.this, total) : "");
                            // Broadcasts only when the whole percent changes: for 2,000,000 bytes
                            // the first 1024 give 102400 / 2000000 = 0, which differs from the
                            // start value -1, so 0 is sent, then nothing until 1%: at most 101
                            // updates.
                            if (total > 0 && done * 100 / total != percent) {
                                percent = (int) (done * 100 / total);
                                send(this, "Downloading", percent);
                            }
                        }
                    }
                    complete = !canceled;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                // an HTTP error or a broken transfer: the download ends as "Canceled"
            }
            final boolean ended = complete;
            // finish touches the maps and calls startNext, so it runs on the main thread, like the
            // queue calls from onStartCommand.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish(Download.this, ended);
                }
            });
        }
    }
}
