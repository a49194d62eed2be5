/*
 * Binds TabImages' list, swipe-refresh container and error view from the fragment's root view by
 * id, and nulls all three in unbind(). The three ids must exist in that layout with these types,
 * or binding throws before the fragment can use any of them.
 */
package com.download.statusvideoforwhatsapp.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class TabImages_ViewBinding implements Unbinder {
  private TabImages target;

  public TabImages_ViewBinding(TabImages target, View source) {
    this.target = target;

    target.mTImageRvImagesList = Utils.findRequiredViewAsType(source, R.id.tImage_rvImagesList, "field 'mTImageRvImagesList'", RecyclerView.class);
    target.mTImageSrlImageView = Utils.findRequiredViewAsType(source, R.id.tImage_srlImageView, "field 'mTImageSrlImageView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    TabImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a second unbind() throws instead of clearing the fields twice.
    this.target = null;

    target.mTImageRvImagesList = null;
    target.mTImageSrlImageView = null;
    target.mErrorView = null;
  }
}
