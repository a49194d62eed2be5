/*
 * Covers the search flow: TrendSearchActivity shows trending videos and keyword suggestions, and
 * SearchVideoActivity shows results for a SearchItem passed in its intent. Typing into the keyword
 * box filters the suggestions and swaps which list is visible, and tapping a row starts the
 * details or results screen, which the tests read from the shadow's started-activity queue. List
 * reads use the count, tap and text helpers from BrowseTest, and results that load asynchronously
 * are awaited with StandIn.until.
 */
package com.download.statusvideoforwhatsapp.search;

import static com.download.statusvideoforwhatsapp.category.BrowseTest.count;
import static com.download.statusvideoforwhatsapp.category.BrowseTest.tap;
import static com.download.statusvideoforwhatsapp.category.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.search.model.SearchResponse;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Trending and suggestions, and search results, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        StandIn.host();
    }

    static String name(RecyclerView list, int row) {
        // Returns null while that row is not bound, so callers can wait on it.
        return text(list, row, R.id.search_txtSearchName);
    }

    /** The results screen as a suggestion or the search key opens it. */
    public static ActivityController<SearchVideoActivity> search(String term) {
        SearchResponse.SearchItem item = new SearchResponse.SearchItem();
        item.setTitle(term);
        // The results screen reads its query from a Serializable SearchItem under search_data, the
        // same extra that a tapped suggestion sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("search_data", item);
        return Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().visible();
    }

    static TrendSearchActivity trendSearch() {
        TrendSearchActivity activity = Robolectric.buildActivity(TrendSearchActivity.class).setup().visible().get();
        RecyclerView suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        // Ready once all 8 suggestions are listed and trending row 1 is bound, so later assertions
        // do not race the two loads.
        StandIn.until(() -> count(suggestions) == 8 && name(activity.findViewById(R.id.aSearch_rvTrendList), 1) != null);
        return activity;
    }

    @Test
    public void trendingThenSuggestionsFilteredAsYouTypeOpenTheirScreens() {
        TrendSearchActivity activity = trendSearch();
        RecyclerView trending = activity.findViewById(R.id.aSearch_rvTrendList), suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        assertEquals("Dog Steals Birthday Cake", name(trending, 1));
        tap(trending, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping trending row 1 hands the whole video, id 8, to the details screen.
        assertEquals(8, ((VideoListResponse.VideoItem) opened.getSerializableExtra("pass_video_data")).getId());

        EditText box = activity.findViewById(R.id.aSearch_edtSearchKeyword);
        // Upper-case WED still matches wedding, so filtering ignores case; while the suggestions
        // show, the trending list is GONE.
        box.setText("WED");
        StandIn.until(() -> "wedding".equals(name(suggestions, 0)));
        assertEquals(1, count(suggestions));
        assertEquals(View.GONE, trending.getVisibility());
        tap(suggestions, 0);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("wedding", ((SearchResponse.SearchItem) opened.getSerializableExtra("search_data")).getTitle());
        // A query of only whitespace on the search key starts nothing.
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchResultsSuggestionsSearchKeyDetailsAndBack() {
        SearchVideoActivity activity = search("love").get();
        RecyclerView videos = activity.findViewById(R.id.aSearch_rvVideoList), suggestions = activity.findViewById(R.id.aSearch_rvSearchList);
        // love gives two results; waiting on row 1's title makes sure the rows are bound before
        // typing.
        StandIn.until(() -> count(videos) == 2 && "Sweet Love Message".equals(text(videos, 1, R.id.iVideo_txtVideoTitle)));
        EditText box = activity.findViewById(R.id.aSearch_edtSearchKeyword);
        box.setText("RAI");
        StandIn.until(() -> "rain".equals(name(suggestions, 0)));
        // While the suggestions show, the results list is hidden.
        assertEquals(View.GONE, videos.getVisibility());
        // The search key runs the typed RAI as a new search, replacing love's two results with
        // three and hiding the suggestions.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.until(() -> count(videos) == 3 && "Tears in the Rain".equals(text(videos, 2, R.id.iVideo_txtVideoTitle)));
        assertEquals(View.GONE, suggestions.getVisibility());
        tap(videos, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Result row 1 carries video id 3 to the details screen.
        assertEquals(3, ((VideoListResponse.VideoItem) opened.getSerializableExtra("pass_video_data")).getId());
        activity.findViewById(R.id.aSearch_ivBack).performClick();
        // The back arrow finishes the results screen instead of starting another.
        assertTrue(activity.isFinishing());
        // the back button's debouncing listener takes clicks again once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withABannerIdEveryThirdResultCarriesAnAd() {
        // A non-empty bannerId turns the ad rows on; the finally block resets this static field so
        // later tests in the same run are not affected.
        SplashActivity.bannerId = "stand-in-banner";
        try {
            SearchVideoActivity activity = search("rain").get();
            RecyclerView videos = activity.findViewById(R.id.aSearch_rvVideoList);
            StandIn.until(() -> count(videos) == 3 && text(videos, 2, R.id.iVideo_txtVideoTitle) != null);
            for (int row = 0; row < 3; row++) {
                // Of three rows, only position 2, the third, shows its ad card; rows 0 and 1 keep
                // it GONE.
                assertEquals(row == 2 ? View.VISIBLE : View.GONE, videos.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ad_card_view).getVisibility());
            }
        } finally {
            SplashActivity.bannerId = "";
        }
    }

    @Test
    public void anEmptyQueryEmptiesTheSuggestionsAndShowsTheOtherList() {
        TrendSearchActivity trend = trendSearch();
        EditText box = trend.findViewById(R.id.aSearch_edtSearchKeyword);
        box.setText("o");
        // o matches four of the eight suggestions.
        assertEquals(4, count(trend.findViewById(R.id.aSearch_rvSearchList)));
        box.setText("");
        // Clearing the box empties the suggestions at once, with no wait, and brings back the
        // trending list and its label.
        assertEquals(0, count(trend.findViewById(R.id.aSearch_rvSearchList)));
        assertEquals(View.GONE, trend.findViewById(R.id.aSearch_rvSearchList).getVisibility());
        assertEquals(View.VISIBLE, trend.findViewById(R.id.aSearch_rvTrendList).getVisibility());
        assertEquals(View.VISIBLE, trend.findViewById(R.id.aSearch_lblTrending).getVisibility());

        SearchVideoActivity results = search("dog").get();
        // dog returns a single result.
        StandIn.until(() -> count(results.findViewById(R.id.aSearch_rvVideoList)) == 1);
        EditText resultsBox = results.findViewById(R.id.aSearch_edtSearchKeyword);
        resultsBox.setText("o");
        assertEquals(View.VISIBLE, results.findViewById(R.id.aSearch_rvSearchList).getVisibility());
        resultsBox.setText("");
        // On the results screen, clearing the box hides the suggestions and shows the results list
        // again.
        assertEquals(0, count(results.findViewById(R.id.aSearch_rvSearchList)));
        assertEquals(View.GONE, results.findViewById(R.id.aSearch_rvSearchList).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.aSearch_rvVideoList).getVisibility());
    }
}
