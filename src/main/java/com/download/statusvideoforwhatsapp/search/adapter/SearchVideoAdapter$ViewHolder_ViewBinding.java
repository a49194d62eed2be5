/*
 * Looks up each view of one SearchVideoAdapter row by id in the row view, casts it to the field's
 * declared type and stores it on the holder. The lookup fails at once if a view is absent or has
 * another type. unbind nulls the same fields and the target so the row views can be released, and
 * it throws if called again on the same binding.
 */
package com.download.statusvideoforwhatsapp.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class SearchVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchVideoAdapter.ViewHolder target;

  public SearchVideoAdapter$ViewHolder_ViewBinding(SearchVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
    target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
    target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
    target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
    target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
    target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);
    // The ad card and its container are bound as a pair: SearchVideoAdapter shows or hides the
    // card and places banner ads inside the container.
    target.mAdCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'mAdCardView'", LinearLayout.class);
    target.mAdMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'mAdMobView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchVideoAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVideoIvThumbVideo = null;
    target.mIVideoLblVideoOfTheDay = null;
    target.mIVideoFlVideoThumbImgHolder = null;
    target.mIVideoTxtVideoTitle = null;
    target.mIVideoTxtCategoryAndViewCount = null;
    target.mIVideoTxtLanguageTitle = null;
    target.mAdCardView = null;
    target.mAdMobView = null;
  }
}
