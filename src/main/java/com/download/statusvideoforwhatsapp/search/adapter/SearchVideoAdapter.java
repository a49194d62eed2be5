/*
 * Lists video search results. Each row shows the title, the category with a view count, the
 * language, a video-of-the-day label and a thumbnail, and every third row has a banner ad slot.
 * onBindViewHolder fills the row from the VideoItem at that position. It then decides the ad slot
 * from the position and SplashActivity.bannerId: an empty id hides the card, otherwise a fresh
 * AdView replaces any ad the recycled row held and starts loading.
 */
package com.download.statusvideoforwhatsapp.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;
import com.download.statusvideoforwhatsapp.SplashActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse.VideoItem;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoItem> videos;

    public SearchVideoAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        // The list is held by reference, not copied, so any changes the caller makes show after a
        // notify call.
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ViewHolder holder = (ViewHolder) holder1;
                VideoItem video = videos.get(position);
                holder.mIVideoTxtVideoTitle.setText(video.getTitle());
                // With category "Love" and view count 120 this reads "Love • 120 views"; the view
                // value is inserted through %s.
                holder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s • %s views", video.getCategoryName(), video.getView()));
                holder.mIVideoTxtLanguageTitle.setText(video.getLanguageName());
                // Only the value 1 shows the label; any other value hides it, which also resets a
                // recycled row.
                if (video.getVideoOfDay() == 1) {
                    holder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
                } else {
                    holder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                }
                // The thumbnail path is appended to a fixed base address, and the same placeholder
                // drawable is passed for both drawable arguments.
                BaseActivity.loadImage(activity, holder.mIVideoIvThumbVideo, "http://statusvideos.example/public" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                // Ad slots fall on positions 2, 5, 8 and so on, since 2 % 3 == 2; positions 0, 1,
                // 3 and 4 take the else branch and hide the card.
                if (position % 3 == 2) {
                    if (SplashActivity.bannerId.equals("")) {
                        holder.mAdCardView.setVisibility(View.GONE);
                    }
                    // Check for facebook
                    if (!SplashActivity.bannerId.equals("")) {
                        // Set vertical margins
                        ((LinearLayout.LayoutParams) holder.mAdMobView.getLayoutParams()).setMargins(0, 16, 0, 16);

                        // A new AdView in the 250-high rectangle size is created on every bind of
                        // an ad row, using the banner id held by SplashActivity.
                        AdView adView = new AdView(activity, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);

                        // Add the ad view to the item layout, in place of one a reused holder holds
                        if (holder.mAdMobView.getChildCount() > 0) ((AdView) holder.mAdMobView.getChildAt(0)).destroy();
                        // Emptying the container leaves the new AdView as its only child, one ad
                        // per slot.
                        holder.mAdMobView.removeAllViews();
                        holder.mAdMobView.addView(adView);

                        // Request an ad
                        adView.loadAd();
                        // The card becomes visible only after the ad has been placed and its load
                        // has started.
                        holder.mAdCardView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.mAdCardView.setVisibility(View.GONE);
                }
                break;
        }


    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This always returns 0, so the switch in onBindViewHolder takes case 0 for every row.
        return 0;
    }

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
        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;
        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
