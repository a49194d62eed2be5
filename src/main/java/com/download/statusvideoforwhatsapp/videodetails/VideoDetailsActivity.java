/*
 * Shows one video item: it plays the video, follows a background download of it and shares the
 * downloaded file with other apps. The item arrives as a serialized extra. onCreate builds the
 * screen and fetches related videos. onResume scans the save directory to decide whether the file
 * already exists, and so whether the player plays the local file or streams the remote path.
 * DownloadService runs the download and reports back through local "message_progress" broadcasts,
 * which progressReceiver matches against the current item by title and id. Download and share taps
 * go through a storage-permission check and, when an interstitial id is set, an ad whose dismissal
 * or error continues the action.
 */
package com.download.statusvideoforwhatsapp.videodetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.PrivacyPolicyActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.api.SaveViewLikeRequest;
import com.download.statusvideoforwhatsapp.database.VideoDatabase;
import com.download.statusvideoforwhatsapp.category.MainActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.search.adapter.SearchVideoAdapter;
import com.download.statusvideoforwhatsapp.utils.RecyclerItemClickListener;
import com.download.statusvideoforwhatsapp.videodetails.model.RelatedVideoRequest;
import com.download.statusvideoforwhatsapp.videodetails.model.ReportRequest;
import com.download.statusvideoforwhatsapp.videodetails.service.DownloadService;
import com.download.statusvideoforwhatsapp.widget.BaseResponse;
import com.download.statusvideoforwhatsapp.widget.VideoMediaInterface;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiService, firebaseAnalytics, showToast, showSnackbar, loadImage, isBlank and openActivity are
 * not declared here, so they come from BaseActivity. Every local-file lookup rebuilds the same
 * name, title + "_" + id + ".mp4" inside saveDirectory. For example, title "Sunset" with id 42
 * gives "Sunset_42.mp4". A change to this pattern in one place breaks matching in the receiver,
 * startDownload, onResume and the share paths.
 */
