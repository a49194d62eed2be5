/*
 * Drives VideoDetailsActivity under Robolectric for one video at a time, each fetched through
 * ApiFactory's related-videos call so the item matches what the server returns. Setup fixes the
 * device id, grants storage and sets both ad ids on SplashActivity, so the ad paths run unless a
 * test clears them. Taps go through click, which idles the main looper so the next tap is not
 * dropped. Started intents and services are read from the shadows, and DownloadService is run by
 * hand with the intent the screen started. Results are then checked in the views, VideoDatabase
 * rows, downloaded files and toasts.
 */
package com.download.statusvideoforwhatsapp.videodetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.download.statusvideoforwhatsapp.PrivacyPolicyActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.api.ApiFactory;
import com.download.statusvideoforwhatsapp.category.MainActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;
import com.download.statusvideoforwhatsapp.database.VideoDatabase;
import com.download.statusvideoforwhatsapp.videodetails.model.RelatedVideoRequest;
import com.download.statusvideoforwhatsapp.videodetails.service.DownloadService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/** The video details screen against the API stand-in: play, related, report, rate, guide, download, share. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private Application app;
    private ConnectivityManager network;

    @Before
    public void setUp() {
        app = StandIn.host();
        // Gives the screen a fixed Secure.ANDROID_ID to read on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Storage is granted for every test; the permission test takes it back.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the ad ids the splash keeps from the stand-in's ids-list
        SplashActivity.bannerId = "stand-in-banner";
        SplashActivity.interstitialId = "stand-in-interstitial";
        // Kept so tests can switch the active network between Wi-Fi, none and the one saved
        // before.
        network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** A Funny video (ids 2, 5, ... 23) as the stand-in lists it. */
    private static VideoItem video(int id) throws Exception {
        // Video 2 is looked up in the related list for id 5 and every other id in the list for id
        // 2, so the id asked about is never the one looked for; execute runs the call
        // synchronously.
        for (VideoItem item : ApiFactory.createVideoApi().getRelatedVideos(new RelatedVideoRequest(id == 2 ? 5 : 2)).execute().body().getData()) {
            if (item.getId() == id) return item;
        }
        // Fails the test at once if the id is not in that list.
        throw new AssertionError("no video " + id);
    }

    private VideoDetailsActivity open(VideoItem item) {
        return details(item).get();
    }

    private ActivityController<VideoDetailsActivity> details(VideoItem item) {
        // Both open and the tests that need lifecycle control build through here, passing the item
        // under pass_video_data.
        return Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(app, VideoDetailsActivity.class).putExtra("pass_video_data", item)).setup().visible();
    }

    /** A tap; the looper then runs so the binding's debouncer takes the next tap. */
    private static void click(VideoDetailsActivity details, int id) {
        details.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next intent the source gives. */
    private static Intent next(Supplier<Intent> source) {
        Intent[] got = new Intent[1];
        // Keeps the first non-null result in got[0], so the source, which drains a queue, is not
        // asked again once it has answered.
        StandIn.until(() -> got[0] != null || (got[0] = source.get()) != null);
        return got[0];
    }

    private Intent startedService() {
        return next(shadowOf(app)::getNextStartedService);
    }

    private static void runService(Intent service) {
        // Creates the service and delivers one start command with startId 1, since Robolectric
        // only records startService and does not run the service.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
    }

    private static File downloaded(VideoItem item) {
        // Same naming the app's downloads use: title_id.mp4 under Video Status.
        return new File(Environment.getExternalStorageDirectory(), "Video Status/" + item.getTitle() + "_" + item.getId() + ".mp4");
    }

    private Uri contentUri(VideoItem item) {
        // The content URI for the downloaded file under the app's authority string, the form the
        // share intents carry.
        return FileProvider.getUriForFile(app, app.getString(R.string.authority), downloaded(item));
    }

    private int rows(boolean history) {
        VideoDatabase database = new VideoDatabase(app);
        // Counts rows through a fresh VideoDatabase over the same app, history or downloads as
        // asked.
        return (history ? database.getHistory() : database.getDownloads()).getCount();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static boolean shows(View view, String text) {
        // Idles first so a message just posted is in the view tree before the text search.
        shadowOf(Looper.getMainLooper()).idle();
        return !StandIn.texts(view, text).isEmpty();
    }

    /** Opens the overflow's bottom sheet, taps its row and returns the dialog showing then. */
    private static Dialog overflow(VideoDetailsActivity details, int row) {
        click(details, R.id.aDetails_flOverFlowMenu);
        // The overflow is a Material bottom sheet whose rows sit two ViewGroups below
        // design_bottom_sheet; row 0 is report and row 1 is the privacy policy.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        ((ViewGroup) ((ViewGroup) sheet.getChildAt(0)).getChildAt(0)).getChildAt(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static int views(int id) throws Exception {
        // The server keeps view counts as strings, and a fresh fetch shows the count it holds now.
        return Integer.parseInt(video(id).getView());
    }

    @Test
    public void playFromTheHomeListRecordsTheViewAndOneHistoryRowAndBackReturnsTheCount() throws Exception {
        // on mobile data the player asks first; on Wi-Fi the start tap plays
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Starts from the Home list so that MainActivity's handling of the back result is covered
        // too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
        // Home row 1 is video 23, titled Goat Interrupts Cricket Match.
        StandIn.until(() -> home.findViewHolderForAdapterPosition(1) != null);
        int before = views(23);
        List<String> guide = new ArrayList<>();
        // The video is opened twice: the count rises once per play, but history keeps a single row
        // for it.
        for (int open = 1; open <= 2; open++) {
            home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iVideo_flItemClicked).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().visible().get();
            assertEquals("Goat Interrupts Cricket Match", ((TextView) details.findViewById(R.id.aDetails_txtVideoTitleDetails)).getText());
            ViewGroup decor = (ViewGroup) details.getWindow().getDecorView();
            // Guide overlays stack on the decor view; each top one is read and clicked away until
            // none is left, and the check at the end shows the second open adds none.
            for (View top; (top = decor.getChildAt(decor.getChildCount() - 1)) instanceof me.toptas.fancyshowcase.FancyShowCaseView; ) {
                guide.add(((TextView) ((ViewGroup) top).getChildAt(0)).getText().toString());
                top.performClick();
            }
            JZVideoPlayerStandard player = details.findViewById(R.id.videoplayer);
            assertEquals("http://media.example/public/uploads/videos/goat-interrupts-cricket-match.mp4", player.getCurrentUrl());
            player.startButton.performClick();
            // Fires the texture callback the player waits for by hand, at 320 by 180, since
            // nothing renders under Robolectric.
            JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
            // The first play expects one more than the starting count, and the second expects two
            // more.
            String count = (before + open) + " views";
            TextView views = details.findViewById(R.id.aDetails_txtCategoryAndViewCountDetails);
            StandIn.until(() -> count.contentEquals(views.getText()));
            assertEquals(before + open, views(23));
            assertEquals(1, rows(true));
            details.onBackPressed();
            // Back returns result code 2 with the new count, as a string, under VIDEOPOS.
            assertEquals(2, shadowOf(details).getResultCode());
            assertEquals(String.valueOf(before + open), shadowOf(details).getResultIntent().getStringExtra("VIDEOPOS"));
            // Feeds that result to MainActivity, which must update the count line of row 1.
            shadowOf(main).receiveResult(intent, 2, shadowOf(details).getResultIntent());
        }
        assertEquals(Arrays.asList("Download Video", "Set WhatsApp Status", "Share Social Media"), guide);
        // After both plays the Home row reads Funny • before+2 views.
        StandIn.until(() -> ("Funny • " + (before + 2) + " views").contentEquals(((TextView) home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iVideo_txtCategoryAndViewCount)).getText()));
    }

    @Test
    public void offlineRelatedShowsRetryWhichReloadsAndATapOpensThatVideo() throws Exception {
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the related list fails to load and offers retry.
        shadowOf(network).setActiveNetworkInfo(null);
        VideoItem item = video(5);
        // The screen also opens from a noti_video_data extra, and the view count line comes from
        // the item itself.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(app, VideoDetailsActivity.class).putExtra("noti_video_data", item)).setup().visible().get();
        assertEquals(item.getView() + " views", ((TextView) details.findViewById(R.id.aDetails_txtCategoryAndViewCountDetails)).getText().toString());
        View retry = details.findViewById(R.id.btnErrorRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        click(details, R.id.btnErrorRetry);
        RecyclerView related = details.findViewById(R.id.aDetails_rvRelatedList);
        StandIn.until(() -> related.getChildCount() > 0);
        // Video 5 has 7 related videos once the retry has loaded them.
        assertEquals(7, related.getAdapter().getItemCount());
        StandIn.idle(1000);
        assertEquals("every related row is laid out in the page's scroll", 7, related.getChildCount());
        assertEquals(View.GONE, retry.getVisibility());
        View row = related.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The tap is sent as a down and an up 50 ms apart, 5 px inside the first row, so the list
        // sees a real touch gesture.
        related.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        related.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        VideoItem opened = (VideoItem) shadowOf(details).getNextStartedActivity().getSerializableExtra("pass_video_data");
        assertEquals(((TextView) row.findViewById(R.id.iVideo_txtVideoTitle)).getText(), opened.getTitle());
        // Opening a related video starts a new details screen and finishes this one.
        assertTrue(details.isFinishing());
    }

    @Test
    public void reportRefusesAMissingTypeOrMessageThenSendsIt_andPrivacyPolicyOpens() throws Exception {
        VideoDetailsActivity details = open(video(8));
        // Overflow row 0 opens the report dialog with its three types.
        MaterialDialog report = (MaterialDialog) overflow(details, 0);
        RadioGroup types = report.getCustomView().findViewById(R.id.radioGroupReport);
        EditText message = report.getCustomView().findViewById(R.id.edtMessageReport);
        String[] names = app.getResources().getStringArray(R.array.report);
        assertEquals(3, types.getChildCount());
        assertEquals(names[2], ((TextView) types.getChildAt(2)).getText());
        View ok = report.getActionButton(DialogAction.POSITIVE);
        ok.performClick();
        // OK with no type chosen shows the select_report_type message.
        assertTrue(shows(details.getWindow().getDecorView(), app.getString(R.string.select_report_type)));
        types.getChildAt(2).performClick();
        ok.performClick();
        // With a type but no message, the message field carries field_require and the dialog stays
        // open.
        assertEquals(app.getString(R.string.field_require), message.getError());
        assertTrue(report.isShowing());
        message.setText("Not a status video");
        ok.performClick();
        assertFalse(report.isShowing());
        // Sending closes the dialog, and the thank-you toast comes after the request returns.
        StandIn.until(() -> "Thank you, your report is received".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1 opens the privacy policy screen.
        overflow(details, 1);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsShowsOnTheTenthOpenOnlyAndNotAgainOnceRated() throws Exception {
        VideoItem item = video(11);
        for (int open = 1; open <= 30; open++) {
            // Reset so getLatestDialog reads only the dialog of this open.
            ShadowDialog.reset();
            VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(app, VideoDetailsActivity.class).putExtra("pass_video_data", item)).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Opens are counted across screens: the rate dialog shows on open 10, again on open 20
            // after the negative answer, and never after open 20 once rated.
            assertEquals("open " + open, open == 10 || open == 20, dialog instanceof MaterialDialog && dialog.isShowing());
            // Open 10 answers with the negative button and open 20 with the positive one; either
            // closes the dialog.
            if (open == 10 || open == 20) {
                ((MaterialDialog) dialog).getActionButton(open == 10 ? DialogAction.NEGATIVE : DialogAction.POSITIVE).performClick();
                assertFalse(dialog.isShowing());
            }
            if (open == 20) {
                // Rating opens the market page for this app's package.
                assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(details).getNextStartedActivity().getData());
            }
        }
    }

    @Test
    public void downloadShowsProgressThenCompleteWithOneRowAndTheIconOpensTheFile() throws Exception {
        VideoItem item = video(14);
        ActivityController<VideoDetailsActivity> controller = details(item);
        VideoDetailsActivity details = controller.get();
        click(details, R.id.aDetails_ivDownloadVideoDetails);
        runService(startedService()); // after the interstitial's load failed quietly
        View progress = details.findViewById(R.id.aDetails_llProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Progress hides once the service reports completion.
        StandIn.until(() -> progress.getVisibility() == View.GONE);
        String size = android.text.format.Formatter.formatFileSize(app, new File("stubs/server/media/clip.mp4").length());
        assertEquals(100, ((NumberProgressBar) details.findViewById(R.id.progressBarDownloadNumber)).getProgress());
        // The text reads downloaded over total, both formatted by formatFileSize, and the two
        // match at the end with the bar at 100.
        assertEquals("Downloading " + size + "/" + size, ((TextView) details.findViewById(R.id.aDetails_txtDownloadingTextDetails)).getText().toString());
        // The file on storage has the source's exact byte length, and one download row is
        // recorded.
        assertEquals(new File("stubs/server/media/clip.mp4").length(), downloaded(item).length());
        assertEquals(1, rows(false));
        ImageView icon = details.findViewById(R.id.aDetails_ivDownloadVideoDetails);
        assertEquals(R.drawable.ic_download_complete, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Once downloaded, the icon opens the file with ACTION_VIEW on its content URI instead of
        // downloading again.
        click(details, R.id.aDetails_ivDownloadVideoDetails);
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(contentUri(item), view.getData());
        // gone, the screen no longer takes the download's broadcasts
        controller.pause().stop().destroy();
        // Reads LocalBroadcastManager's private receiver map, where destroy must have removed
        // progressReceiver.
        Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mReceivers");
        assertFalse(receivers.containsKey(ReflectionHelpers.getField(details, "progressReceiver")));
    }

    @Test
    public void aPushOpeningAnotherVideoDoesNotTakeTheDownloadedFileOfTheFirst() throws Exception {
        VideoItem first = video(14);
        downloaded(first).getParentFile().mkdirs();
        // A file already present for the first video makes the screen show it as downloaded on
        // open.
        Files.write(downloaded(first).toPath(), new byte[]{1, 2, 3});
        ActivityController<VideoDetailsActivity> controller = details(first);
        ImageView icon = controller.get().findViewById(R.id.aDetails_ivDownloadVideoDetails);
        assertEquals(R.drawable.ic_download_complete, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A new intent for video 17 on the living screen must check that video's own file, so the
        // plain download icon comes back.
        controller.pause().newIntent(new Intent(app, VideoDetailsActivity.class).putExtra("noti_video_data", video(17))).resume();
        assertEquals(R.drawable.ic_download_1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadAsksForStorageAndARefusalStartsNothing() throws Exception {
        // Takes back the storage grant that setUp gave.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoDetailsActivity details = open(video(17));
        click(details, R.id.aDetails_ivDownloadVideoDetails);
        ShadowActivity.PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A denial shows enable_permission and starts no service; a later grant on the same
        // request code starts DownloadService.
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shows(details.getWindow().getDecorView(), app.getString(R.string.enable_permission)));
        assertNull(shadowOf(app).getNextStartedService());
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aSecondDownloadWhileOneRunsSaysWaitAndCancelStopsTheFirst() throws Exception {
        SplashActivity.interstitialId = ""; // no interstitial: the download starts on the tap
        VideoItem item = video(20);
        VideoDetailsActivity first = open(item);
        // A second screen, for another video, tries to download while the first one runs.
        VideoDetailsActivity second = open(video(23));
        click(first, R.id.aDetails_ivDownloadVideoDetails);
        // started without running the main looper, so the short download cannot end before the second tap
        Intent service = shadowOf(app).getNextStartedService();
        // The created service's onStartCommand is called directly with the intent the first screen
        // started.
        Robolectric.buildService(DownloadService.class, service).create().get().onStartCommand(service, 0, 1);
        second.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        // The second tap is refused with wait_video_download and starts no service.
        assertEquals(app.getString(R.string.wait_video_download), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        // the binding's debouncer holds taps until the looper runs, which would let the download end
        first.onViewClicked(first.findViewById(R.id.aDetails_ivCancelDownload));
        // Cancel stops the service, and afterwards neither the partial file nor a download row is
        // left.
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        View progress = first.findViewById(R.id.aDetails_llProgress);
        StandIn.until(() -> progress.getVisibility() == View.GONE);
        assertFalse(downloaded(item).exists());
        assertEquals(0, rows(false));
    }

    @Test
    public void whatsappBeforeDownloadDownloadsThenSendsTheFile() throws Exception {
        install("com.whatsapp");
        install("com.facebook.orca");
        VideoItem item = video(2);
        VideoDetailsActivity details = open(item);
        click(details, R.id.imgShareAction);
        // Before any download, the plain share only toasts download_app_first.
        assertEquals(app.getString(R.string.download_app_first), ShadowToast.getTextOfLatestToast());
        click(details, R.id.aDetails_ivShareWhatsapp);
        Intent service = startedService();
        // The WhatsApp button starts a download carrying the target package under APPLICATION, and
        // after it ends the screen sends the file's content URI to that package.
        assertEquals("com.whatsapp", service.getStringExtra("APPLICATION"));
        runService(service);
        Intent sent = next(shadowOf(details)::getNextStartedActivity);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(contentUri(item), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // With the file on disk, imgMessengerAction sends straight to com.facebook.orca with the
        // same URI.
        click(details, R.id.imgMessengerAction);
        sent = next(shadowOf(details)::getNextStartedActivity);
        assertEquals("com.facebook.orca", sent.getPackage());
        assertEquals(contentUri(item), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        click(details, R.id.imgShareAction);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The plain share wraps the same stream inside a chooser.
        assertEquals(contentUri(item), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledSaysInstallItFirst() throws Exception {
        VideoDetailsActivity details = open(video(5));
        // With no packages installed, each app button toasts install_app_first.
        for (int id : new int[]{R.id.aDetails_ivShareWhatsapp, R.id.imgFacebookAction, R.id.imgMessengerAction, R.id.imgInstragramAction, R.id.imgHikeAction}) {
            ShadowToast.reset();
            click(details, id);
            assertEquals(app.getString(R.string.install_app_first), ShadowToast.getTextOfLatestToast());
        }
        // Nothing is started: no activity and no download service.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
