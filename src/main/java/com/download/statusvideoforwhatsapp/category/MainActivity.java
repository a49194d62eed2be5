/*
 * Hosts the app's main pager. onCreate binds the views, adds the five tab fragments in the same
 * order as TAB_TITLES, and labels the tabs from that array. The options menu opens search or the
 * more-apps screen, or changes the Home sort order. A new sort order is stored in preferences and
 * passed to the kept HomeFragment instance. The static category and language lists are shared with
 * other screens through the class itself.
 */
package com.download.statusvideoforwhatsapp.category;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.MoreAppActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.category.adapter.FragmentAdapter;
import com.download.statusvideoforwhatsapp.category.model.CategoryResponse;
import com.download.statusvideoforwhatsapp.search.TrendSearchActivity;
import com.download.statusvideoforwhatsapp.status.StatusFragment;
import com.download.statusvideoforwhatsapp.utils.PrefsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Main screen: the Home, Category, Popular, Status and Library tabs, the search action, the Home sort
 * order and more apps.
 */
public class MainActivity extends BaseActivity {

    /** Filled by CategoryFragment from the server and read by its adapters. */
    public static ArrayList<CategoryResponse.Category> categoryList = new ArrayList<>();
    /**
     * Static like categoryList, so both lists outlive any one activity instance and are shared by
     * all of them.
     */
    public static ArrayList<CategoryResponse.Language> languageList = new ArrayList<>();

    /**
     * Each index must match the order in which fragments are added in onCreate, so adding a tab
     * means extending both.
     */
    private static final int[] TAB_TITLES = {R.string.home, R.string.categories, R.string.popular, R.string.status, R.string.library};

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aMain_tabLayout)
    TabLayout mAMainTabLayout;
    @BindView(R.id.aMain_viewPager)
    ViewPager mAMainViewPager;

    /**
     * Holds the first page, so the sort menu can reach it directly instead of looking it up.
     */
    private HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setupToolbar and the pager setup, which both use the bound
        // fields.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.app_name));

        homeFragment = new HomeFragment();
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(homeFragment);
        adapter.addFragment(new CategoryFragment());
        adapter.addFragment(new PopularFragment());
        adapter.addFragment(new StatusFragment());
        adapter.addFragment(new LibraryFragment());
        // All five pages stay alive, so the Home list can be re-sorted from any tab.
        mAMainViewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        mAMainViewPager.setAdapter(adapter);
        mAMainTabLayout.setupWithViewPager(mAMainViewPager);
        // getTabAt is non-null here only because setupWithViewPager created one tab per page and
        // the adapter has exactly TAB_TITLES.length pages.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            mAMainTabLayout.getTabAt(i).setText(TAB_TITLES[i]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_search:
                openActivity(TrendSearchActivity.class);
                return true;
            case R.id.main_sortNewToOld:
                // Sort codes from the menu: 1 is new to old, 2 is old to new, 3 is most popular
                // and 4 is least popular.
                sortHomeVideos(1);
                return true;
            case R.id.main_sortOldToNew:
                sortHomeVideos(2);
                return true;
            case R.id.main_sortMostPopular:
                sortHomeVideos(3);
                return true;
            case R.id.main_sortLeastPopular:
                sortHomeVideos(4);
                return true;
            case R.id.main_moreApp:
                openActivity(MoreAppActivity.class);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Saves the Home sort order (read by HomeFragment) and reloads Home in that order. */
    private void sortHomeVideos(int order) {
        // Stored in the preference file "video_details" under the key "select_sort", so the chosen
        // order outlasts the activity.
        PrefsHelper.saveInt(this, "video_details", "select_sort", order);
        // Switching to page 0 shows the user the list being reloaded.
        mAMainViewPager.setCurrentItem(0);
        homeFragment.refreshVideos(order);
    }
}
