/*
 * Looks up each bound view of CategoryFragment by id and assigns it to the matching field, failing
 * if a view is missing or of the wrong type. unbind later nulls those fields, so the fragment's
 * callbacks can detect a destroyed view.
 */
package com.download.statusvideoforwhatsapp.category;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
    // string names the field in that error.
    target.mFCategoryRvLanguage = Utils.findRequiredViewAsType(source, R.id.fCategory_rvLanguage, "field 'mFCategoryRvLanguage'", RecyclerView.class);
    target.mFCategoryRvCategory = Utils.findRequiredViewAsType(source, R.id.fCategory_rvCategory, "field 'mFCategoryRvCategory'", RecyclerView.class);
    target.mFCategoryRlMainView = Utils.findRequiredViewAsType(source, R.id.fCategory_rlMainView, "field 'mFCategoryRlMainView'", RelativeLayout.class);
    target.mFCategorySRLVideoView = Utils.findRequiredViewAsType(source, R.id.aCategory_srlVideoView, "field 'mFCategorySRLVideoView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, so each bind must be paired with exactly one unbind in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.mFCategoryRvLanguage = null;
    target.mFCategoryRvCategory = null;
    target.mFCategoryRlMainView = null;
    target.mFCategorySRLVideoView = null;
    target.mErrorView = null;
    target.mLoader = null;
  }
}
