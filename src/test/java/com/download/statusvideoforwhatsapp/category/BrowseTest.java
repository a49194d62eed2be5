package com.download.statusvideoforwhatsapp.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.category.model.CategoryResponse;
import com.download.statusvideoforwhatsapp.search.SearchVideoActivity;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;

/** The home, category, popular and video-list screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        StandIn.host();
    }

    /**
     * Returns -1 while no adapter is set, so a wait on a row count cannot pass before the list is
     * filled at all.
     */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Null when the row has no bound holder, for example when it is scrolled away or not yet laid
     * out; the waits treat null as not shown yet.
     */
    public static String text(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static String title(RecyclerView list, int row) {
        return text(list, row, R.id.iVideo_txtVideoTitle);
    }

    /**
     * Assumes a LinearLayoutManager; any other layout manager makes the cast throw.
     */
    static int first(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** A finger's tap on a row (for lists with a RecyclerItemClickListener). */
    public static void tap(RecyclerView list, int row) {
        View child = list.findViewHolderForAdapterPosition(row).itemView;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, one pixel inside the row's top-left corner and 50 ms
        // apart, so the pair reads as a tap rather than a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, child.getLeft() + 1, child.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, child.getLeft() + 1, child.getTop() + 1, 0));
    }

    /** What the layout calls when the list is pulled down (here its spinner's animation may not be drawn to its end). */
    static void pullToRefresh(View layout) {
        // The listener is read from the layout's private mListener field by reflection and called
        // directly, so renaming that field in the library breaks this helper.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Scrolls to the end: a progress row, then the next page in its place; shows its first row. */
    static void nextPage(RecyclerView list, int loaded) {
        // A very large scroll reaches the end whatever the row heights. The main looper then runs
        // one task at a time until the count changes, so the progress row is seen before the next
        // page replaces it.
        list.scrollBy(0, 100000);
        while (count(list) == loaded) shadowOf(Looper.getMainLooper()).runOneTask();
        // One more item than loaded is the progress row, at index loaded with view type 1; data
        // rows are type 0, as the paging test checks.
        assertEquals(loaded + 1, count(list));
        assertEquals(1, list.getAdapter().getItemViewType(loaded));
        // More than loaded + 1 items means the page has arrived: with loaded = 10 the count goes
        // 10, then 11, then 20, or 12 when only two videos remain.
        StandIn.until(() -> count(list) > loaded + 1);
        // Scrolling to the first new row binds its holder, so title can read it.
        list.scrollToPosition(loaded);
        StandIn.until(() -> title(list, loaded) != null);
    }

    /** Opens a row's details, plays it and goes back: the row shows the raised view count. */
    static void detailsAndBack(Activity host, RecyclerView list, int row) {
        String views = text(list, row, R.id.iVideo_txtCategoryAndViewCount);
        // Only the digits are kept before one is added, so a row reading "Love • 41 views" gives
        // "42 views".
        String raised = (Integer.parseInt(views.replaceAll("\\D", "")) + 1) + " views";
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iVideo_flItemClicked).performClick();
        // Started for a result, so the details screen's result can be handed back below; the
        // intent carries the row position under VIDEO_POSITION.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(row, opened.intent.getIntExtra("VIDEO_POSITION", -1));
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, opened.intent).setup().get();
        // the player reports that playback started
        ReflectionHelpers.<JZUserAction>getStaticField(JZVideoPlayer.class, "JZ_USER_EVENT").onEvent(0, null, 0);
        // The details screen shows the count one higher once the start event has been handled.
        StandIn.until(() -> raised.equals(((TextView) details.findViewById(R.id.aDetails_txtCategoryAndViewCountDetails)).getText().toString()));
        details.onBackPressed();
        // Robolectric does not deliver results by itself; the result the details screen set on
        // back is passed to the host here.
        shadowOf(host).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The row shows the count after a " • " separator, so only the end of the text is
        // compared.
        StandIn.until(() -> text(list, row, R.id.iVideo_txtCategoryAndViewCount).endsWith(" • " + raised));
    }

    static MainActivity main(int tab) {
        // visible() attaches the window so the lists lay out and their holders exist for title and
        // text to read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.aMain_tabLayout)).getTabAt(tab).select();
        return main;
    }

    /** The list as a tap on a category or a language opens it. */
    static VideoListActivity videoList(String extra, String name, int id) {
        // Builds the extras a tap sends: <extra>_name, <extra>_id, and -1 for the other kind's id.
        // For example, ("language", "English", 1) sets language_name, language_id 1 and
        // category_id -1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra(extra + "_name", name)
                .putExtra(extra + "_id", id).putExtra(extra.equals("category") ? "language_id" : "category_id", -1);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().visible().get();
    }

    @Test
    public void homePagesInTheSavedOrderScrollsUpOpensDetailsAndRefreshes() {
        // Written before the activity is built, so the home list starts in this saved order; the
        // expected first title depends on it.
        RuntimeEnvironment.getApplication().getSharedPreferences("video_details", Context.MODE_PRIVATE).edit().putInt("select_sort", 2).commit();
        MainActivity main = main(0);
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        View fab = main.findViewById(R.id.aVideoList_fabHideShow);
        StandIn.until(() -> "Rainy Day Love Song".equals(title(list, 0)));
        nextPage(list, 10);
        assertEquals(20, count(list));
        assertEquals("Kids Prank Dad", title(list, 10));
        // After paging down the button stays hidden; a small scroll up is what brings it back.
        assertEquals(View.GONE, fab.getVisibility());
        list.scrollBy(0, -10);
        StandIn.until(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        StandIn.until(() -> first(list) == 0);
        detailsAndBack(main, list, 1);
        refreshedTwice(main.findViewById(R.id.aVideoList_srlVideoView), list);
        assertEquals("Rainy Day Love Song", title(list, 0));
    }

    /** Pulled twice before the first reply: the first page shows once. */
    static void refreshedTwice(View layout, RecyclerView list) {
        pullToRefresh(layout);
        pullToRefresh(layout);
        StandIn.until(() -> count(list) == 10 && title(list, 0) != null);
        // Without this extra second, a duplicate first page arriving after the count reached 10
        // would go unseen.
        ErrorPathsTest.settle();
        assertEquals(10, count(list));
    }

    @Test
    public void categoriesWithLogosAndLanguagesOpenTheirListsAndNoCategorySaysSo() {
        MainActivity main = main(1);
        RecyclerView categories = main.findViewById(R.id.fCategory_rvCategory);
        RecyclerView languages = main.findViewById(R.id.fCategory_rvLanguage);
        // Rows count from 0, so Sad is the third category and Hindi the second language.
        StandIn.until(() -> "Sad".equals(text(categories, 2, R.id.iCategory_txtCategoryTitle)) && "Hindi".equals(text(languages, 1, R.id.iLanguage_txtLangTitle)));
        ImageView logo = categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iCategory_ivCategoryLogo);
        // the placeholder is a BitmapDrawable, the loaded logo is not
        StandIn.until(() -> !(logo.getDrawable() instanceof BitmapDrawable));
        // tap sends touches rather than calling performClick, since these rows take their taps
        // through the list.
        tap(categories, 1);
        Intent funny = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), funny.getComponent().getClassName());
        assertEquals("Funny", funny.getStringExtra("category_name"));
        assertEquals(2, funny.getIntExtra("category_id", 0));
        // Same extras as videoList builds: the tapped category's name and id, with -1 for the
        // language.
        assertEquals(-1, funny.getIntExtra("language_id", 0));
        tap(languages, 1);
        Intent hindi = shadowOf(main).getNextStartedActivity();
        assertEquals("Hindi", hindi.getStringExtra("language_name"));
        assertEquals(2, hindi.getIntExtra("language_id", 0));
        assertEquals(-1, hindi.getIntExtra("category_id", 0));
        // The list's action-bar title comes from language_name.
        assertEquals("Hindi", Robolectric.buildActivity(VideoListActivity.class, hindi).setup().get().getSupportActionBar().getTitle());

        // the stand-in always has categories: an answer without any, as the server could send it
        CategoryFragment fragment = (CategoryFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CategoryFragment).findFirst().get();
        // showCategories is called directly with an empty reply; Gson parses the single-quoted
        // JSON leniently.
        fragment.showCategories(new Gson().fromJson("{'success':true,'category':[],'language':[]}", CategoryResponse.class));
        assertEquals(View.VISIBLE, fragment.mErrorView.getVisibility());
        assertEquals(1, ErrorPathsTest.shown(fragment.mErrorView, "No category found"));
        // 0 rather than -1: an adapter is set but holds nothing.
        assertEquals(0, count(categories));
    }

    @Test
    public void popularPagesScrollsUpAndOpensDetails() {
        MainActivity main = main(2);
        RecyclerView list = main.findViewById(R.id.fPopular_rvPopularList);
        View fab = main.findViewById(R.id.fPopular_fabHideShow);
        StandIn.until(() -> "Baby Laughing at Bubbles".equals(title(list, 0)));
        nextPage(list, 10);
        assertEquals(20, count(list));
        StandIn.until(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        StandIn.until(() -> first(list) == 0);
        detailsAndBack(main, list, 2);
        refreshedTwice(main.findViewById(R.id.fPopular_srlPopularView), list);
    }

    @Test
    public void videoListPagesScrollsUpOpensDetailsAndSearches() {
        VideoListActivity activity = videoList("language", "English", 1);
        assertEquals("English", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        StandIn.until(() -> "Last Letter Home".equals(title(list, 0)));
        nextPage(list, 10);
        // The English list holds 12 videos, so its second page adds only 2 rows.
        assertEquals(12, count(list));
        View fab = activity.findViewById(R.id.aVideoList_fabHideShow);
        StandIn.until(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        StandIn.until(() -> first(list) == 0);
        detailsAndBack(activity, list, 1);

        shadowOf(activity).clickMenuItem(R.id.search);
        // The search box is the search view's first child; IME_ACTION_SEARCH submits it as the
        // keyboard's search key would.
        TextView box = (TextView) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0);
        box.setText("love");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        // The keyword travels as the title of a SearchItem under search_data.
        assertEquals("love", ((SearchResponse.SearchItem) search.getSerializableExtra("search_data")).getTitle());
    }

    @Test
    public void sortButtonsFlipReloadFromTheFirstPageAndHighlight() {
        VideoListActivity activity = videoList("category", "Love", 1);
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        TextView popular = activity.findViewById(R.id.txtSortDownload), date = activity.findViewById(R.id.txtSortNewAndOld);
        // Text colours of the active and the inactive sort label.
        int active = Color.parseColor("#152227"), grey = Color.parseColor("#9fa4a6");
        StandIn.until(() -> "Valentine Rose Surprise".equals(title(list, 0)));
        // Each click on the popularity sort flips its order, so two clicks give two different
        // first titles. Each time the list restarts from the first page of 8 rows.
        for (String top : new String[]{"Forever Yours Wedding Song", "Sweet Love Message"}) {
            activity.findViewById(R.id.layoutSortByDownload).performClick();
            StandIn.until(() -> top.equals(title(list, 0)) && count(list) == 8);
            assertEquals(active, popular.getCurrentTextColor());
            assertEquals(grey, date.getCurrentTextColor());
        }
        // The date sort flips the same way, and its label names the order shown: "Old to new" when
        // Rainy Day Love Song comes first.
        for (String top : new String[]{"Rainy Day Love Song", "Valentine Rose Surprise"}) {
            activity.findViewById(R.id.layoutSortByNewAndOld).performClick();
            StandIn.until(() -> top.equals(title(list, 0)) && count(list) == 8);
            assertEquals(grey, popular.getCurrentTextColor());
            assertEquals(active, date.getCurrentTextColor());
            assertEquals(top.startsWith("Rainy") ? "Old to new" : "New to old", date.getText().toString());
        }
        // a second sort before the first one's reply: only the last order shows
        activity.onCLick(activity.findViewById(R.id.layoutSortByDownload));
        activity.onCLick(activity.findViewById(R.id.layoutSortByNewAndOld));
        StandIn.until(() -> "Rainy Day Love Song".equals(title(list, 0)) && count(list) == 8);
        // Gives a late reply to the first sort time to arrive; the list must still be in the last
        // order.
        ErrorPathsTest.settle();
        assertEquals(8, count(list));
        assertEquals("Rainy Day Love Song", title(list, 0));
    }

    @Test
    public void pagingStopsAtTheTotalAndAFailedNextPageKeepsThePageThenLoadsItOnTheNextScroll() {
        VideoListActivity english = videoList("language", "English", 1);
        MainActivity main = main(2);
        // Three lists page at once: English, which holds 12 in all, and the home and popular tabs.
        RecyclerView list = english.findViewById(R.id.aVideoList_rvVideoList), home = main.findViewById(R.id.aVideoList_rvVideoList),
                popular = main.findViewById(R.id.fPopular_rvPopularList);
        RecyclerView[] lists = {list, home, popular};
        StandIn.until(() -> count(list) == 10 && count(home) == 10 && count(popular) == 10);
        String unreachable = "Could not reach the server, please try again";
        ShadowToast.reset();
        // With proxy port 1, each next-page call fails with the unreachable message until the port
        // is restored.
        StandIn.proxyPort(1);
        try {
            for (RecyclerView l : lists) l.scrollBy(0, 100000);
            // The three failed pages report as two toasts, from home and popular, plus one
            // on-screen message on the English list.
            StandIn.until(() -> ShadowToast.shownToastCount() == 2 && ErrorPathsTest.shown(english, unreachable) == 1);
        } finally {
            StandIn.proxyPort(StandIn.SERVER.port());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        for (RecyclerView l : lists) {
            assertEquals(10, count(l));
            // Row 9 is a data row again: the progress row of the failed page is gone and the
            // loaded page is kept.
            assertEquals(0, l.getAdapter().getItemViewType(9));
            // A small scroll up and then to the end again counts as a fresh scroll, which requests
            // the failed page.
            l.scrollBy(0, -50);
            l.scrollBy(0, 100000);
        }
        StandIn.until(() -> count(list) == 12 && count(home) == 20 && count(popular) == 20);
        assertEquals(unreachable, toast);
        // At the total of 12, another scroll to the end requests nothing, so the count stays 12
        // once the looper is idle.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, count(list));
    }
}
