/*
 * Binds StatusFragment's tab layout and pager from its root view by id, and nulls both in
 * unbind(). A missing id or a wrong view type throws during binding.
 */
package com.download.statusvideoforwhatsapp.status;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.google.android.material.tabs.TabLayout;

public class StatusFragment_ViewBinding implements Unbinder {
  private StatusFragment target;

  public StatusFragment_ViewBinding(StatusFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind() into an IllegalStateException.
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
