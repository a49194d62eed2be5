/*
 * Connects PopularFragment to its inflated layout. The constructor finds each required view,
 * stores it in the fragment's fields, and sends clicks on the scroll-to-top button to
 * onViewClicked. unbind sets those fields back to null and removes the click listener. It may run
 * only once, and a second call throws.
 */
package com.download.statusvideoforwhatsapp.category;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.ErrorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PopularFragment_ViewBinding implements Unbinder {
  private PopularFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View fabHideShowView;

  public PopularFragment_ViewBinding(final PopularFragment target, View source) {
    this.target = target;

    View view;
    // The descriptions passed in name the field when a required view is missing.
    target.mFPopularRvPopularList = Utils.findRequiredViewAsType(source, R.id.fPopular_rvPopularList, "field 'mFPopularRvPopularList'", RecyclerView.class);
    target.mFPopularSrlPopularView = Utils.findRequiredViewAsType(source, R.id.fPopular_srlPopularView, "field 'mFPopularSrlPopularView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.mFPopularRlMainView = Utils.findRequiredViewAsType(source, R.id.fPopular_rlMainView, "field 'mFPopularRlMainView'", RelativeLayout.class);
    // Looked up untyped first because the same view becomes the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fPopular_fabHideShow, "field 'mAPopularFabHideShow' and method 'onViewClicked'");
    target.mAPopularFabHideShow = Utils.castView(view, R.id.fPopular_fabHideShow, "field 'mAPopularFabHideShow'", FloatingActionButton.class);
    fabHideShowView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PopularFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFPopularRvPopularList = null;
    target.mFPopularSrlPopularView = null;
    target.mErrorView = null;
    target.mLoader = null;
    target.mFPopularRlMainView = null;
    target.mAPopularFabHideShow = null;

    fabHideShowView.setOnClickListener(null);
    fabHideShowView = null;
  }
}
