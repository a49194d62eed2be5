/*
 * Runs DownloadService under Robolectric with a VideoItem in its start Intent, then checks what it
 * broadcasts, what file it leaves and its static download map. A receiver registered before each
 * test records every broadcast as one line of text. Each test waits on StandIn for an exact line
 * before it asserts.
 */
package com.download.statusvideoforwhatsapp.videodetails.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloads from the API stand-in, as VideoDetailsActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * The receiver fills this in arrival order. A failed download of item 4 adds "4 Canceled 0".
     */
    private final List<String> events = new ArrayList<>(); // "<id> <status> <percent>"

    @Before
    public void listen() {
        // Called only for its side effect, before any download starts; the returned port is
        // ignored.
        StandIn.SERVER.port();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing v_id reads as 0 and a missing download percent as -1, so a broadcast
                // without those extras still gives a line the test can match.
                events.add(intent.getIntExtra("v_id", 0) + " " + intent.getStringExtra("status") + " " + intent.getIntExtra("download", -1));
            }
        }, new IntentFilter("message_progress"));
    }

    private static VideoItem item(int id, String path) {
        VideoItem item = new VideoItem();
        item.setId(id);
        item.setTitle("Clip");
        item.setPath(path);
        return item;
    }

    private static File file(int id) {
        return new File(Environment.getExternalStorageDirectory(), "Video Status/Clip_" + id + ".mp4");
    }

    private static void start(VideoItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        intent.putExtra("video_details", item);
        intent.putExtra("APPLICATION", "");
        // Creates the service and runs one start command with no flags and start id 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    private void idleUntil(String event) {
        StandIn.until(() -> events.contains(event));
    }

    @Test
    public void failedDownloadSaysCanceledAndLeavesNoFile() throws Exception {
        start(item(4, "/uploads/videos/missing.mp4"));
        idleUntil("4 Canceled 0");
        // For id 4 and title Clip, file(4) resolves to Video Status/Clip_4.mp4 under external
        // storage.
        assertFalse(file(4).exists());
        assertTrue(DownloadService.getDownloadMap().isEmpty());
    }
}
