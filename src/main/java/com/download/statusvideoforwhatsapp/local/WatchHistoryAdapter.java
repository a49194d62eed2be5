/*
 * Binds the watch-history list, which mixes VideoItem entries and AdView banners in one list, to a
 * RecyclerView. getItemViewType marks each position divisible by three as a banner (1) and the
 * rest as videos (0); onCreateViewHolder inflates the matching layout and onBindViewHolder casts
 * the list entry by that type, so the list must follow the same layout WatchHistoryActivity
 * builds. Video rows open VideoDetailsActivity or call back into WatchHistoryActivity to remove
 * the entry; banner rows move the shared AdView into the recycled card.
 */
package com.download.statusvideoforwhatsapp.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    /**
     * Used for inflation and intents, and cast to WatchHistoryActivity and BaseActivity in click
     * handlers, so it must be a WatchHistoryActivity.
     */
    private Activity activity;

    public WatchHistoryAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: // video item
                return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false));
            case 1: // banner ad
            // Any view type other than 0 falls through to the banner layout.
            default:
                View layoutView = LayoutInflater.from(activity).inflate(R.layout.banner_ads, parent, false);
                return new BannerViewHolder(layoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {

            case 0: // video item
                ViewHolder viewHolder = (ViewHolder) holder;
                // The cast holds only because positions that are not multiples of three carry
                // videos in the activity's list.
                VideoListResponse.VideoItem item = (VideoListResponse.VideoItem) items.get(position);
                viewHolder.mIVideoTxtVideoTitle.setText(item.getTitle());
                viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                // The language label is reused as the remove control on this screen.
                viewHolder.mIVideoTxtLanguageTitle.setText(R.string.remove);
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);

                // The stored thumbnail is a path appended to a fixed host prefix; the placeholder
                // shows while loading and on failure.
                BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://thumbs.example/public" + item.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                // Removing triggers a full reload in the activity, which replaces the list
                // contents and the adapter.
                viewHolder.mIVideoTxtLanguageTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((WatchHistoryActivity) activity).removeFromHistory(item);
                    }
                });

                viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Details open only with a network connection, otherwise a toast is shown;
                        // the whole VideoItem is passed as the pass_video_data extra.
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                            Intent intent = new Intent(activity, VideoDetailsActivity.class);
                            intent.putExtra("pass_video_data", item);
                            activity.startActivity(intent);
                        } else {
                            ((BaseActivity)activity).showToast(activity.getString(R.string.error_network_no_internet));
                        }
                    }
                });
                break;
            case 1: // banner ad
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

                // With an empty bannerId the card is left unchanged.
                if (!SplashActivity.bannerId.equals("")) {
                    AdView adView = (AdView) items.get(position);
                    ViewGroup adCardView = (ViewGroup) bannerViewHolder.itemView;
                    // The AdViewHolder recycled by the RecyclerView may be a different
                    // instance than the one used previously for this position. Clear the
                    // AdViewHolder of any subviews in case it has a different
                    // AdView associated with it, and make sure the AdView for this position doesn't
                    // already have a parent of a different recycled AdViewHolder.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    // Add the banner ad to the ad view.
                    adCardView.addView(adView);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must match the list insertAds builds: for [ad, video, video, ad] this returns 1, 0, 0, 1,
     * and a video at a multiple of three would fail the AdView cast in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // every third position holds a banner ad (1), the rest are videos (0)
        return position % 3 == 0 ? 1 : 0;
    }

    /**
     * Fields are package-private so the generated binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;

        /**
         * ButterKnife.bind fills the fields from the inflated list_item_video_new row.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // A ViewHolder for displaying banner ads.
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the banner_ads root; onBindViewHolder swaps its children, so it keeps no fields of
         * its own.
         */
        BannerViewHolder(View view) {
            super(view);
        }
    }
}
