/*
 * Tests the status saver: files are written into WhatsApp/Media/.Statuses under external storage,
 * StatusFragment is hosted in a plain BaseActivity, and its image and video tabs are checked for
 * the files they list. Row buttons and DisplayActivity, the full-screen viewer opened from a tile,
 * are then driven to save copies into the Video Status folder, share through a chooser or a
 * com.whatsapp intent, and refresh. Each file holds its own name as content, so a saved copy can
 * be matched byte for byte against its source.
 */
package com.download.statusvideoforwhatsapp.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The status tabs read WhatsApp's statuses folder; rows and the viewer open, save and send. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    private static File put(String name) throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        File file = new File(statuses, name);
        // Writing the name as the content lets a copy's bytes show which status it came from.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private static void idle() {
        // Every wait in this class goes through here, so the idle span is set in one place.
        StandIn.idle(500);
    }

    /** The status screen hosted as the main screen does, in a BaseActivity. */
    private static BaseActivity host() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment synchronously into the content frame, so its views exist
        // before idle lets the folder scan finish.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StatusFragment()).commitNow();
        idle();
        return activity;
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions; row 0 is the first tile on
     * screen.
     */
    private static void click(BaseActivity activity, int list, int row, int button) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).findViewById(button).performClick();
    }

    /** A tab's error view, beside its pull-to-refresh layout. */
    private static ErrorView error(BaseActivity activity, int refreshLayout) {
        // Found from the refresh layout's parent rather than by id on the activity, because both
        // tabs hold a view with id error_view.
        return ((View) activity.findViewById(refreshLayout).getParent()).findViewById(R.id.error_view);
    }

    /** The viewer's buttons drop a click that comes before the main thread re-enables them. */
    private static void press(DisplayActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(BaseActivity activity, int list) {
        // Counts adapter items, so rows that are not laid out still count.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private static DisplayActivity open(BaseActivity activity, int list) {
        click(activity, list, 0, R.id.iStatus_ivLogo);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is handed to a new DisplayActivity, since Robolectric only records
        // the start and does not launch the screen.
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    /** The picture a status tile or the viewer shows until, or unless, the file loads. */
    private static Drawable.ConstantState placeholder() {
        // Drawables from the same resource share a ConstantState, so a tile that has loaded a real
        // image compares unequal to this one.
        return RuntimeEnvironment.getApplication().getDrawable(R.drawable.status_placeholder).getConstantState();
    }

    private static ImageView tile(BaseActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.tImage_rvImagesList)).getChildAt(0).findViewById(R.id.iStatus_ivLogo);
    }

    @Test
    public void imagesTabListsTheStatusImages() throws Exception {
        put("a.jpg");
        put("b.png");
        put("c.mp4");
        put(".nomedia");
        BaseActivity activity = host();
        // Of a.jpg, b.png, c.mp4 and .nomedia, only the two images are listed and the error view
        // stays hidden.
        assertEquals(2, rows(activity, R.id.tImage_rvImagesList));
        assertEquals(View.GONE, error(activity, R.id.tImage_srlImageView).getVisibility());
    }

    @Test
    public void videosTabListsTheStatusVideos() throws Exception {
        put("a.jpg");
        put("c.mp4");
        put("d.mp4");
        BaseActivity activity = host();
        // Only the two mp4 files; the jpg stays on the image tab.
        assertEquals(2, rows(activity, R.id.tVideo_rvVideosList));
    }

    @Test
    public void openShowsTheImageOrPlaysTheVideo() throws Exception {
        // A real PNG is copied over a.png so the image can decode; the placeholder checks below
        // need an actual picture.
        Files.copy(Paths.get("stubs/server/media/thumb.png"), put("a.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        File video = put("c.mp4");
        BaseActivity activity = host();
        // The tile has swapped its placeholder for the decoded image.
        assertNotEquals(placeholder(), tile(activity).getDrawable().getConstantState());
        DisplayActivity shown = open(activity, R.id.tImage_rvImagesList);
        // Idles again for the viewer's own image load.
        idle();
        assertNotEquals(placeholder(), shown.mAGalleryIvThumbnail.getDrawable().getConstantState());
        assertEquals(View.VISIBLE, shown.mAGalleryIvThumbnail.getVisibility());
        assertEquals(View.GONE, shown.mAGalleryVvThumbnailVideo.getVisibility());
        DisplayActivity played = open(activity, R.id.tVideo_rvVideosList);
        VideoView view = played.mAGalleryVvThumbnailVideo;
        // The viewer plays the status file by its absolute path and has started it, with the image
        // view hidden.
        assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        assertEquals(View.GONE, played.mAGalleryIvThumbnail.getVisibility());
        press(played, R.id.aGallery_ivBack);
        assertTrue(played.isFinishing());
    }

    @Test
    public void saveCopiesIntoTheAppFolderAndSaysSo() throws Exception {
        put("a.jpg");
        put("c.mp4");
        BaseActivity activity = host();
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Status");
        click(activity, R.id.tImage_rvImagesList, 0, R.id.iStatus_ivSave);
        // The tile's save writes a byte-identical copy under the same name.
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(new File(folder, "a.jpg").toPath()));
        DisplayActivity played = open(activity, R.id.tVideo_rvVideosList);
        press(played, R.id.aGallery_ivSave);
        assertArrayEquals("c.mp4".getBytes(), Files.readAllBytes(new File(folder, "c.mp4").toPath()));
        // After the viewer's save, the toast names the folder's absolute path.
        assertEquals("Saved to " + folder.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndWhatsAppSendTheFile() throws Exception {
        PackageInfo whatsAppPackage = new PackageInfo();
        whatsAppPackage.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsAppPackage);
        put("a.jpg");
        put("c.mp4");
        BaseActivity activity = host();
        click(activity, R.id.tImage_rvImagesList, 0, R.id.iStatus_ivShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sent.getType());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/a.jpg"));
        click(activity, R.id.tVideo_rvVideosList, 0, R.id.iStatus_ivWhatsapp);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("video/*", whatsApp.getType());
        DisplayActivity shown = open(activity, R.id.tImage_rvImagesList);
        press(shown, R.id.aGallery_ivWhatsapp);
        assertEquals("com.whatsapp", shadowOf(shown).getNextStartedActivity().getPackage());
        press(shown, R.id.aGallery_ivSend);
        // The viewer's send button goes through a chooser, while its WhatsApp button targets the
        // package.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(shown).getNextStartedActivity().getAction());
    }

    @Test
    public void missingOrEmptyFolderSaysSoAndRefreshPicksUpNewFiles() throws Exception {
        BaseActivity activity = host();
        ErrorView error = error(activity, R.id.tImage_srlImageView);
        // With no statuses folder at all, both tabs show the error view with the No status found
        // text.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No status found", ((TextView) error.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, error(activity, R.id.tVideo_srlVideoView).getVisibility());
        put(".nomedia");
        put("c.mp4");
        refresh(activity, R.id.tImage_srlImageView);
        // A .nomedia marker and a video leave the image tab empty, so its error stays.
        assertEquals(View.VISIBLE, error.getVisibility());
        put("a.jpg");
        refresh(activity, R.id.tImage_srlImageView);
        // Once a.jpg exists, the refresh lists it and hides the error.
        assertEquals(1, rows(activity, R.id.tImage_rvImagesList));
        assertEquals(View.GONE, error.getVisibility());
        refresh(activity, R.id.tVideo_srlVideoView);
        // The video tab refreshes on its own and only then picks up c.mp4.
        assertEquals(1, rows(activity, R.id.tVideo_rvVideosList));
    }

    private static void refresh(BaseActivity activity, int id) throws Exception {
        // Calls the refresh listener, read from SwipeRefreshLayout's private mListener, instead of
        // simulating a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(id), "mListener").onRefresh();
        idle();
    }

    @Test
    public void whatsAppNotInstalledShowsTheCodesMessage() throws Exception {
        put("a.jpg");
        put("c.mp4");
        BaseActivity activity = host();
        // With no com.whatsapp package installed, the WhatsApp buttons of both tabs toast and
        // start no intent.
        click(activity, R.id.tImage_rvImagesList, 0, R.id.iStatus_ivWhatsapp);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tVideo_rvVideosList, 0, R.id.iStatus_ivWhatsapp);
        assertEquals("Install the app first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        DisplayActivity shown = open(activity, R.id.tImage_rvImagesList);
        // Reset so the assertion below reads the viewer's toast and not one left over from the
        // tabs.
        ShadowToast.reset();
        press(shown, R.id.aGallery_ivWhatsapp);
        assertEquals("Install the app first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shown).getNextStartedActivity());
    }
}
