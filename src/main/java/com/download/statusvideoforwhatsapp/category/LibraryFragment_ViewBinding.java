/*
 * Wires the library screen's watch-history and download labels to LibraryFragment.onViewClicked
 * with debounced click listeners; it assigns no fields, only listeners. unbind removes both
 * listeners and throws if called a second time.
 */
package com.download.statusvideoforwhatsapp.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  /**
   * Both views are kept only so unbind can detach their listeners.
   */
  private View viewWatchHistory;

  private View viewDownload;

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fLibrary_lblWatchHistory, "method 'onViewClicked'");
    viewWatchHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fLibrary_lblDownload, "method 'onViewClicked'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewWatchHistory.setOnClickListener(null);
    viewWatchHistory = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
