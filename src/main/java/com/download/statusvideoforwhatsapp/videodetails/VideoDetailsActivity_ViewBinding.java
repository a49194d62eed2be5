/*
 * ButterKnife.bind finds this class by its name for VideoDetailsActivity. The constructor looks up
 * every view by id in source, stores it in the activity's fields and attaches click listeners;
 * unbind undoes all of it. Fields are filled before any listener is set, so every bound field is
 * in place by the time a click reaches onViewClicked. The binding keeps its own references to the
 * twelve clickable views because nine of them have no field on the activity, and unbind must still
 * reach them to clear their listeners.
 */
package com.download.statusvideoforwhatsapp.videodetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.utils.Loader;

/**
 * Binds VideoDetailsActivity's views and routes the clicks of its buttons to onViewClicked. unbind
 * may be called only once.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that it already ran.
   */
  private VideoDetailsActivity target;

  /**
   * Kept so unbind can clear the listener, as unbind nulls the activity fields before it gets to
   * the listeners.
   */
  private View errorRetryView;

  private View downloadView;

  private View shareWhatsappView;

  private View homeView;

  private View backView;

  private View overFlowMenuView;

  private View cancelDownloadView;

  private View facebookView;

  private View messengerView;

  private View instagramView;

  private View hikeView;

  private View shareView;

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, stored, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type, and the quoted text names the field in that message; a layout missing
    // any of these ids fails here, at bind time.
    target.mADetailsLlMenuView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMenuView, "field 'mADetailsLlMenuView'", LinearLayout.class);
    target.mADetailsRvRelatedList = Utils.findRequiredViewAsType(source, R.id.aDetails_rvRelatedList, "field 'mADetailsRvRelatedList'", RecyclerView.class);
    target.mProgressBarRelated = Utils.findRequiredViewAsType(source, R.id.progressBarRelated, "field 'mProgressBarRelated'", ProgressBar.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", LinearLayout.class);
    // The view under this id must be the Loader class from utils, or the type check fails.
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.mADetailsLlMainView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMainView, "field 'mADetailsLlMainView'", RelativeLayout.class);
    target.mADetailsTxtVideoTitleDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtVideoTitleDetails, "field 'mADetailsTxtVideoTitleDetails'", TextView.class);
    target.mADetailsTxtCategoryAndViewCountDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtCategoryAndViewCountDetails, "field 'mADetailsTxtCategoryAndViewCountDetails'", TextView.class);
    target.mADetailsTxtDownloadingTextDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtDownloadingTextDetails, "field 'mADetailsTxtDownloadingTextDetails'", TextView.class);
    target.mProgressBarDownloadNumber = Utils.findRequiredViewAsType(source, R.id.progressBarDownloadNumber, "field 'mProgressBarDownloadNumber'", NumberProgressBar.class);
    target.mADetailsLlDownloadView = Utils.findRequiredViewAsType(source, R.id.aDetails_llDownloadView, "field 'mADetailsLlDownloadView'", LinearLayout.class);
    target.mADetailsLlProgress = Utils.findRequiredViewAsType(source, R.id.aDetails_llProgress, "field 'mADetailsLlProgress'", LinearLayout.class);
    target.mADetailsLlScrollContainer = Utils.findRequiredViewAsType(source, R.id.aDetails_llScrollContainer, "field 'mADetailsLlScrollContainer'", LinearLayout.class);
    target.mADetailsScrollContainer = Utils.findRequiredViewAsType(source, R.id.aDetails_scrollContainer, "field 'mADetailsScrollContainer'", ScrollView.class);
    // Every button goes to the same onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btnErrorRetry, "field 'mBtnErrorRetry' and method 'onViewClicked'");
    // Found as a View first so the same object gets both the field and the listener; castView then
    // checks it is a Button.
    target.mBtnErrorRetry = Utils.castView(view, R.id.btnErrorRetry, "field 'mBtnErrorRetry'", Button.class);
    errorRetryView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // step posted by the previous click; the flag is shared by all instances, so a fast second tap
    // on another button is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails' and method 'onViewClicked'");
    target.mADetailsIvDownloadVideoDetails = Utils.castView(view, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp' and method 'onViewClicked'");
    target.mADetailsIvShareWhatsapp = Utils.castView(view, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp'", ImageView.class);
    shareWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required though not stored in a field: a layout without this id still fails at bind time.
    view = Utils.findRequiredView(source, R.id.aDetails_llHome, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_llBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_flOverFlowMenu, "method 'onViewClicked'");
    overFlowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_ivCancelDownload, "method 'onViewClicked'");
    cancelDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icons from here on have no fields; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.imgFacebookAction, "method 'onViewClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMessengerAction, "method 'onViewClicked'");
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInstragramAction, "method 'onViewClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHikeAction, "method 'onViewClicked'");
    hikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShareAction, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind throws here instead of failing on the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views; any code of it that runs later meets
    // nulls.
    target.mBtnErrorRetry = null;
    target.mADetailsIvDownloadVideoDetails = null;
    target.mADetailsIvShareWhatsapp = null;
    target.mADetailsLlMenuView = null;
    target.mADetailsRvRelatedList = null;
    target.mProgressBarRelated = null;
    target.mLayoutShare = null;
    target.mLoader = null;
    target.mADetailsLlMainView = null;
    target.mADetailsTxtVideoTitleDetails = null;
    target.mADetailsTxtCategoryAndViewCountDetails = null;
    target.mADetailsTxtDownloadingTextDetails = null;
    target.mProgressBarDownloadNumber = null;
    target.mADetailsLlDownloadView = null;
    target.mADetailsLlProgress = null;
    target.mADetailsLlScrollContainer = null;
    target.mADetailsScrollContainer = null;

    // Each listener is an anonymous class holding target, so clearing it stops the view from
    // keeping the activity reachable.
    errorRetryView.setOnClickListener(null);
    errorRetryView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareWhatsappView.setOnClickListener(null);
    shareWhatsappView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    backView.setOnClickListener(null);
    backView = null;
    overFlowMenuView.setOnClickListener(null);
    overFlowMenuView = null;
    cancelDownloadView.setOnClickListener(null);
    cancelDownloadView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    messengerView.setOnClickListener(null);
    messengerView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    hikeView.setOnClickListener(null);
    hikeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
