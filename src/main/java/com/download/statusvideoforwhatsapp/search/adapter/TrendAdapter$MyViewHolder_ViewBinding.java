/*
 * Stores the one text view of TrendAdapter's row holder, found by id in the row view, and nulls it
 * again on unbind. The lookup fails at once if search_txtSearchName is absent or is not a
 * TextView, and calling unbind a second time throws.
 */
package com.download.statusvideoforwhatsapp.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class TrendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TrendAdapter.MyViewHolder target;

  public TrendAdapter$MyViewHolder_ViewBinding(TrendAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mSearchTxtSearchName = Utils.findRequiredViewAsType(source, R.id.search_txtSearchName, "field 'mSearchTxtSearchName'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTxtSearchName = null;
  }
}
