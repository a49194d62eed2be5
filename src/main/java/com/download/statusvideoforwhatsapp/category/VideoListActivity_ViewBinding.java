/*
 * Connects VideoListActivity's annotated fields to the views of its layout and routes clicks to
 * its onCLick. The constructor looks up each view by id; a missing id makes the lookup fail with
 * an error naming the field, and the type checks ensure each view matches its field's class. The
 * two sort toggles and the scroll-to-top button get DebouncingOnClickListener instances and are
 * also kept in fields so unbind can detach them. unbind may run only once: it nulls every bound
 * field on the activity, removes the three listeners, and throws IllegalStateException if called
 * again.
 */
package com.download.statusvideoforwhatsapp.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class VideoListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private VideoListActivity target;
  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewSortByDownload;
  private View viewSortByNewAndOld;
  private View viewFabHideShow;

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAVideoListRvVideoList = Utils.findRequiredViewAsType(source, R.id.aVideoList_rvVideoList, "field 'mAVideoListRvVideoList'", RecyclerView.class);
    target.mAVideoListSrlVideoView = Utils.findRequiredViewAsType(source, R.id.aVideoList_srlVideoView, "field 'mAVideoListSrlVideoView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.imgArrowDownload = Utils.findRequiredViewAsType(source, R.id.imgArrowDownload, "field 'imgArrowDownload'", ImageView.class);
    target.imgArrowNewAndOld = Utils.findRequiredViewAsType(source, R.id.imgArrowNewAndOld, "field 'imgArrowNewAndOld'", ImageView.class);
    target.txtSortDownload = Utils.findRequiredViewAsType(source, R.id.txtSortDownload, "field 'txtSortDownload'", TextView.class);
    target.txtSortNewAndOld = Utils.findRequiredViewAsType(source, R.id.txtSortNewAndOld, "field 'txtSortNewAndOld'", TextView.class);
    // Each clickable view is looked up once and used three ways: as the typed field on the
    // activity, as the reference kept for unbind, and as the click target.
    View view;
    view = Utils.findRequiredView(source, R.id.layoutSortByDownload, "field 'layoutSortByDownload' and method 'onCLick'");
    target.layoutSortByDownload = Utils.castView(view, R.id.layoutSortByDownload, "field 'layoutSortByDownload'", LinearLayout.class);
    viewSortByDownload = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread's next
    // pass, so a rapid double tap on a toggle does not flip the sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSortByNewAndOld, "field 'layoutSortByNewAndOld' and method 'onCLick'");
    target.layoutSortByNewAndOld = Utils.castView(view, R.id.layoutSortByNewAndOld, "field 'layoutSortByNewAndOld'", LinearLayout.class);
    viewSortByNewAndOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.mAVideoListRlMainView = Utils.findRequiredViewAsType(source, R.id.aVideoList_rlMainView, "field 'mAVideoListRlMainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow' and method 'onCLick'");
    target.mAVideoListFabHideShow = Utils.castView(view, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow'", FloatingActionButton.class);
    viewFabHideShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAVideoListRvVideoList = null;
    target.mAVideoListSrlVideoView = null;
    target.mErrorView = null;
    target.mLoader = null;
    target.imgArrowDownload = null;
    target.imgArrowNewAndOld = null;
    target.txtSortDownload = null;
    target.txtSortNewAndOld = null;
    target.layoutSortByDownload = null;
    target.layoutSortByNewAndOld = null;
    target.searchView = null;
    target.mAVideoListRlMainView = null;
    target.mAVideoListFabHideShow = null;

    // The listeners are removed from the kept views so they no longer reach the activity through
    // target.onCLick.
    viewSortByDownload.setOnClickListener(null);
    viewSortByDownload = null;
    viewSortByNewAndOld.setOnClickListener(null);
    viewSortByNewAndOld = null;
    viewFabHideShow.setOnClickListener(null);
    viewFabHideShow = null;
  }
}
