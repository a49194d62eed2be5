/*
 * Feeds a RecyclerView of video statuses, where each row shows a thumbnail plus share, WhatsApp,
 * save and play icons. The constructor copies every StatusItem's name and path into a parallel
 * list of serializable VideoEntry objects, so positions in both lists match. Binding turns the
 * item's bitmap into PNG bytes for Glide and attaches click handlers that hand the path to
 * BaseActivity helpers or open DisplayActivity with the matching entry. The hosting activity must
 * be a BaseActivity for those clicks to work.
 */
package com.download.statusvideoforwhatsapp.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<StatusItem> statusItems;
    public ArrayList<VideoEntry> videoEntries;

    /**
     * Entries are built once here, so videoEntries mirrors statusItems only as that list stood at
     * construction.
     */
    public VideoAdapter(Activity activity, ArrayList<StatusItem> statusItems) {
        this.activity = activity;
        this.statusItems = statusItems;
        videoEntries = new ArrayList<>();
        for ( int i = 0; i < statusItems.size(); i++){
            VideoEntry videoEntry = new VideoEntry();
            videoEntry.setName(statusItems.get(i).getName());
            videoEntry.setPath(statusItems.get(i).getPath());
            videoEntries.add(videoEntry);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_status, parent, false));
    }

    /**
     * Every bind makes the play icon visible again, since RecyclerView reuses holders, then leaves
     * filling and click wiring to ViewHolder.bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mIStatusIvPlay.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return statusItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iStatus_ivLogo)
        ImageView mIStatusIvLogo;
        @BindView(R.id.iStatus_ivShare)
        ImageView mIStatusIvShare;
        @BindView(R.id.iStatus_ivWhatsapp)
        ImageView mIStatusIvWhatsapp;
        @BindView(R.id.iStatus_ivSave)
        ImageView mIStatusIvSave;
        @BindView(R.id.iStatus_ivPlay)
        ImageView mIStatusIvPlay;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position) {
            // With no thumbnail the stream stays empty and Glide gets a zero-length array; the
            // placeholder and error drawable cover that case.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (statusItems.get(position).getThumbnail() != null) {
                // PNG is lossless, so the quality argument of 80 does not change the output.
                statusItems.get(position).getThumbnail().compress(Bitmap.CompressFormat.PNG, 80, stream);
            }

            // Glide is tied to the activity's lifecycle, decodes the bytes as a bitmap, fades it
            // in and center-crops it into the thumbnail view.
            Glide.with(activity)
                    .load(stream.toByteArray())
                    .asBitmap()
                    .placeholder(R.drawable.status_placeholder)
                    .error(R.drawable.status_placeholder)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .animate(R.anim.fade_in)
                    .centerCrop()
                    .into(mIStatusIvLogo);

            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks for the WhatsApp package first; without it a short toast asks the
                    // user to install the app.
                    if(isAppInstalled(activity, "com.whatsapp"))
                        ((BaseActivity) activity).shareToWhatsapp(statusItems.get(position).getPath());
                    else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.install_app_first), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) activity).saveVideo(statusItems.get(position).getPath());
                }
            });

            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share wraps the path in a File for BaseActivity.shareFile, while save and
                    // WhatsApp take the raw path string.
                    File file = new File(statusItems.get(position).getPath());
                    ((BaseActivity) activity).shareFile(file);
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity,DisplayActivity.class);
                    // DisplayActivity receives the VideoEntry at the same position under the extra
                    // key videos, which works because VideoEntry is Serializable.
                    intent.putExtra("videos",videoEntries.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Reports whether a package is installed by asking the package manager for its application
     * info; a NameNotFoundException means it is absent.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
