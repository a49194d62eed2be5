/*
 * Shows a paged list of videos in a RecyclerView, with an optional loading row at the end and an
 * ad slot on some rows. The caller's list is shared and grows through addVideo and addVideos, with
 * each insertion notified separately. showProgress appends a marker item. hideProgress removes
 * that marker only if it is still the last item. Binding fills the title, category with view
 * count, language, a day badge and a thumbnail. A click goes to the home fragment, the popular
 * fragment or the hosting activity, whichever the constructor arguments make available.
 */
package com.download.statusvideoforwhatsapp.category.adapter;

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
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.download.statusvideoforwhatsapp.category.HomeFragment;
import com.download.statusvideoforwhatsapp.category.PopularFragment;
import com.download.statusvideoforwhatsapp.category.VideoListActivity;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoListResponse.VideoItem> videos;
    /**
     * True while the trailing marker is shown; getItemViewType uses it to give the last position
     * the progress type.
     */
    private boolean showingProgress = false;
    /**
     * The click handler tries homeFragment first and popularFragment second. If both are null, it
     * casts the activity to VideoListActivity.
     */
    HomeFragment homeFragment;
    PopularFragment popularFragment;

    public VideoAdapter(Activity activity, ArrayList<VideoListResponse.VideoItem> videos, HomeFragment homeFragment, PopularFragment popularFragment)
    {
        this.activity = activity;
        this.videos = videos;
        this.homeFragment = homeFragment;
        this.popularFragment = popularFragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;

        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;

        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;

        @BindView(R.id.iVideo_flItemClicked)
        FrameLayout mFrameViewClicked;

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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the flag and the position, not from the item's own viewType. With 5
        // items and the flag set, position 4 gets 1 and positions 0 to 3 get 0. Item viewType
        // values (1 by default, 2 for the marker) are a separate scheme from these adapter types.
        return (position == videos.size() - 1 && showingProgress) ? 1 : 0;
    }


    /**
     * Adapter view type for the loading row; any other value gets the video layout.
     */
    private static final int VIEW_PROGRESS = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType != VIEW_PROGRESS) {
            v = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);

            return new ViewHolder(v);
        } else {
            v = LayoutInflater.from(activity).inflate(R.layout.item_progress, parent, false);

            // The progress holder binds no views, and onBindViewHolder skips it.
            return new VideoAdapter.ProgressViewHolder(v);
        }
    }

    /**
     * Items are appended, so the inserted position is the new size minus one; 3 items become 4 and
     * position 3 is notified.
     */
    public void addVideo(VideoListResponse.VideoItem video) {
        videos.add(video);
        notifyItemInserted(videos.size() - 1);
    }

    /**
     * Inserts one item at a time, so each item fires its own notification instead of one range
     * update.
     */
    public void addVideos(List<VideoListResponse.VideoItem> videoItems) {
        for (VideoListResponse.VideoItem obj: videoItems)
            addVideo(obj);
    }

    public void showProgress() {
        // The flag is set before the marker is added, so the new last row is typed as progress.
        this.showingProgress = true;
        // an item of view type 2 stands for the loading row at the end of the list
        addVideo(new VideoListResponse.VideoItem(2));
    }

    /**
     * Clears the flag even when nothing is removed. The last item is dropped only if its viewType
     * is 2, so an empty list, or one ending in a real video, is left as it is.
     */
    public void hideProgress() {
        this.showingProgress = false;
        if (videos.size() != 0) {
            int position = videos.size() - 1;
            VideoListResponse.VideoItem item = getVideo(position);

            if (item != null) {
                if (item.getViewType() == 2) {
                    videos.remove(position);
                    notifyItemRemoved(position);
                }
            }
        }
    }

    private VideoListResponse.VideoItem getVideo(int position) {
        return videos.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only video rows are filled; the progress row has nothing to bind.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;

            VideoListResponse.VideoItem video = videos.get(position);

            viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
            // The view count is a String and is printed as is, after the category name and a
            // bullet.
            viewHolder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s • %s views", video.getCategoryName(), video.getView()));
            viewHolder.mIVideoTxtLanguageTitle.setText(video.getLanguageName());

            // Only exactly 1 shows the badge. The else branch hides it so a recycled row does not
            // keep a badge from an earlier video.
            if (video.getVideoOfDay() == 1)
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
            else
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);

            // The thumbnail path is joined to the same fixed base as the category logos, with no
            // separator added.
            BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://status-host.example/public" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

            // The listener captures the position at bind time and replaces the previous listener
            // on every bind.
            viewHolder.mFrameViewClicked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network only a toast is shown; that branch requires the activity
                    // to be a BaseActivity.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (homeFragment != null)
                        {
                            homeFragment.openVideoDetails(position);
                        }
                        else if (popularFragment != null)
                        {
                            popularFragment.openDetails(position);
                        }
                        else
                        {
                            ((VideoListActivity)activity).openVideoDetails(position);
                        }
                    } else {
                        ((BaseActivity) activity).showToast(activity.getString(R.string.error_network_no_internet));
                    }
                }
            });

            // Every fourth row carries an ad: position % 4 == 3 selects positions 3, 7, 11 and so
            // on.
            if (position % 4 == 3) {
                // When bannerId is empty, the card is hidden and no AdView is built.
                if(SplashActivity.bannerId.equals(""))
                {
                    viewHolder.mAdCardView.setVisibility(View.GONE);
                }
                else {
                    if (!SplashActivity.bannerId.equals("")) {
                        LinearLayout.LayoutParams adParams =
                                (LinearLayout.LayoutParams) viewHolder.mAdMobView.getLayoutParams();
                        // setMargins takes raw pixels, so these 16s are not scaled by screen
                        // density.
                        adParams.setMargins(0, 16, 0, 16);



                        // The Audience Network banner is built with the configured id at the 250
                        // dp rectangle size.
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, SplashActivity.bannerId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                        // A reused holder may already hold an AdView. Destroying and clearing it
                        // first keeps ads from stacking or piling up. A new AdView is created and
                        // loaded on every bind of these rows.
                        if (viewHolder.mAdMobView.getChildCount() > 0) ((com.facebook.ads.AdView) viewHolder.mAdMobView.getChildAt(0)).destroy();
                        viewHolder.mAdMobView.removeAllViews();
                        viewHolder.mAdMobView.addView(adView);
                        adView.loadAd();



                        // Visibility is set explicitly because the holder may come from a row
                        // where the card was hidden.
                        viewHolder.mAdCardView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Non-ad rows only hide the card. An AdView already in a recycled holder stays
                // inside the hidden container until that holder is bound at an ad position again.
                viewHolder.mAdCardView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holder for the loading row; it binds nothing and keeps only the inflated view.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
