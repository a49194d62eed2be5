/*
 * Shows a splash screen, fetches ad unit ids and an ad network flag from the server, and opens
 * MainActivity. If write-storage permission is already granted, MainActivity opens after three
 * seconds; otherwise it opens once the user grants the permission in the dialog. Banner and
 * interstitial ids go into public static fields and are also saved to preferences under
 * "video_details", so the next class load starts from the last saved values. On each resume, the
 * OneSignal user id is saved and sent with ANDROID_ID to a registration endpoint. If either
 * request fails, a snackbar offers a retry of that same request.
 */
package com.download.statusvideoforwhatsapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.download.statusvideoforwhatsapp.api.DeviceRegistrationRequest;
import com.download.statusvideoforwhatsapp.category.MainActivity;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.utils.PrefsHelper;
import com.download.statusvideoforwhatsapp.widget.BaseResponse;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;

public class SplashActivity extends BaseActivity {

    private String registerId;
    /**
     * These initializers run once, when the class loads, and read the last saved ids, falling back
     * to an empty string. They rely on TheVideoStatusApp.getInstance() already being set, which
     * Application.onCreate does before any activity. fetchAdIds overwrites both fields when the
     * server answers.
     */
    public static String bannerId = PrefsHelper.getString2(TheVideoStatusApp.getInstance(), "video_details", "banner", "");
    public static String interstitialId = PrefsHelper.getString2(TheVideoStatusApp.getInstance(), "video_details", "interstitial", "");

    /**
     * The flag is not saved to preferences. It stays "0" until a fetch in the current process
     * reads an "IsFborUnityFlag" item.
     */
    public static String fbOrUnityFlag = "0";
    public static int statusCode;

    @BindView(R.id.aSplash_rlMainView)
    RelativeLayout mASplashRlMainView;

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because window features cannot
        // change once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding assigns mASplashRlMainView, which both snackbars use as their anchor. It must
        // run before fetchAdIds, whose offline branch shows a snackbar at once.
        ButterKnife.bind(this);
        fetchAdIds();

        if (hasStoragePermission()) {
            // A Handler created on the main thread posts the Runnable back to that thread after
            // 3000 ms, so the splash stays visible for about three seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // finish() removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
            }, 3000);
        } else {
            // Without the permission there is no timer, and navigation waits for
            // onRequestPermissionsResult with request code 105.
            requestStoragePermission();
        }
    }




    // Loads the ad unit ids and the ad network flag from the server.
    public void fetchAdIds() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.getIdsList().enqueue(new Callback<VideoDetailsResponse>() {
                @Override
                public void onResponse(Call<VideoDetailsResponse> call, Response<VideoDetailsResponse> response) {
                    // Retrofit returns a null body for non-2xx responses, so those end here with
                    // no snackbar and no retry.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Items are matched by id_name, and unknown names are skipped. If a
                            // name appears twice, the later item wins, because each match
                            // overwrites the field and the saved preference.
                            for (int i = 0; i < response.body().getItems().size(); i++) {

                                if (response.body().getItems().get(i).getIdName().equals("banner_id")) {
                                    bannerId = response.body().getItems().get(i).getValue();
                                    PrefsHelper.saveString(getApplicationContext(), "video_details", "banner", bannerId);
                                } else if (response.body().getItems().get(i).getIdName().equals("interstitial_id")) {
                                    interstitialId = response.body().getItems().get(i).getValue();
                                    PrefsHelper.saveString(getApplicationContext(), "video_details", "interstitial", interstitialId);
                                } else if (response.body().getItems().get(i).getIdName().equals("IsFborUnityFlag")) {
                                    fbOrUnityFlag = response.body().getItems().get(i).getValue();
                                    Log.d("Flag Value from sp:", fbOrUnityFlag);
                                }
                            }
                        } else {
                            // The server answered but reported failure. Action 112 makes the retry
                            // button repeat this fetch.
                            showErrorSnackbar(112, response.body().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoDetailsResponse> call, Throwable t) {
                    showErrorSnackbar(112, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternetSnackbar();
        }
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, and this result alone chooses between the timed path
     * and the permission dialog.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }


    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                105);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 105 must match the request code used in requestStoragePermission; results for any other
        // code are ignored.
        if (requestCode == 105) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is treated as a denial. On denial the activity stays on the splash and shows a
            // toast.
            if ((grantResults.length > 0) &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                showToast(getString(R.string.enable_permission));
            }
        }
    }

    public void register(DeviceRegistrationRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.registerNotification(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Only an explicit failure flag shows a snackbar. A success or a null body
                    // passes silently.
                    if (response.body() != null && !response.body().isSuccess()) {
                        showErrorSnackbar(111, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showErrorSnackbar(111, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternetSnackbar();
        }
    }


    public void showNoInternetSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the user taps RETRY or dismisses
        // it.
        Snackbar mSnackbar = Snackbar.make(mASplashRlMainView, R.string.error_network_no_internet, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onClick(View v) {
                        // Retry fetches the ad ids again and re-sends the stored register_fid,
                        // which is "" if no OneSignal id has been saved yet, together with ANDROID_ID.
                        fetchAdIds();
                        register(new DeviceRegistrationRequest(PrefsHelper.getString2(getApplicationContext(), "register_id", "register_fid", ""),
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                });
        mSnackbar.setActionTextColor(Color.WHITE);
        mSnackbar.show();
    }


    public void showErrorSnackbar(final int action, String message) {
        Snackbar mSnackbar = Snackbar.make(mASplashRlMainView, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onClick(View v) {
                        // 112 is the ad ids fetch, 111 the registration: retry repeats the one that failed.
                        if (action == 112) {
                            fetchAdIds();
                            return;
                        }
                        register(new DeviceRegistrationRequest(PrefsHelper.getString2(getApplicationContext(), "register_id", "register_fid", ""),
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

                    }
                });
        mSnackbar.setActionTextColor(Color.WHITE);
        mSnackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this activity sends the registration again.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @SuppressLint("HardwareIds")
            @Override
            public void idsAvailable(String userID, String registrationID) {
                if (userID != null) {
                    registerId = userID;
                    // The id is saved before it is sent, so both RETRY actions can read it back
                    // from the "register_id" preferences.
                    PrefsHelper.saveString(getApplicationContext(), "register_id", "register_fid", registerId);
                    if (!registerId.equals("") && registerId != null) {
                        register(new DeviceRegistrationRequest(registerId,
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                }
            }
        });
    }
}
