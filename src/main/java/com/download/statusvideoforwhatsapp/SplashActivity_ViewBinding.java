/*
 * Connects SplashActivity to its layout. The constructor finds aSplash_rlMainView in the source
 * view as a RelativeLayout and stores it in the activity's field. unbind clears that field and the
 * stored target.
 */
package com.download.statusvideoforwhatsapp;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mASplashRlMainView = Utils.findRequiredViewAsType(source, R.id.aSplash_rlMainView, "field 'mASplashRlMainView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Because the target is cleared on the first unbind, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mASplashRlMainView = null;
  }
}
