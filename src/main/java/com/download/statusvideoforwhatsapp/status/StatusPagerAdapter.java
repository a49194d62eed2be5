/*
 * Supplies the two status tabs to a ViewPager, building a fresh TabImages fragment for page 0 and
 * a TabVideos fragment for page 1, while the caller fixes the page count.
 */
package com.download.statusvideoforwhatsapp.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StatusPagerAdapter extends FragmentStatePagerAdapter {

    int pageCount;

    public StatusPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0 :
               return new TabImages();
            case 1 :
                return new TabVideos();
        }
        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
