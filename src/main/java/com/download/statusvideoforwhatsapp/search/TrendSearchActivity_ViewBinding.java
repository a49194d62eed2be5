/*
 * Connects TrendSearchActivity to its layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the activity. It also routes clicks
 * on the back image to backClick. unbind undoes this once: it nulls every view field, detaches the
 * click listener and drops the reference to the activity so the views can be released. The
 * constructor must run before the activity reads these fields, and unbind may run only once per
 * binding.
 */
package com.download.statusvideoforwhatsapp.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.utils.Loader;
import com.download.statusvideoforwhatsapp.widget.ErrorView;

public class TrendSearchActivity_ViewBinding implements Unbinder {
  private TrendSearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached to the back image.
   */
  private View backView;

  public TrendSearchActivity_ViewBinding(final TrendSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.aSearch_ivBack, "field 'mASearchIvBack' and method 'backClick'");
    target.mASearchIvBack = Utils.castView(view, R.id.aSearch_ivBack, "field 'mASearchIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // backClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick(v);
      }
    });
    target.mASearchEdtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.aSearch_edtSearchKeyword, "field 'mASearchEdtSearchKeyword'", EditText.class);
    target.mASearchLblTrending = Utils.findRequiredViewAsType(source, R.id.aSearch_lblTrending, "field 'mASearchLblTrending'", TextView.class);
    target.mASearchRvSearchList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvSearchList, "field 'mASearchRvSearchList'", RecyclerView.class);
    target.mASearchRvTrendList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvTrendList, "field 'mASearchRvTrendList'", RecyclerView.class);
    target.mASearchLlSearchView = Utils.findRequiredViewAsType(source, R.id.aSearch_llSearchView, "field 'mASearchLlSearchView'", RelativeLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
  }

  @Override
  public void unbind() {
    TrendSearchActivity target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mASearchIvBack = null;
    target.mASearchEdtSearchKeyword = null;
    target.mASearchLblTrending = null;
    target.mASearchRvSearchList = null;
    target.mASearchRvTrendList = null;
    target.mASearchLlSearchView = null;
    target.mErrorView = null;
    target.mLoader = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
