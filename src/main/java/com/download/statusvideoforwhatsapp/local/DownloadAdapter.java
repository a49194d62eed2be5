/*
 * Renders DownloadActivity's mixed list, where indices divisible by 3 are banner ads and all other
 * indices are downloaded videos. getItemViewType decides the type from the index alone. The list
 * must therefore hold an AdView at exactly those indices, or the casts in onBindViewHolder fail.
 * Video rows send share, delete and thumbnail clicks back to the hosting activity, which must be a
 * DownloadActivity for share and delete. Banner rows move the list's AdView into the row
 * container.
 */
package com.download.statusvideoforwhatsapp.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.download.statusvideoforwhatsapp.utils.StringPair;
import com.download.statusvideoforwhatsapp.videodetails.VideoDetailsActivity;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The activity's own list, assigned directly, so changes the activity makes to it show up
     * here.
     */
    private ArrayList<Object> items;
    private Activity activity;
    /**
     * Used here only to check that at least one local file exists before sharing.
     */
    private List<StringPair> localFiles;

    public DownloadAdapter(Activity context, ArrayList<Object> items, List<StringPair> localFiles) {
        this.activity = context;
        this.items = items;
        this.localFiles = localFiles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type gets the banner container layout, and type 0 gets the video row.
        if (viewType != 0) {
            @SuppressLint("InflateParams") final View listItemView = LayoutInflater.from(activity).inflate(R.layout.banner_ads, parent, false);
            return new BannerAdHolder(listItemView);
        } else {
            final View listItemView = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
            return new ViewHolder(listItemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final ViewHolder viewHolder = (ViewHolder) holder;
                final VideoListResponse.VideoItem videoItem = (VideoListResponse.VideoItem) items.get(position);
                // The category, language and video-of-day labels are hidden and the share and
                // delete controls are shown on every video row. Holders are reused, so each bind
                // sets these views explicitly.
                viewHolder.mIVideoTxtVideoTitle.setText(videoItem.getTitle());
                viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                viewHolder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                viewHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.VISIBLE);
                viewHolder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);
                viewHolder.itemView.findViewById(R.id.iVideo_lblShareWhatsapp).setVisibility(View.VISIBLE);
                viewHolder.itemView.findViewById(R.id.iVideo_lblDeleteVideo).setVisibility(View.VISIBLE);

                //------Image Loading---------
                BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://status-videos.example/public" + videoItem.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                // Sharing needs WhatsApp installed and a non-empty localFiles. The activity then
                // looks for a file named title_id.mp4; for example, title "Rain" and id 7 give
                // "Rain_7.mp4".
                viewHolder.mIVideoIvShareWhatsappListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAppInstalled(activity, "com.whatsapp")) {
                            if (localFiles.size() > 0) {
                                ((DownloadActivity) activity).shareVideo(videoItem.getTitle() + "_" + videoItem.getId() + ".mp4");
                            }
                        } else {
                            ((BaseActivity) activity).showToast(activity.getResources().getString(R.string.install_app_first));
                        }
                    }
                });

                viewHolder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DownloadActivity) activity).confirmDelete(videoItem);
                    }
                });

                // Opens the details screen with the VideoItem under pass_video_data only when the
                // network check passes, and otherwise shows a toast.
                viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                            Intent playVideo = new Intent(activity, VideoDetailsActivity.class);
                            playVideo.putExtra("pass_video_data", videoItem);
                            activity.startActivity(playVideo);
                        } else {
                            ((BaseActivity) activity).showToast(activity.getString(R.string.error_network_no_internet));
                        }
                    }
                });
                break;
            case 1:
                BannerAdHolder bannerAdHolder = (BannerAdHolder) holder;
                if (!(SplashActivity.bannerId.equals(""))) {
                    AdView adView = (AdView) items.get(position);
                    ViewGroup adContainer = (ViewGroup) bannerAdHolder.itemView;

                        // A View can have only one parent, so the container is emptied and the
                        // AdView is detached from any earlier row first. Without this, addView
                        // throws when a recycled row shows the same banner.
                        if (adContainer.getChildCount() > 0) {
                            adContainer.removeAllViews();
                        }
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adContainer.addView(adView);
                }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 3 and 6 are banners (type 1), and positions 1, 2, 4 and 5 are
        // videos (type 0).
        return position % 3 == 0 ? 1 : 0;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when no installed package has that name, and
     * that case returns false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Banners and videos are counted together.
        return items.size();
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
        @BindView(R.id.iVideo_ivShareWhatsappListItem)
        ImageView mIVideoIvShareWhatsappListItem;
        @BindView(R.id.iVideo_ivDeleteVideo)
        ImageView mIVideoIvDeleteVideo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the inflated banner container, which onBindViewHolder fills with the AdView.
     */
    public class BannerAdHolder extends RecyclerView.ViewHolder {
        BannerAdHolder(View view) {
            super(view);
        }
    }
}
