/*
 * Wires a DisplayActivity to its inflated layout through Butter Knife. The constructor finds two
 * preview views and four buttons inside source, stores the previews in the activity's fields and
 * sends every button click to the activity's single onViewClicked(View). The button views are kept
 * here only so unbind() can detach their listeners later, and unbind() also nulls the activity's
 * preview fields.
 */
package com.download.statusvideoforwhatsapp.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.download.statusvideoforwhatsapp.R;

public class DisplayActivity_ViewBinding implements Unbinder {
  private DisplayActivity target;

  private View sendView;

  private View whatsappView;

  private View saveView;

  private View backView;

  public DisplayActivity_ViewBinding(final DisplayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.mAGalleryIvThumbnail = Utils.findRequiredViewAsType(source, R.id.aGallery_ivThumbnail, "field 'mAGalleryIvThumbnail'", ImageView.class);
    target.mAGalleryVvThumbnailVideo = Utils.findRequiredViewAsType(source, R.id.aGallery_vvThumbnailVideo, "field 'mAGalleryVvThumbnailVideo'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.aGallery_ivSend, "method 'onViewClicked'");
    sendView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs onViewClicked only once; onViewClicked tells the four buttons
    // apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aGallery_ivWhatsapp, "method 'onViewClicked'");
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aGallery_ivSave, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aGallery_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAGalleryIvThumbnail = null;
    target.mAGalleryVvThumbnailVideo = null;

    sendView.setOnClickListener(null);
    sendView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
