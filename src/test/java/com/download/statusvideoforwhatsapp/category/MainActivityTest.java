/*
 * Drives the main screen under Robolectric: each test lets StandIn.host prepare the app, then
 * builds, starts and shows MainActivity. The tests check the tab layout, the Home list's first row
 * as firstHomeTitle reads it, the sort choice saved in preferences, and the activity that the
 * search menu item starts.
 */
package com.download.statusvideoforwhatsapp.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.search.TrendSearchActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs, the Home sort order and the search action. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.host();
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // RecyclerView lays out rows and findViewHolderForAdapterPosition can find them.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private String firstHomeTitle() {
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Null until the list has bound row 0, so callers can poll on it without a separate check.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.iVideo_txtVideoTitle)).getText().toString();
    }

    @Test
    public void showsFiveTabsAndHomeNewestFirst() {
        TabLayout tabs = main.findViewById(R.id.aMain_tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Status", tabs.getTabAt(3).getText().toString());
        StandIn.until(() -> "Last Letter Home".equals(firstHomeTitle()));
    }

    @Test
    public void sortOrderIsSavedAndReloadsHome() {
        // Waiting for the first load means the title check below can only pass on the reload that
        // the sort item triggers.
        StandIn.until(() -> firstHomeTitle() != null);
        shadowOf(main).clickMenuItem(R.id.main_sortMostPopular);
        // Most Popular is stored as 3 under select_sort in the video_details preferences; the
        // default of 0 only comes back if nothing was written.
        assertEquals(3, main.getSharedPreferences("video_details", Context.MODE_PRIVATE).getInt("select_sort", 0));
        StandIn.until(() -> "Baby Laughing at Bubbles".equals(firstHomeTitle()));
    }

    @Test
    public void searchActionOpensTheSearchScreen() {
        shadowOf(main).clickMenuItem(R.id.main_search);
        assertEquals(TrendSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
