/*
 * Fills a VideoAdapter.ViewHolder's five image fields (thumbnail, share, WhatsApp, save and play
 * icons) from one row view, and unbind releases them again.
 */
package com.download.statusvideoforwhatsapp.status;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder holder;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The lookups run in the constructor, so the holder's icons are usable as soon as the holder
    // exists; a missing id or a view of the wrong type throws here.
    holder.mIStatusIvLogo = Utils.findRequiredViewAsType(source, R.id.iStatus_ivLogo, "field 'mIStatusIvLogo'", ImageView.class);
    holder.mIStatusIvShare = Utils.findRequiredViewAsType(source, R.id.iStatus_ivShare, "field 'mIStatusIvShare'", ImageView.class);
    holder.mIStatusIvWhatsapp = Utils.findRequiredViewAsType(source, R.id.iStatus_ivWhatsapp, "field 'mIStatusIvWhatsapp'", ImageView.class);
    holder.mIStatusIvSave = Utils.findRequiredViewAsType(source, R.id.iStatus_ivSave, "field 'mIStatusIvSave'", ImageView.class);
    holder.mIStatusIvPlay = Utils.findRequiredViewAsType(source, R.id.iStatus_ivPlay, "field 'mIStatusIvPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first makes any later unbind throw instead of nulling the
    // fields twice.
    this.holder = null;

    holder.mIStatusIvLogo = null;
    holder.mIStatusIvShare = null;
    holder.mIStatusIvWhatsapp = null;
    holder.mIStatusIvSave = null;
    holder.mIStatusIvPlay = null;
  }
}
