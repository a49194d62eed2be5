/*
 * Shows the library screen: two entries that open the watch-history and downloads screens, plus a
 * banner ad when one is configured. Clicks reach onViewClicked through the ButterKnife binding,
 * which is set up in onCreateView and released in onDestroyView.
 */
package com.download.statusvideoforwhatsapp.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.local.DownloadActivity;
import com.download.statusvideoforwhatsapp.local.WatchHistoryActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class LibraryFragment extends Fragment {

    Unbinder unbinder;

    public LibraryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The ad is added only when SplashActivity.bannerId is non-empty. It is a Facebook
        // Audience Network AdView of the 250-high rectangle size, placed in the adMobView
        // container and loaded at once.
        if(!SplashActivity.bannerId.equals("")) {
            RelativeLayout adContainer = (RelativeLayout) rootView.findViewById(R.id.adMobView);
            AdView adView = new AdView(getActivity(), SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            adContainer.addView(adView);
            adView.loadAd();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.fLibrary_lblWatchHistory, R.id.fLibrary_lblDownload})
    public void onViewClicked(View view) {
        // One handler serves both labels and tells them apart by view id; the activity null check
        // skips the click while the fragment is detached.
        switch (view.getId()) {
            case R.id.fLibrary_lblWatchHistory:
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).openActivity(WatchHistoryActivity.class);
                break;
            case R.id.fLibrary_lblDownload:
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).openActivity(DownloadActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to run; that method expects main_search in the host
        // menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }
}
