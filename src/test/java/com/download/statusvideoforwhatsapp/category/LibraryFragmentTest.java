/*
 * Checks the Library tab of the main screen. With a banner id set, an AdView sits in the banner
 * container, and the tab's two labels start the watch history and the downloads screens. The
 * static bannerId is set before the activity is built and cleared after each test, so later tests
 * start without a banner.
 */
package com.download.statusvideoforwhatsapp.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.local.DownloadActivity;
import com.download.statusvideoforwhatsapp.local.WatchHistoryActivity;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Library tab opens watch history and downloads, with a banner once a banner id is known. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    @After
    public void forgetBanner() {
        // bannerId is static and outlives the activity, so without this reset later tests would
        // also get a banner.
        SplashActivity.bannerId = "";
    }

    @Test
    public void libraryTabOpensBothScreensUnderABanner() {
        StandIn.host();
        SplashActivity.bannerId = "stand-in-banner";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewPager) main.findViewById(R.id.aMain_viewPager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The banner container is looked up in the download label's parent, so it is the one on
        // the Library page.
        ViewGroup banner = ((View) main.findViewById(R.id.fLibrary_lblDownload).getParent()).findViewById(R.id.adMobView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        main.findViewById(R.id.fLibrary_lblWatchHistory).performClick();
        assertEquals(WatchHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two clicks lets the first click's queued work finish before the
        // second click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fLibrary_lblDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce (a static flag) open again
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
