/*
 * Exercises the downloads and watch-history screens against rows written straight into
 * VideoDatabase and against video files under external storage's Video Status folder. Rows are
 * inserted a few milliseconds apart so their order on screen is known, and each screen is built
 * through list, which idles the main looper so the adapter has bound. The tests then click share,
 * open, delete and remove controls in the rows and read the results back from started intents, the
 * database, the files on disk and the error view.
 */
package com.download.statusvideoforwhatsapp.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;
import com.download.statusvideoforwhatsapp.database.VideoDatabase;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The downloads and watch-history screens list the table rows, act on them and say when empty. */
@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {

    private Application app;
    private VideoDatabase db;

    @Before
    public void setUp() {
        app = StandIn.host();
        // A fresh VideoDatabase over the prepared app; the rows it writes are the ones the screens
        // later list.
        db = new VideoDatabase(app);
    }

    /** A video as the details screen stores it, id 1 "Rainy Day Love Song", else "Cat Falls Off Sofa". */
    private static VideoItem video(int id) {
        VideoItem item = new VideoItem();
        item.setId(id);
        item.setTitle(id == 1 ? "Rainy Day Love Song" : "Cat Falls Off Sofa");
        item.setCategoryName("Love");
        item.setLanguageName("English");
        item.setLanguageId(1);
        item.setThumbnail("/uploads/thumbs/rainy-day-love-song.png");
        return item;
    }

    /** Rows at different times: the screens list the newest first. */
    private void insert(boolean download, int... ids) throws InterruptedException {
        for (int id : ids) {
            // Sleeps 2 ms before each insert so no two rows share a time; inserting ids 3, 2, 1
            // therefore lists 1 first, then 2, then 3.
            Thread.sleep(2);
            if (download) db.insertDownload(video(id)); else db.insertHistory(video(id));
        }
    }

    private static File file(VideoItem item) {
        // Same path the tests expect a download at: title, underscore, id, .mp4, so video 1 is
        // Video Status/Rainy Day Love Song_1.mp4.
        return new File(Environment.getExternalStorageDirectory(), "Video Status/" + item.getTitle() + "_" + item.getId() + ".mp4");
    }

    private static <T extends BaseActivity> RecyclerView list(Class<T> screen) {
        RecyclerView list = Robolectric.buildActivity(screen).setup().visible().get().findViewById(R.id.aVideoList_rvVideoList);
        // Runs queued main-thread work so the adapter has loaded and bound its rows before a test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Throws if that position has no bound holder, which fails the test at once instead of
        // returning null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.iVideo_txtVideoTitle)).getText().toString();
    }

    private static String errorText(RecyclerView list) {
        // Searched for under the list's grandparent; the method returns null while the error view
        // is hidden.
        View error = ((View) list.getParent().getParent()).findViewById(R.id.error_view);
        // The second child of the error view holds its message text.
        return error.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) error).getChildAt(1)).getText().toString() : null;
    }

    private static int openedVideoId() {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen receives the tapped video as a Serializable under pass_video_data,
        // and only its id is compared.
        return ((VideoItem) opened.getSerializableExtra("pass_video_data")).getId();
    }

    @Test
    public void downloadsShareOpenAndDeleteWithConfirm() throws Exception {
        for (int id = 1; id <= 2; id++) {
            file(video(id)).getParentFile().mkdirs();
            // Only videos 1 and 2 get files; video 3 has a row but no file, which the share case
            // below relies on.
            Files.write(file(video(id)).toPath(), new byte[]{1, 2, 3});
        }
        insert(true, 3, 2, 1);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Gives the WhatsApp share button an installed com.whatsapp package to target.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        RecyclerView list = list(DownloadActivity.class);
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 0 is a banner holder, so video rows start at position 1, newest first, and
        // video 3 ends up at position 4.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof DownloadAdapter.BannerAdHolder);
        assertEquals("Rainy Day Love Song", title(list, 1));

        row(list, 2, R.id.iVideo_ivShareWhatsappListItem).performClick();
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        // The share carries a content URI from the app's .fileprovider authority for video 2's
        // file.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file(video(2))), shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // video 3's file is gone: its share sends nothing, not the file shared before
        row(list, 4, R.id.iVideo_ivShareWhatsappListItem).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        row(list, 2, R.id.iVideo_flVideoThumbImgHolder).performClick();
        assertEquals(2, openedVideoId());

        row(list, 1, R.id.iVideo_ivDeleteVideo).performClick();
        // Delete asks first; only the dialog's positive button removes the file and the row, and
        // idling lets the list update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file(video(1)).exists());
        // Video 2's file stays: the delete touches only the chosen row's file.
        assertTrue(file(video(2)).exists());
        assertFalse(db.isInDownloads("1", "Love", "Rainy Day Love Song"));
        // One item fewer, and video 2 moves up to position 1.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Cat Falls Off Sofa", title(list, 1));
    }

    @Test
    public void watchHistoryRemoveAndOpen() throws Exception {
        // Inserting 2 then 1 lists video 1 at position 1 and video 2 at position 2.
        insert(false, 2, 1);
        RecyclerView list = list(WatchHistoryActivity.class);
        assertEquals("Cat Falls Off Sofa", title(list, 2));
        row(list, 2, R.id.iVideo_flVideoThumbImgHolder).performClick();
        assertEquals(2, openedVideoId());
        // In history rows the language label is the remove control, and a tap drops the row with
        // no confirm dialog.
        row(list, 1, R.id.iVideo_txtLanguageTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(db.isInHistory("1", "Love", "Rainy Day Love Song"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cat Falls Off Sofa", title(list, 1));
    }

    @Test
    public void deletingADownloadWhoseFileIsGoneRemovesTheRow() {
        // The row exists but no file was written, so the delete must still clear the row and, with
        // the table then empty, show the no-downloads message.
        db.insertDownload(video(1));
        RecyclerView list = list(DownloadActivity.class);
        row(list, 1, R.id.iVideo_ivDeleteVideo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(db.isInDownloads("1", "Love", "Rainy Day Love Song"));
        assertEquals(app.getString(R.string.no_download_found), errorText(list));
    }

    @Test
    public void emptyTablesSayNothingFound() {
        // Each screen is built on its empty table and must show its own empty message.
        assertEquals(app.getString(R.string.no_download_found), errorText(list(DownloadActivity.class)));
        assertEquals(app.getString(R.string.no_watch_history_found), errorText(list(WatchHistoryActivity.class)));
    }
}
