package com.download.statusvideoforwhatsapp.category;

import static com.download.statusvideoforwhatsapp.category.BrowseTest.count;
import static com.download.statusvideoforwhatsapp.search.SearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.search.SearchVideoActivity;
import com.download.statusvideoforwhatsapp.search.TrendSearchActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The browse and search screens offline, with the stand-in out of reach, and with a request it refuses. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @Before
    public void setUp() {
        StandIn.host();
    }

    /** How many text views showing under view say text. */
    static int shown(View view, String text) {
        // Only shown views count, so a message left in a hidden error view is not counted.
        return (int) StandIn.texts(view, text).stream().filter(View::isShown).count();
    }

    static int shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Lets a second of the main thread's time pass, so a message shown twice would be. */
    static void settle() {
        StandIn.idle(1000);
    }

    @Test
    public void offlineEachScreenSaysSoAndRetryRecovers() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Offline before any screen is built, so each screen's first load finds no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        VideoListActivity sad = BrowseTest.videoList("category", "Sad", 3);
        // Reset after the main and Sad screens exist, so the two toasts expected below come from
        // the search screens built after it.
        ShadowToast.reset();
        Robolectric.buildActivity(TrendSearchActivity.class).setup();
        ActivityController<SearchVideoActivity> search = search("dog");
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        View[] screens = {main.findViewById(R.id.fHome_rlMainView), main.findViewById(R.id.fCategory_rlMainView),
                main.findViewById(R.id.fPopular_rlMainView), sad.findViewById(R.id.aVideoList_rlMainView)};
        // Each of the four screens shows the message exactly once, in its own error view.
        for (View screen : screens) assertEquals(1, shown(screen, "No internet connection"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // Each retry button is the fourth child of its screen's error view.
        for (View screen : screens) ((ViewGroup) screen.findViewById(R.id.error_view)).getChildAt(3).performClick();
        // The search screen is brought back by a pause and resume instead of a button, after which
        // it is expected to show 1 row.
        search.pause().resume();
        RecyclerView[] lists = {main.findViewById(R.id.aVideoList_rvVideoList), main.findViewById(R.id.fCategory_rvCategory),
                main.findViewById(R.id.fPopular_rvPopularList), sad.findViewById(R.id.aVideoList_rvVideoList), search.get().findViewById(R.id.aSearch_rvVideoList)};
        // Expected row counts, in the order of lists: home 10, categories 3, popular 10, Sad 8,
        // search 1.
        int[] rows = {10, 3, 10, 8, 1};
        for (int i = 0; i < lists.length; i++) {
            int n = i;
            StandIn.until(() -> count(lists[n]) == rows[n]);
        }
        for (View screen : screens) assertEquals(View.GONE, screen.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void unreachableOrRefusingStandInShowsEachMessageOnce() {
        String unreachable = "Could not reach the server, please try again";
        StandIn.proxyPort(1);
        try {
            VideoListActivity sad = BrowseTest.videoList("category", "Sad", 3);
            ShadowToast.reset();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            // Home, Categories and Popular each say so once
            StandIn.until(() -> ShadowToast.shownToastCount() == 3 && shown(sad, unreachable) == 1);
            settle();
            assertEquals(3, ShadowToast.shownToastCount());
            assertEquals(unreachable, ShadowToast.getTextOfLatestToast());
            assertEquals(1, shown(sad, unreachable));
            // With the proxy restored, the home screen recovers through a pull to refresh.
            StandIn.proxyPort(StandIn.SERVER.port());
            RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
            BrowseTest.pullToRefresh(main.findViewById(R.id.aVideoList_srlVideoView));
            StandIn.until(() -> count(home) == 10);

            StandIn.proxyPort(1);
            ShadowToast.reset();
            Robolectric.buildActivity(TrendSearchActivity.class).setup();
            SearchVideoActivity search = search("dog").get();
            StandIn.until(() -> ShadowToast.shownToastCount() == 1 && shown(search, unreachable) == 1);
            settle();
            assertEquals(unreachable, ShadowToast.getTextOfLatestToast());
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(1, shown(search, unreachable));
        } finally {
            StandIn.proxyPort(StandIn.SERVER.port());
        }
        // the stand-in refuses a blank keyword
        SearchVideoActivity blank = search(" ").get();
        // The refusal is also expected exactly once after settle, not once per attempt.
        StandIn.until(() -> shown(blank, "Please enter a keyword to search") == 1);
        settle();
        assertEquals(1, shown(blank, "Please enter a keyword to search"));
    }

    /** Replies that come after the main screen is gone are dropped: nothing shows and nothing throws. */
    @Test
    public void repliesAfterTheMainScreenIsGoneAreDropped() throws Exception {
        // A backlog of 10 lets all three calls queue; the thread accepts each one and never
        // replies, so every call stays pending.
        ServerSocket held = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        List<Socket> calls = new CopyOnWriteArrayList<>();
        new Thread(() -> {
            try {
                while (true) calls.add(held.accept());
            } catch (IOException closed) {
            }
        }).start();
        StandIn.proxyPort(held.getLocalPort());
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Home, Categories and Popular each wait for their reply
            StandIn.until(() -> calls.size() == 3);
            // The screen is destroyed while all three calls are still waiting.
            main.pause().stop().destroy();
            ShadowToast.reset();
            // Closing the server socket ends the accept loop through its IOException; the calls
            // already accepted stay open.
            held.close();
            for (Socket call : calls) {
                // the server fails: a reply with no body
                Socket tls = StandIn.tunnel(call, new ArrayList<>());
                // Written through the tunnel so the client reads it as the answer to its pending
                // call.
                tls.getOutputStream().write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                tls.close();
            }
            settle();
        } finally {
            StandIn.proxyPort(StandIn.SERVER.port());
        }
        // None of the three late failures shows a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
