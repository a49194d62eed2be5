/*
 * Base activity for the app's screens. onCreate gives every subclass an API client and an
 * analytics instance, and the remaining helpers are called from subclass handlers. Sharing and
 * saving both start from a file path. Sharing wraps the file in a FileProvider content Uri inside
 * an ACTION_SEND intent. Saving copies the bytes into a folder named after the app on external
 * storage.
 */
package com.download.statusvideoforwhatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.download.statusvideoforwhatsapp.api.ApiFactory;
import com.download.statusvideoforwhatsapp.api.VideoApi;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** What every screen of the app shares: the API, analytics, messages, sharing and saving files. */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so subclasses must call super.onCreate before using this or
     * firebaseAnalytics.
     */
    public VideoApi apiService;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiFactory.createVideoApi();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar may return null, in which case the title is not
        // applied.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastResource(int stringRes) {
        showToast(getString(stringRes));
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void openActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank: "  " gives true and " a " gives false.
        return text == null || text.trim().isEmpty();
    }

    public static void loadImage(Activity activity, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(activity).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public void runLayoutAnimation(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation));
        // notifyDataSetChanged forces a rebind so the layout animation plays over the current
        // items. Without an adapter, the animation is still scheduled.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Any installed package resolves here. Only NameNotFoundException maps to false; other
            // exceptions propagate to the caller.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends the file at path to WhatsApp. */
    public void shareToWhatsapp(String path) {
        Intent intent = sendIntent(new File(path));
        // Limiting the intent to one package means startActivity throws ActivityNotFoundException
        // when that package is absent. For that reason DisplayActivity calls isPackageInstalled
        // first.
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }

    /** Lets the user pick any app to send the file to. */
    public void shareFile(File file) {
        startActivity(Intent.createChooser(sendIntent(file), getString(R.string.share_with)));
    }

    private Intent sendIntent(File file) {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared for the app whose paths cover file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content Uri for the duration of the
        // share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void saveImage(String path) {
        saveToAppFolder(path);
    }

    public void saveVideo(String path) {
        saveToAppFolder(path);
    }

    /** Copies the file into the app's folder, <external>/<app_name>/. */
    private void saveToAppFolder(String path) {
        File source = new File(path);
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // The mkdirs result is not checked. If the folder is missing, opening the output stream
        // throws and the error toast is shown.
        folder.mkdirs();
        // A file with the same name already in the folder is overwritten. Both streams are closed
        // when the block exits, even on an error.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The saved_to message is formatted with the destination folder's absolute path.
            showToast(getString(R.string.saved_to, folder.getAbsolutePath()));
        } catch (IOException e) {
            showToastResource(R.string.something_went_wrong);
        }
    }

    public void showUnityAd() {
        // When no ad is ready, nothing is shown and nothing is retried.
        if (UnityAds.isReady()) {
            UnityAds.show(this);
        }
    }
}
