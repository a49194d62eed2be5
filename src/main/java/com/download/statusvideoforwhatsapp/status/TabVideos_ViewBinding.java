/*
 * Connects a TabVideos fragment to its inflated view by finding the video list, the swipe-refresh
 * container and the error view by id and storing them in the fragment's fields; unbind later
 * clears them.
 */
package com.download.statusvideoforwhatsapp.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class TabVideos_ViewBinding implements Unbinder {
  private TabVideos target;

  public TabVideos_ViewBinding(TabVideos target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has a different type.
    target.mTVideoRvVideosList = Utils.findRequiredViewAsType(source, R.id.tVideo_rvVideosList, "field 'mTVideoRvVideosList'", RecyclerView.class);
    target.mTVideoSrlVideoView = Utils.findRequiredViewAsType(source, R.id.tVideo_srlVideoView, "field 'mTVideoSrlVideoView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    TabVideos target = this.target;
    // A second unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVideoRvVideosList = null;
    target.mTVideoSrlVideoView = null;
    target.mErrorView = null;
  }
}