public class VideoDetailsActivity extends BaseActivity {
    /**
     * Registered with the accelerometer in onResume and removed in onPause, so it only drives the
     * player's automatic fullscreen while the screen is in front.
     */
    JZVideoPlayer.JZAutoFullscreenListener orientationListener;
    SensorManager sensorManager;
    @BindView(R.id.btnErrorRetry)
    Button mBtnErrorRetry;
    @BindView(R.id.aDetails_ivDownloadVideoDetails)
    ImageView mADetailsIvDownloadVideoDetails;
    @BindView(R.id.aDetails_ivShareWhatsapp)
    ImageView mADetailsIvShareWhatsapp;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.aDetails_llMenuView)
    LinearLayout mADetailsLlMenuView;
    @BindView(R.id.aDetails_rvRelatedList)
    RecyclerView mADetailsRvRelatedList;
    @BindView(R.id.progressBarRelated)
    ProgressBar mProgressBarRelated;
    @BindView(R.id.layoutShare)
    LinearLayout mLayoutShare;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aDetails_llMainView)
    RelativeLayout mADetailsLlMainView;

    @BindView(R.id.aDetails_txtVideoTitleDetails)
    TextView mADetailsTxtVideoTitleDetails;
    @BindView(R.id.aDetails_txtCategoryAndViewCountDetails)
    TextView mADetailsTxtCategoryAndViewCountDetails;
    @BindView(R.id.aDetails_txtDownloadingTextDetails)
    TextView mADetailsTxtDownloadingTextDetails;
    @BindView(R.id.progressBarDownloadNumber)
    NumberProgressBar mProgressBarDownloadNumber;
    @BindView(R.id.aDetails_llDownloadView)
    LinearLayout mADetailsLlDownloadView;
    @BindView(R.id.aDetails_llProgress)
    LinearLayout mADetailsLlProgress;

    @BindView(R.id.aDetails_llScrollContainer)
    LinearLayout mADetailsLlScrollContainer;
    @BindView(R.id.aDetails_scrollContainer)
    ScrollView mADetailsScrollContainer;
    Typeface typeface;
    VideoDatabase videoDatabase;
    /**
     * Set only when the receiver sees a Complete status; the share and open paths read videoFile
     * instead.
     */
    File downloadedFile;
    /**
     * Expected local file for videoItem. startDownload sets it before the service starts, onResume
     * sets it when the directory holds the expected name, and onNewIntent clears it. A cancel
     * replaces it with a File whose name is empty, which shareToApp treats like no file.
     */
    private File videoFile;
    /**
     * Folder named after app_name at the root of external storage; the receiver and onCreate build
     * the same path.
     */
    File saveDirectory;
    /**
     * One intent reused for every startService and for the stopService call on cancel, so its
     * extras are overwritten on each start.
     */
    Intent downloadIntent;
    /**
     * Starts at 1. The Complete branch adds 1 and shares only when the value reaches 2, then sets
     * it back to 1, so each completed share-download goes 1 to 2, shares, and returns to 1.
     */
    int shareAttempts = 1;
    /**
     * Package chosen by the last share icon. onRequestPermissionsResult hands it to startDownload
     * once storage permission is granted, and it stays null until a share icon is tapped.
     */
    String pendingPackage;
    /**
     * True when the current item's file is known to exist; it decides whether the download icon
     * starts a download or opens the file.
     */
    boolean downloaded;
    private InterstitialAd interstitialAd2;
    /**
     * Bare file names, not paths, from saveDirectory. onResume rebuilds the list and each
     * completed download appends to it.
     */
    private List<String> downloadedFileNames;
    /**
     * Activity-private preferences from getPreferences, holding "counter", "rateus" and "guide".
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private int launchCounter;
    /**
     * Listens for DownloadService progress. It acts only on broadcasts whose title and id both
     * match videoItem, so progress for another video leaves this screen unchanged.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // An absent "v_id" reads as the default 0, so such a broadcast can't be matched to any
            // item and is dropped.
            if (intent.getIntExtra("v_id", 0) == 0) {
                return;
            }

            if (intent.getStringExtra("v_title") == null) {
                return;
            }

            if (videoItem == null) {
                return;
            }

            // Both title and id must match, because the file name is built from both and two items
            // may share a title.
            if (videoItem != null && videoItem.getTitle().equals(intent.getStringExtra("v_title"))) {
                if (videoItem.getId() == intent.getIntExtra("v_id", 0)) {
                    // The receiver is registered only for this action, but the check is repeated
                    // before any view is touched.
                    if (intent.getAction() == null || !intent.getAction().equals("message_progress")) {
                        return;
                    }
                    // "status" selects among three states: "Complete", "Canceled", and any other
                    // value, which is treated as a progress update.
                    if (intent.getStringExtra("status").equals("Complete")) {
                        mADetailsLlProgress.setVisibility(View.GONE);
                        mADetailsLlDownloadView.setVisibility(View.VISIBLE);
                        mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_complete);
                        downloaded = true;
                        // Rebuilds the same folder as onCreate so the finished file's path can be
                        // formed from the broadcast's title and id.
                        saveDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + getResources().getString(R.string.app_name));
                        // From KitKat on, ordinary apps may not send ACTION_MEDIA_MOUNTED. Newer
                        // devices therefore pass the file itself to MediaScanner and send a
                        // scan-file broadcast, while older ones re-announce the folder as mounted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            downloadedFile = new File(saveDirectory, intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                            new MediaScanner(getApplicationContext(), downloadedFile);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name))));
                        } else {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name))));
                        }

                        // The name is added at once, so later lookups in this list find the new
                        // file without waiting for onResume's rescan.
                        if (downloadedFileNames != null) {
                            downloadedFileNames.add(intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                        } else {
                            downloadedFileNames = new ArrayList<String>();
                            downloadedFileNames.add(intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                        }

                        // Stores the item in the downloads table once. A blank category or title
                        // skips the insert, since isInDownloads is keyed on id, category and
                        // title.
                        if (videoItem != null && !isBlank(videoItem.getCategoryName()) && !isBlank(videoItem.getTitle())) {
                            if (!videoDatabase.isInDownloads(String.valueOf(videoItem.getId()), videoItem.getCategoryName(), videoItem.getTitle())) {
                                videoDatabase.insertDownload(videoItem);
                            }
                        }
                        // A non-blank "Application" extra names the app chosen before the download
                        // started. By now startDownload has set videoFile, so shareToApp finds the
                        // file and shares it; a blank value means a plain download.
                        if (!isBlank(intent.getStringExtra("Application"))) {
                            shareAttempts += 1;
                            if (shareAttempts == 2) {
                                shareAttempts = 1;
                                shareToApp(intent.getStringExtra("Application"));
                            }
                        }
                    } else if (intent.getStringExtra("status").equals("Canceled")) {
                        // An empty-named File marks "no usable file": shareToApp compares the name
                        // with "" and routes back to downloading.
                        videoFile = new File("", "");
                        mADetailsLlProgress.setVisibility(View.GONE);
                        mADetailsLlDownloadView.setVisibility(View.VISIBLE);
                        // Resets the bar so a later download starts its display from zero.
                        mProgressBarDownloadNumber.setProgress(0);
                    } else {
                        // Progress update: "download" is the value for the number bar and
                        // "filesize" is appended to the downloading label.
                        mADetailsLlProgress.setVisibility(View.VISIBLE);
                        mADetailsLlDownloadView.setVisibility(View.GONE);
                        mProgressBarDownloadNumber.setProgress(intent.getIntExtra("download", 0));
                        mADetailsTxtDownloadingTextDetails.setText(String.format("%s %s", getString(R.string.downloading), intent.getStringExtra("filesize")));
                    }
                }
            }
        }
    };
    /**
     * Mirrors the stored "rateus" flag; once true the rate dialog is never built again.
     */
    private boolean rateUsShown = false;
    /**
     * Never null after onCreate: it starts as an empty VideoItem and is replaced only by a
     * non-null extra.
     */
    VideoListResponse.VideoItem videoItem;
    /**
     * The same list instance is handed to relatedAdapter, so showRelatedVideos clears and refills
     * it rather than replacing it.
     */
    ArrayList<VideoListResponse.VideoItem> relatedVideos;
    SearchVideoAdapter relatedAdapter;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.background_dark));
        }
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_video_details);
        // The Audience Network SDK is initialized before the interstitial and banner objects below
        // are created.
        AudienceNetworkAds.initialize(this);
        ButterKnife.bind(this);

        downloadIntent = new Intent(this, DownloadService.class);
        videoDatabase = new VideoDatabase(this);
        // Used for the report dialog's radio buttons; createFromAsset throws if the asset is
        // missing.
        typeface = Typeface.createFromAsset(getAssets(), "quicksand.otf");
        firebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.video_details), null);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // interstitialAd2 exists exactly when interstitialId is non-empty, and every ad path tests
        // that same string first before touching it.
        if (!SplashActivity.interstitialId.equals("")) {
            interstitialAd2 = new InterstitialAd(VideoDetailsActivity.this, SplashActivity.interstitialId);
        }
        // preferences must be set before showGuide is called below, because showGuide reads from
        // it.
        preferences = getPreferences(MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Counts openings of this screen. For example, if 9 is stored, this opening makes it 10;
        // if the dialog was never rated, the counter is stored back as 0 and the dialog shows, so
        // it returns every tenth opening until RATE is pressed.
        rateUsShown = preferences.getBoolean("rateus", false);
        launchCounter = preferences.getInt("counter", 0);
        launchCounter += 1;
        preferencesEditor.putInt("counter", launchCounter);
        preferencesEditor.apply();

        if (!rateUsShown && launchCounter == 10) {
            preferencesEditor.putInt("counter", 0);
            launchCounter = 0;
            preferencesEditor.apply();

            // autoDismiss(false) keeps the dialog open on a button press, so each handler cancels
            // it itself.
            final MaterialDialog.Builder rateDialogBuilder = new MaterialDialog.Builder(VideoDetailsActivity.this)
                    .customView(R.layout.dialog_rateus, true)
                    .autoDismiss(false)
                    .positiveText("RATE")
                    .negativeText("LATER");
            final MaterialDialog dialog = rateDialogBuilder.build();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            // RATE stores "rateus" as true so the counter check above never shows the dialog
            // again, then opens the store page.
            rateDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    preferencesEditor.putBoolean("rateus", true);
                    preferencesEditor.apply();
                    dialog.cancel();
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags open the store in its own task without history, so Back returns
                    // here.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // If no app handles the market: scheme, the same page is opened as a web URL
                    // instead.
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });

            // LATER only dismisses; "rateus" stays false, so the dialog comes back after another
            // ten openings.
            rateDialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.cancel();
                }
            });
        }

        showGuide();
        // Starts empty; onResume fills it from the save directory before any click can read it.
        downloadedFileNames = new ArrayList<>();
        // The default item keeps the getters below from running on null when the intent carries
        // neither extra.
        videoItem = new VideoListResponse.VideoItem();

        // A "pass_video_data" extra wins over "noti_video_data" when both are present.
        if (getIntent().getSerializableExtra("pass_video_data") != null) {
            videoItem = (VideoListResponse.VideoItem) getIntent().getSerializableExtra("pass_video_data");
        } else if (getIntent().getSerializableExtra("noti_video_data") != null) {
            videoItem = (VideoListResponse.VideoItem) getIntent().getSerializableExtra("noti_video_data");
        }

        // mkdir creates only the last folder level, which is enough because its parent is the
        // external storage root.
        saveDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + getResources().getString(R.string.app_name));
        if (!saveDirectory.exists() && !saveDirectory.isDirectory()) {
            saveDirectory.mkdir();
        }
        mADetailsRvRelatedList.smoothScrollToPosition(0);
        videoPlayer = findViewById(R.id.videoplayer);

        mADetailsTxtVideoTitleDetails.setText(videoItem.getTitle());
        mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%s views", videoItem.getView()));
        // The listener is set on the JZVideoPlayer class, not on this view, so it receives events
        // from every player while it is set.
        JZVideoPlayer.setJzUserAction(new VideoPlayerListener());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new JZVideoPlayer.JZAutoFullscreenListener();
        // Registered at creation so a download started earlier still updates this screen;
        // registerProgressReceiver avoids double registration.
        registerProgressReceiver();
        // Shows the progress row again when the service is still downloading this id, for example
        // after the screen was recreated.
        if (DownloadService.isDownloading(String.valueOf(videoItem.getId()))) {
            mADetailsLlProgress.setVisibility(View.VISIBLE);
        }
        relatedVideos = new ArrayList<>();
        // The request goes out before relatedAdapter is created. Retrofit delivers the callback
        // later on the main thread, after onCreate has assigned the adapter.
        loadRelatedVideos(new RelatedVideoRequest(videoItem.getId()));
        relatedAdapter = new SearchVideoAdapter(VideoDetailsActivity.this, relatedVideos);
        // A tap on a related row opens a fresh details screen for that item, but only while the
        // network is available.
        mADetailsRvRelatedList.addOnItemTouchListener(new RecyclerItemClickListener(VideoDetailsActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", relatedVideos.get(position));
                    // This screen finishes before the new one starts, so Back from the new screen
                    // does not return to this video.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    finish();
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_internet_connection));
                }
            }
        }));
        mADetailsRvRelatedList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off while its player holds the current media source, all
                // playback is released unless that player is fullscreen.
                JZVideoPlayer detachedPlayer = view.findViewById(R.id.videoplayer);
                if (detachedPlayer != null && JZUtils.dataSourceObjectsContainsUri(detachedPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // The 250-high rectangle banner is added only when a banner id is set; otherwise the
        // container stays empty.
        if (!SplashActivity.bannerId.equals("")) {
            RelativeLayout relativeLayout = findViewById(R.id.adMobView);
            AdView adView = new AdView(VideoDetailsActivity.this, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            relativeLayout.addView(adView);
            adView.loadAd();
        }
        // In landscape everything except the player is hidden and the player fills the screen; in
        // portrait the details, list and menu show.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mADetailsLlScrollContainer.setVisibility(View.VISIBLE);
            mADetailsScrollContainer.setVisibility(View.VISIBLE);
            mADetailsLlMenuView.setVisibility(View.VISIBLE);
            JZVideoPlayer.goOnPlayOnResume();
        } else {
            mADetailsLlScrollContainer.setVisibility(View.GONE);
            mADetailsScrollContainer.setVisibility(View.GONE);
            mADetailsLlMenuView.setVisibility(View.GONE);
            JZVideoPlayer.goOnPlayOnResume();
            videoPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayer.requestLayout();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the notification extra is handled here; an intent carrying only "pass_video_data"
        // leaves the screen unchanged.
        if (intent.getSerializableExtra("noti_video_data") != null) {
            videoItem = (VideoListResponse.VideoItem) intent.getSerializableExtra("noti_video_data");
            // The previous video's file and state must not carry over; onResume looks for this one's.
            videoFile = null;
            downloaded = false;
            // Resets the icon to "not downloaded". onResume runs next, rescans the folder and sets
            // it back when this item's file exists.
            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_1);
            mADetailsTxtVideoTitleDetails.setText(videoItem.getTitle());
            mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%s views", videoItem.getView()));
            mADetailsTxtDownloadingTextDetails.setText(String.format("%s %s", getString(R.string.downloading), videoItem.getSize()));
            // Until onResume finds a local file, the player streams the item's remote path under
            // the media prefix.
            videoPlayer.setUp("http://media.example/public" + videoItem.getPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[]{""});
            loadImage(this, videoPlayer.thumbImageView, "http://media.example/public" + videoItem.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
        }
    }

    /**
     * Runs a three-step tour (download icon, status-share icon, share row) the first time. "guide"
     * defaults to 0 and is set to 1 right after, so later openings skip it.
     */
    public void showGuide() {
        if (preferences.getInt("guide", 0) == 0) {
            FancyShowCaseView downloadGuide = new FancyShowCaseView.Builder(VideoDetailsActivity.this)
                    .title("Download Video")
                    .backgroundColor(getResources().getColor(R.color.color_primary))
                    .focusBorderSize(5)
                    .focusOn(mADetailsIvDownloadVideoDetails)
                    .build();
            FancyShowCaseView whatsappGuide = new FancyShowCaseView.Builder(VideoDetailsActivity.this)
                    .title("Set WhatsApp Status")
                    .backgroundColor(getResources().getColor(R.color.color_primary))
                    .focusBorderSize(5)
                    .focusOn(mADetailsIvShareWhatsapp)
                    .build();
            FancyShowCaseView shareGuide = new FancyShowCaseView.Builder(VideoDetailsActivity.this)
                    .title("Share Social Media")
                    .backgroundColor(getResources().getColor(R.color.color_primary))
                    .focusBorderSize(5)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .focusOn(mLayoutShare)
                    .build();
            // The queue shows the views one after another in the order they were added.
            new FancyShowCaseQueue().add(downloadGuide).add(whatsappGuide).add(shareGuide).show();
            preferencesEditor.putInt("guide", 1);
            preferencesEditor.apply();
        }
    }

    /**
     * Starts the service download for videoItem. packageName is the app to share with once the
     * download finishes, or "" for a plain download. It runs the network check, the one-download
     * limit, the download-map queue handling and then startService.
     */
    private void startDownload(String packageName) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            // Any active download blocks a new one, so at most one download runs from this screen
            // at a time.
            if (DownloadService.activeDownloads.size() != 0) {
                showToast(getString(R.string.wait_video_download));
                return;
            }
            // The progress row is shown before the duplicate check, so a tap on a video already
            // downloading still shows its progress.
            mADetailsLlProgress.setVisibility(View.VISIBLE);
            if (DownloadService.isDownloading(String.valueOf(videoItem.getId()))) {
                showToast(getString(R.string.wait_video_download));
                return;
            }
            // videoFile is set before the service starts; the open and share paths read it after
            // the Complete broadcast.
            videoFile = new File(saveDirectory, videoItem.getTitle() + "_" + videoItem.getId() + ".mp4");
            // The download map is keyed by the remote URL. When this URL is already present with
            // at least two entries, the item moves in the queue; an unknown URL is added, and the
            // toast shows only if addToQueue accepts it.
            if (DownloadService.getDownloadMap() != null && DownloadService.getDownloadMap().size() > 0) {
                if (DownloadService.getDownloadMap().containsKey("http://media.example/public" + videoItem.getPath())) {
                    if (DownloadService.getDownloadMap().size() >= 2) {
                        DownloadService.moveToQueue(videoItem);
                        showToast(getString(R.string.video_in_queue));
                    }
                } else {
                    if (DownloadService.addToQueue(videoItem)) {
                        mADetailsLlProgress.setVisibility(View.VISIBLE);
                        showToast(getString(R.string.video_in_queue));
                    }
                }
            }
            // The service starts only when the item has a path; "APPLICATION" carries packageName
            // to it.
            if (!isBlank(videoItem.getPath())) {
                downloadIntent.putExtra("video_details", videoItem);
                downloadIntent.putExtra("APPLICATION", packageName);
                startService(downloadIntent);
                registerProgressReceiver();
            } else {
                showToast(getString(R.string.something_went_wrong));
            }
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    /**
     * The registration is scoped to this app's local broadcasts, so only DownloadService's in-app
     * messages reach the receiver.
     */
    private void registerProgressReceiver() {
        // Registered once: a receiver registered twice would take each broadcast twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter("message_progress"));
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE, the permission the save folder at the storage root needs on
     * the platform versions this targets.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // Request code 1 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. Once granted, the download starts directly without the
        // interstitial, with pendingPackage as the share target.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingPackage);
            } else {
                showSnackbar(mADetailsLlMainView, getString(R.string.enable_permission));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, and then nothing else happens.
        if (JZVideoPlayer.backPress()) {
        } else {
            Intent intent = new Intent();
            // Result code 2 returns the view count under "VIDEOPOS", possibly raised by
            // updateViewCount, and the caller's list position under "POS", which defaults to 0.
            intent.putExtra("VIDEOPOS", videoItem.getView());
            intent.putExtra("POS", getIntent().getIntExtra("VIDEO_POSITION", 0));
            setResult(2, intent);
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the sensor listener and playback stop while the screen is hidden,
        // and onResume sets the player up again.
        sensorManager.unregisterListener(orientationListener);
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.aDetails_llHome, R.id.aDetails_llBack, R.id.aDetails_ivDownloadVideoDetails, R.id.aDetails_ivShareWhatsapp,
            R.id.aDetails_flOverFlowMenu, R.id.aDetails_ivCancelDownload, R.id.btnErrorRetry, R.id.imgFacebookAction,
            R.id.imgMessengerAction, R.id.imgInstragramAction, R.id.imgHikeAction, R.id.imgShareAction})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        // One handler for all bound buttons, chosen by view id.
        switch (view.getId()) {
            case R.id.aDetails_llHome:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.aDetails_llBack:
                finish();
                break;
            case R.id.aDetails_ivDownloadVideoDetails:
                // Before the file exists, a tap asks for storage permission or shows the ad and
                // downloads with "" as package, which shares nothing afterwards.
                if (!downloaded) {
                    if (hasStoragePermission()) {
                        showAdThenDownload("");
                    } else {
                        requestStoragePermission();
                    }
                } else {
                    if (videoFile != null) {
                        // The authority must be declared for a FileProvider in the manifest, or
                        // getUriForFile throws. shareVideoTo uses R.string.authority, so both must
                        // name a declared provider.
                        Uri videoURI = FileProvider.getUriForFile(VideoDetailsActivity.this, getPackageName() + ".fileprovider", videoFile);
                        Intent promptInstall = new Intent(Intent.ACTION_VIEW, videoURI);
                        // Read permission on the content URI lets the viewer app open the file.
                        promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        promptInstall.setDataAndType(videoURI, "video/mp4");
                        startActivity(promptInstall);
                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                }
                break;
            case R.id.aDetails_ivShareWhatsapp:
                // The status-share icon needs this fixed package installed, otherwise a toast asks
                // to install it.
                if (isPackageInstalled(getApplicationContext(), "com.whatsapp")) {
                    if (downloaded) {
                        // Shares only when videoFile's name is in the folder listing. With an
                        // interval set, it loads the interstitial and showAdThenShare shares after
                        // the ad; a missing placement id makes a new ad object first. With
                        // videoFile null, the download path with this package is taken.
                        for (int i = 0; i < downloadedFileNames.size(); i++) {
                            if (videoFile != null) {
                                if (videoFile.getName().equals(downloadedFileNames.get(i))) {
                                    if (!SplashActivity.interstitialId.equals("")) {
                                        if (interstitialAd2.getPlacementId() == null) {
                                            interstitialAd2 = new InterstitialAd(VideoDetailsActivity.this, SplashActivity.interstitialId);
                                            interstitialAd2.loadAd();
                                            showAdThenShare();
                                        } else {
                                            interstitialAd2.loadAd();
                                            showAdThenShare();
                                        }
                                    } else {
                                        shareToWhatsapp(videoFile.getAbsolutePath());
                                    }
                                    break;
                                }
                            } else {
                                if (hasStoragePermission()) {
                                    showAdThenDownload("com.whatsapp");
                                } else {
                                    requestStoragePermission();
                                }
                            }
                        }
                    } else {
                        if (hasStoragePermission()) {
                            showAdThenDownload("com.whatsapp");
                        } else {
                            requestStoragePermission();
                        }
                    }
                } else {
                    showToast(getString(R.string.install_app_first));
                }
                break;
            case R.id.aDetails_flOverFlowMenu:
                showOverflowMenu();
                break;
            case R.id.aDetails_ivCancelDownload:
                // Stops the service and tells DownloadService to cancel; the Canceled broadcast
                // then resets the progress views.
                stopService(downloadIntent);
                DownloadService.cancelDownload();
                break;
            case R.id.btnErrorRetry:
                loadRelatedVideos(new RelatedVideoRequest(videoItem.getId()));
                break;
            case R.id.imgFacebookAction:
                // Each share icon records its package first, so that if shareToApp asks for
                // storage permission, the grant callback downloads for the same app.
                pendingPackage = "com.facebook.katana";
                shareToApp(pendingPackage);
                break;
            case R.id.imgMessengerAction:
                pendingPackage = "com.facebook.orca";
                shareToApp(pendingPackage);
                break;
            case R.id.imgInstragramAction:
                pendingPackage = "com.instagram.android";
                shareToApp(pendingPackage);
                break;
            case R.id.imgHikeAction:
                pendingPackage = "com.bsb.hike";
                shareToApp(pendingPackage);
                break;
            case R.id.imgShareAction:
                // The generic share acts only when no download is active and videoFile's name
                // matches the current item; videoFile null shows a "download first" toast.
                if (DownloadService.activeDownloads.size() == 0) {
                    if (videoFile != null) {
                        if ((videoItem.getTitle() + "_" + videoItem.getId() + ".mp4").equals(videoFile.getName())) {
                            shareFile(videoFile);
                        }
                    } else {
                        showToastResource(R.string.download_app_first);
                    }
                }
                break;
        }
    }

    /**
     * Attaches listeners to an interstitial the caller has already started loading. Whether the ad
     * is dismissed or fails, the file at videoFile is shared afterwards, so videoFile must be
     * non-null.
     */
    private void showAdThenShare() {
        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                shareToWhatsapp(videoFile.getAbsolutePath());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On an ad error, showUnityAd runs before the share goes ahead.
                showUnityAd();
                shareToWhatsapp(videoFile.getAbsolutePath());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it finishes loading.
                if (interstitialAd2.isAdLoaded()) {
                    interstitialAd2.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Shows an interstitial before startDownload when an id is set, and otherwise downloads at
     * once. Both branches load the ad and continue the download on dismissal or on error, so the
     * download never depends on the ad succeeding.
     */
    private void showAdThenDownload(final String packageName) {
        if (!SplashActivity.interstitialId.equals("")) {
            if (interstitialAd2.getPlacementId() == null) {
                interstitialAd2.loadAd();
                interstitialAd2.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startDownload(packageName);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showUnityAd();
                        startDownload(packageName);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (interstitialAd2.isAdLoaded()) {
                            interstitialAd2.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                interstitialAd2.loadAd();
                interstitialAd2.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startDownload(packageName);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showUnityAd();
                        startDownload(packageName);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (interstitialAd2.isAdLoaded()) {
                            interstitialAd2.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        } else {
            startDownload(packageName);
        }
    }

    /**
     * Shares the current file with packageName. The app must be installed and no download may be
     * running. With a usable videoFile, the file is shared, after an interstitial when an id is
     * set. Otherwise the file is downloaded first, and the receiver calls this method again on
     * Complete through the "Application" extra.
     */
    public void shareToApp(final String packageName) {
        if (isAppInstalled(packageName)) {
            // While any download is active, a toast asks the user to wait instead of sharing a
            // file that may be incomplete.
            if (DownloadService.activeDownloads.size() == 0) {
                // An empty name is the marker left by a canceled download, so it counts the same
                // as no file.
                if (videoFile != null && !videoFile.getName().equals("")) {
                    if (!SplashActivity.interstitialId.equals("")) {
                        if (interstitialAd2.getPlacementId() == null) {
                            interstitialAd2.loadAd();
                            interstitialAd2.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    shareVideoTo(packageName);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    showUnityAd();
                                    shareVideoTo(packageName);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd2.isAdLoaded()) {
                                        interstitialAd2.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });
                        } else {
                            interstitialAd2.loadAd();
                            interstitialAd2.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    shareVideoTo(packageName);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    showUnityAd();
                                    shareVideoTo(packageName);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd2.isAdLoaded()) {
                                        interstitialAd2.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });
                        }
                    } else {
                        shareVideoTo(packageName);
                    }
                } else {
                    // No usable file means downloading first, with packageName carried so the
                    // finished download shares to that app.
                    if (hasStoragePermission()) {
                        showAdThenDownload(packageName);
                    } else {
                        requestStoragePermission();
                    }
                }
            } else {
                showToastResource(R.string.wait_video_download);
            }
        } else {
            showToastResource(R.string.install_app_first);
        }
    }

    /**
     * Sends the file with ACTION_SEND, limited to one package. Nothing happens when videoFile's
     * name doesn't match the current item's expected name, for example a file left over from
     * another item.
     */
    private void shareVideoTo(String packageName) {
        if ((videoItem.getTitle() + "_" + videoItem.getId() + ".mp4").equals(videoFile.getName())) {
            Intent whatsappIntent = new Intent();
            // setFlags replaces any earlier flags; read permission lets the target app open the
            // content URI.
            whatsappIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("video/*");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.whatsapp_share));
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoDetailsActivity.this, getString(R.string.authority), videoFile));
            // setPackage limits the chooser to that app; if it can't receive the intent, the catch
            // shows a toast.
            whatsappIntent.setPackage(packageName);
            try {
                startActivity(whatsappIntent);
            } catch (ActivityNotFoundException ex) {
                showToast("No App Found, Please install it.");
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the package manager can't find,
     * which is reported as not installed.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Shows the related-list spinner and hides the retry button while a request runs.
     */
    public void showLoading(int messageResId) {
        if (mProgressBarRelated != null) {
            mProgressBarRelated.setVisibility(View.VISIBLE);
        }
        mBtnErrorRetry.setVisibility(View.GONE);
    }

    public void hideLoading() {
        if (mProgressBarRelated != null) {
            mProgressBarRelated.setVisibility(View.GONE);
        }
    }

    /**
     * With no network, the spinner and loader are hidden and the retry button stays visible so the
     * list can be requested again.
     */
    public void showNetworkError() {
        hideLoading();
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        mBtnErrorRetry.setVisibility(View.VISIBLE);
        showToast(getString(R.string.error_network_no_internet));
    }

    /**
     * Failures from all three requests end here; they hide the loading views and show the message
     * in a snackbar.
     */
    public void showErrorMessage(int requestCode, String message) {
        hideLoading();
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        showSnackbar(mADetailsLlMainView, message);
    }

    /**
     * Fills the related list from a successful response. A null, missing or empty data list leaves
     * the list empty and shows the retry button. The layout manager and adapter are set on every
     * call, so a retry reuses the same adapter and list.
     */
    public void showRelatedVideos(VideoListResponse response) {
        hideLoading();
        mBtnErrorRetry.setVisibility(View.GONE);
        relatedVideos.clear();
        if (response == null || response.getData() == null || response.getData().size() == 0) {
            mBtnErrorRetry.setVisibility(View.VISIBLE);
        } else {
            relatedVideos.addAll(response.getData());
        }
        // A vertical, non-reversed layout whose nested scrolling is off, so the outer ScrollView
        // scrolls the whole page.
        LinearLayoutManager manager = new LinearLayoutManager(VideoDetailsActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setReverseLayout(false);
        mADetailsRvRelatedList.setLayoutManager(manager);
        mADetailsRvRelatedList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mADetailsRvRelatedList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter already holds relatedVideos, so setting it again redraws the refilled list.
        mADetailsRvRelatedList.setAdapter(relatedAdapter);
        runLayoutAnimation(mADetailsRvRelatedList);
    }

    public void showReportResult(BaseResponse response) {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        showToast(response.getMessage());
    }

    /**
     * Adds one to the shown view count after the server records a view. For example, "41" becomes
     * "42 views" and the item's view string becomes "42", which onBackPressed then returns.
     */
    public void updateViewCount(BaseResponse response) {
        try {
            mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%d views", Integer.parseInt(videoItem.getView()) + 1));
            videoItem.setView(String.valueOf(Integer.parseInt(videoItem.getView()) + 1));
        } catch (NumberFormatException e) {
            // a non-numeric view count is left unchanged
        }
    }

    /**
     * Fetches related videos for the current item id. A body whose success flag is false shows the
     * server's message; a null body or a network failure shows a fixed message.
     */
    public void loadRelatedVideos(RelatedVideoRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoading(R.string.please_wait);
            apiService.getRelatedVideos(request).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showRelatedVideos(response.body());
                        } else {
                            showErrorMessage(108, response.body().getMessage());
                        }
                    } else {
                        showErrorMessage(108, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showErrorMessage(108, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Sends a report and shows the full-screen loader until a reply or failure arrives; success
     * shows the server's message as a toast.
     */
    public void reportVideo(ReportRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            mLoader.setVisibility(View.VISIBLE);
            apiService.reportVideo(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showReportResult(response.body());
                        } else {
                            showErrorMessage(109, response.body().getMessage());
                        }
                    } else {
                        showErrorMessage(109, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showErrorMessage(109, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Records a view on the server. Only a successful reply changes the screen, by updating the
     * count; an unsuccessful body is ignored.
     */
    public void sendViewRecord(SaveViewLikeRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.saveViewLike(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            updateViewCount(response.body());
                        }
                    } else {
                        showErrorMessage(110, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showErrorMessage(110, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Bottom sheet with two entries whose item ids, 1 and 2, select the report dialog or the
     * privacy policy screen.
     */
    private void showOverflowMenu() {
        Menu menu = new BottomSheetMenu(this);
        menu.add(0, 1, 0, getString(R.string.report_video)).setIcon(R.drawable.ic_report);
        menu.add(0, 2, 0, getString(R.string.privacy_policy)).setIcon(R.drawable.ic_privacy_policy_sheet);
        new BottomSheet.Builder(this)
                .setMenu(menu)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetItemSelected(BottomSheet sheet, MenuItem menuItem, Object object) {
                        switch (menuItem.getItemId()) {
                            case 1:
                                // The first three strings of R.array.report become radio buttons
                                // with ids 0, 1 and 2, so the array needs at least three entries.
                                // These ids never clash with -1, the value getCheckedRadioButtonId
                                // returns when nothing is checked.
                                final String[] items = getResources().getStringArray(R.array.report);
                                final MaterialDialog.Builder reportDialogBuilder = new MaterialDialog.Builder(VideoDetailsActivity.this)
                                        .title("Report")
                                        .customView(R.layout.dialog_report, true)
                                        .autoDismiss(false)
                                        .positiveText("OK")
                                        .negativeText("Cancel");
                                final MaterialDialog dialog1 = reportDialogBuilder.build();

                                // get the views from the dialog
                                final View dialogView = dialog1.getCustomView();
                                final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroupReport);
                                final EditText edtMessage = dialogView.findViewById(R.id.edtMessageReport);
                                for (int i = 0; i <= 2; i++) {
                                    RadioButton rbtn = new RadioButton(VideoDetailsActivity.this);
                                    rbtn.setId(i);
                                    rbtn.setTypeface(typeface);
                                    rbtn.setText(items[i]);
                                    radioGroup.addView(rbtn);
                                }

                                dialog1.show();

                                reportDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                                        int videoId = videoItem.getId();

                                        // A report needs both a chosen type and a non-blank
                                        // trimmed message; otherwise the dialog stays open with a
                                        // hint.
                                        if (checkedRadioButtonId == -1) {
                                            showSnackbar(mADetailsLlMainView, getString(R.string.select_report_type));
                                        } else if (isBlank(edtMessage.getText().toString().trim())) {
                                            edtMessage.requestFocus();
                                            edtMessage.setError(getString(R.string.field_require));
                                        } else {
                                            dialog.cancel();
                                            ReportRequest request = new ReportRequest();
                                            request.setMessage(edtMessage.getText().toString().trim());

                                            // The checked id leads back to its button's text. For
                                            // example, id 1 is the second child, and its label
                                            // items[1] becomes the report type.
                                            if (radioGroup.getCheckedRadioButtonId() != -1) {
                                                int id = radioGroup.getCheckedRadioButtonId();
                                                View radioButton = radioGroup.findViewById(id);
                                                int radioId = radioGroup.indexOfChild(radioButton);
                                                RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                                                String reportType = (String) btn.getText();
                                                request.setReportType(reportType);
                                            }
                                            request.setVideoId(videoId);
                                            reportVideo(request);
                                        }
                                    }
                                });
                                reportDialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.cancel();
                                    }
                                });
                                break;
                            case 2:
                                openActivity(PrivacyPolicyActivity.class);
                                break;
                        }
                    }

                    @Override
                    public void onSheetShown(BottomSheet sheet, Object object) {
                    }

                    @Override
                    public void onSheetDismissed(BottomSheet sheet, Object object, int dismissEvent) {
                    }
                })
                .show();
    }

    /**
     * Sets up playback each time the screen returns. It re-registers the orientation listener,
     * rescans the save folder for this item's file, sets downloaded and the download icon, and
     * points the player at the local file when one exists, or at the remote path otherwise.
     */
    @Override
    public void onResume() {

        // The media interface is set on JZVideoPlayerStandard as a whole before the player is set
        // up below.
        JZVideoPlayerStandard.setMediaInterface(new VideoMediaInterface());
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        // Cleared first so files deleted while the screen was hidden no longer count as
        // downloaded.
        downloadedFileNames.clear();

        if (saveDirectory != null) {
            // listFiles returns null when the folder is missing or can't be read, and then nothing
            // is listed.
            if (saveDirectory.listFiles() != null) {
                File[] files = saveDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    downloadedFileNames.add(files[i].getName());
                    if ((videoItem.getTitle() + "_" + videoItem.getId() + ".mp4").equals(files[i].getName())) {
                        videoFile = new File(saveDirectory, files[i].getName());
                    }
                }
            }

            // Ends with downloaded true when videoFile's name is in the listing, and false
            // otherwise. For example, with files ["A_1.mp4", "B_2.mp4"] and videoFile "B_2.mp4",
            // the first pass sets false and the second sets true and stops. If videoFile is null
            // or the list is empty, downloaded keeps its value.
            for (int j = 0; j < downloadedFileNames.size(); j++) {
                if (videoFile != null) {
                    if (mADetailsIvDownloadVideoDetails != null) {
                        if (videoFile.getName().equals(downloadedFileNames.get(j))) {
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_complete);
                            downloaded = true;
                            break;
                        } else {
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_1);
                            downloaded = false;
                        }
                    }
                } else {
                    break;
                }
            }
            // The local file is played only when its name still matches the current item, so a
            // stale videoFile falls back to streaming.
            if (videoFile != null && videoFile.getName().equals(videoItem.getTitle() + "_" + videoItem.getId() + ".mp4")) {
                videoPlayer.setUp(videoFile.getAbsolutePath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[]{""});
                loadImage(this, videoPlayer.thumbImageView, "http://media.example/public" + videoItem.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
            } else {
                videoPlayer.setUp("http://media.example/public" + videoItem.getPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[]{""});
                loadImage(this, videoPlayer.thumbImageView, "http://media.example/public" + videoItem.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerProgressReceiver so the finished activity no longer receives download
        // broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        super.onDestroy();
    }

    /**
     * Shows the interstitial only if one has finished loading, and does nothing when no ad object
     * exists.
     */
    private void showAdIfReady() {
        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
            interstitialAd2.show();
        }
    }

    /**
     * Handles player events: it keeps the screen on while a video plays, reports a view and saves
     * history when playback starts, and shows a loaded interstitial when playback ends.
     */
    class VideoPlayerListener implements JZUserAction
    {
        @Override
        @SuppressLint({"NewApi", "HardwareIds"})
        public void onEvent(int type, Object url, final int screen, Object... objects) {
            switch (type) {
                // A start both reports a view to the server and adds the item to local history
                // once. It needs network, a category and a title, the same key isInHistory checks.
                case ON_CLICK_START_ICON:
                    new VideoMediaInterface().resetPlayback();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    //here we will update data to server.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (videoItem != null) {
                            if (!isBlank(videoItem.getCategoryName()) && !isBlank(videoItem.getTitle())) {
                                SaveViewLikeRequest request = new SaveViewLikeRequest();
                                // The device's ANDROID_ID identifies the phone in the view record.
                                request.setPhoneId(Settings.Secure.getString(VideoDetailsActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                                request.setType("view");
                                request.setVideoId(videoItem.getId());
                                sendViewRecord(request);

                                if (!videoDatabase.isInHistory(String.valueOf(videoItem.getId()), videoItem.getCategoryName(), videoItem.getTitle())) {
                                    videoDatabase.insertHistory(videoItem);
                                }
                            } else {
                                showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    } else {
                        showToast(getString(R.string.no_internet_connection));
                    }
                    break;
                // Retrying after an error clears and then re-adds keep-screen-on, so the flag ends
                // set, and the retry is counted as a view like a normal start.
                case ON_CLICK_START_ERROR:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    new VideoMediaInterface().resetPlayback();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (videoItem != null) {
                            if (!isBlank(videoItem.getCategoryName()) && !isBlank(videoItem.getTitle())) {
                                SaveViewLikeRequest request = new SaveViewLikeRequest();
                                request.setPhoneId(Settings.Secure.getString(VideoDetailsActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                                request.setType("view");
                                request.setVideoId(videoItem.getId());
                                sendViewRecord(request);

                                if (!videoDatabase.isInHistory(String.valueOf(videoItem.getId()), videoItem.getCategoryName(), videoItem.getTitle())) {
                                    videoDatabase.insertHistory(videoItem);
                                }
                            } else {
                                showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    } else {
                        showToast(getString(R.string.no_internet_connection));
                    }
                    break;
                case ON_CLICK_PAUSE:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case ON_CLICK_RESUME:
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                // Playback finished: the screen may sleep again, and a loaded interstitial is
                // shown.
                case ON_AUTO_COMPLETE:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showAdIfReady();
                    break;
            }
        }
    }
}
