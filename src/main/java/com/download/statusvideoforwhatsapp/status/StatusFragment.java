/*
 * Shows two tabs, Images and Videos, over a ViewPager. onCreateView inflates fragment_status,
 * binds the tab layout and the pager, and gives StatusPagerAdapter the tab count so pages and tabs
 * line up. Two listeners keep the tabs and the pager in sync both ways: a swipe moves the tab
 * indicator and a tap on a tab moves the pager. While this fragment is shown, it also hides the
 * search menu item.
 */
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

public class StatusFragment extends androidx.fragment.app.Fragment {

    private Unbinder unbinder;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_status, container, false);

        // The Unbinder is kept for onDestroyView(). Calling unbind a second time throws.
        unbinder = ButterKnife.bind(this, rootView);

        // Add Tabs
       mTabLayout.addTab(mTabLayout.newTab().setText("Images"));
       mTabLayout.addTab(mTabLayout.newTab().setText("Videos"));
       mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Creating ViewPagerAdapter and setting it to the ViewPager
        final StatusPagerAdapter adapter = new StatusPagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
        mPager.setAdapter(adapter);

        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // A selected tab moves the pager to the same index, so tab order must match the adapter's
        // page order; for example, tapping Videos at index 1 shows page 1.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


                });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields become null here, so nothing may use them after onDestroyView().
        unbinder.unbind();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu below is never invoked for this fragment.
        setHasOptionsMenu(true);

    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host's menu must contain main_search, since findItem returns null otherwise.
        MenuItem item = menu.findItem(R.id.main_search);
        item.setVisible(false);
    }


}
