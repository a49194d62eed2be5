/*
 * Fills MainActivity's three @BindView fields by id from a root view and nulls them again on
 * unbind.
 */
package com.download.statusvideoforwhatsapp.category;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds MainActivity's toolbar, tabs and pager. unbind may be called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and names
    // the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAMainTabLayout = Utils.findRequiredViewAsType(source, R.id.aMain_tabLayout, "field 'mAMainTabLayout'", TabLayout.class);
    target.mAMainViewPager = Utils.findRequiredViewAsType(source, R.id.aMain_viewPager, "field 'mAMainViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target also serves as the bound flag. It is cleared before the fields, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAMainTabLayout = null;
    target.mAMainViewPager = null;
  }
}
