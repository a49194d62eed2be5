/*
 * Does the same for one row holder of DownloadAdapter: the constructor fills its eight view fields
 * from the row view by id, and unbind clears them and drops the holder.
 */
package com.download.statusvideoforwhatsapp.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ViewHolder target;

  public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain every id with the listed type, or
    // construction fails and names the field.
    target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
    target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
    target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
    target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
    target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
    target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);
    target.mIVideoIvShareWhatsappListItem = Utils.findRequiredViewAsType(source, R.id.iVideo_ivShareWhatsappListItem, "field 'mIVideoIvShareWhatsappListItem'", ImageView.class);
    target.mIVideoIvDeleteVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivDeleteVideo, "field 'mIVideoIvDeleteVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // The first unbind set target to null, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null here means the holder no longer references its row views once
    // unbound.
    target.mIVideoIvThumbVideo = null;
    target.mIVideoLblVideoOfTheDay = null;
    target.mIVideoFlVideoThumbImgHolder = null;
    target.mIVideoTxtVideoTitle = null;
    target.mIVideoTxtCategoryAndViewCount = null;
    target.mIVideoTxtLanguageTitle = null;
    target.mIVideoIvShareWhatsappListItem = null;
    target.mIVideoIvDeleteVideo = null;
  }
}
