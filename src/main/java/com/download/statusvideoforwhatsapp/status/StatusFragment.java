package com.download.statusvideoforwhatsapp.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.download.statusvideoforwhatsapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows two tabs, Images and Videos, kept in step with a ViewPager in both directions.
 */
public class StatusFragment extends androidx.fragment.app.d {

    private Unbinder unbinder;
    @BindView
    TabLayout mTabLayout;
    @BindView
    ViewPager mPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_status, container, false);

        // The Unbinder is kept for k(). Calling unbind a second time throws.
        unbinder = ButterKnife.bind(this, rootView);

        // Add Tabs
       mTabLayout.a(mTabLayout.newTab().a("Images"));
       mTabLayout.a(mTabLayout.newTab().a("Videos"));
       mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Creating ViewPagerAdapter and setting it to the ViewPager
        final StatusPagerAdapter adapter = new StatusPagerAdapter(v(), mTabLayout.getTabCount());
        mPager.setAdapter(adapter);

        // Pager swipes move the tab indicator, and the tab listener below moves the pager when a
        // tab is tapped.
        mPager.a(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.c_2(){
            @Override
            public void a(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.c());
            }

            @Override
            public void b(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {

            }


                });

        return rootView;
    }

    @Override
    public void k() {
        super.k();
        // The bound fields become null here, so nothing may use them after k().
        unbinder.unbind();
    }
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(true);

    }
    @Override
    public void a(Menu menu) {
        super.a(menu);
        // findItem returns null when main_search is not in the menu, and the next line would then
        // throw.
        MenuItem item = menu.findItem(R.id.main_search);
        item.setVisible(false);
    }


}
