/*
 * Wires the two views of a category row into CategoryAdapter.ViewHolder, then clears them again.
 * The constructor looks up each view by id in the inflated row and stores it in the holder. unbind
 * nulls those fields and works only once: a second call finds target already cleared and throws.
 */
package com.download.statusvideoforwhatsapp.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view has another
    // class. The quoted field name goes into that error message.
    target.mICategoryIvCategoryLogo = Utils.findRequiredViewAsType(source, R.id.iCategory_ivCategoryLogo, "field 'mICategoryIvCategoryLogo'", ImageView.class);
    target.mICategoryTxtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.iCategory_txtCategoryTitle, "field 'mICategoryTxtCategoryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mICategoryIvCategoryLogo = null;
    target.mICategoryTxtCategoryTitle = null;
  }
}
