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
  private static final int[] CLICK_IDS = {R.id.btnErrorRetry, R.id.aDetails_ivDownloadVideoDetails,
      R.id.aDetails_ivShareWhatsapp, R.id.aDetails_llHome, R.id.aDetails_llBack, R.id.aDetails_flOverFlowMenu,
      R.id.aDetails_ivCancelDownload, R.id.imgFacebookAction, R.id.imgMessengerAction, R.id.imgInstragramAction,
      R.id.imgHikeAction, R.id.imgShareAction};

  private VideoDetailsActivity target;

  private final View[] clickViews = new View[CLICK_IDS.length];

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    target.mBtnErrorRetry = Utils.findRequiredViewAsType(source, R.id.btnErrorRetry, "field 'mBtnErrorRetry'", Button.class);
    target.mADetailsIvDownloadVideoDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails'", ImageView.class);
    target.mADetailsIvShareWhatsapp = Utils.findRequiredViewAsType(source, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp'", ImageView.class);
    target.mADetailsLlMenuView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMenuView, "field 'mADetailsLlMenuView'", LinearLayout.class);
    target.mADetailsRvRelatedList = Utils.findRequiredViewAsType(source, R.id.aDetails_rvRelatedList, "field 'mADetailsRvRelatedList'", RecyclerView.class);
    target.mProgressBarRelated = Utils.findRequiredViewAsType(source, R.id.progressBarRelated, "field 'mProgressBarRelated'", ProgressBar.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", LinearLayout.class);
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
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
