/*
 * Looks up the four views of MoreAppActivity by id and stores them in its fields, and clears them
 * again on unbind.
 */
package com.download.statusvideoforwhatsapp;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class MoreAppActivity_ViewBinding implements Unbinder {
  private MoreAppActivity target;

  public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of another type makes the lookup throw,
    // naming the field in its message.
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAMoreWvMoreApp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aMore_wvMoreApp, "field 'mAMoreWvMoreApp'", WebView.class);
    target.mErrorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
  }

  @Override
  public void unbind() {
    MoreAppActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAMoreWvMoreApp = null;
    target.mErrorView = null;
    target.mLoader = null;
  }
}
