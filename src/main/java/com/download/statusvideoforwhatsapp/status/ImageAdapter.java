/*
 * Feeds a RecyclerView with status images. Each row is inflated from item_status, loads a
 * thumbnail from one VideoFile path and wires four buttons to actions on the hosting activity. The
 * host must be a BaseActivity, because the click handlers cast activity to call shareToWhatsapp,
 * saveImage, shareFile and showToast. The items list is the caller's own reference, not a copy,
 * and it is read on every bind and every click.
 */
package com.download.statusvideoforwhatsapp.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<VideoFile> items;

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves attaching it to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The play icon is hidden on every bind, so a reused holder never shows it for an image
        // row.
        viewHolder.mIStatusIvPlay.setVisibility(View.GONE);
        viewHolder.bind(position);

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * The listeners capture the bound position and look the item up only when clicked, so the
         * list must not change under the rows without notifying the adapter.
         */
        void bind(final int position) {

            BaseActivity.loadImage(activity, mIStatusIvLogo, items.get(position).getPath(), R.drawable.status_placeholder, R.drawable.status_placeholder);

            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path goes to shareToWhatsapp only when the com.whatsapp package is
                    // present; otherwise a toast shows the error_network_no_internet string.
                    if(isAppInstalled(activity,"com.whatsapp")){
                        ((BaseActivity) activity).shareToWhatsapp(items.get(position).getPath());

                    } else {

                        ((BaseActivity) activity).showToast(activity.getResources().getString(R.string.error_network_no_internet));

                    }
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((BaseActivity) activity).saveImage(items.get(position).getPath()
                    );

                }
            });

            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String path = items.get(position).getPath();
                    final File file = new File(path);

                    ((BaseActivity) activity).shareFile(file);

                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DisplayActivity.class);
                    // The whole VideoFile is passed under the key "images", so DisplayActivity
                    // must read it back with that same key.
                    intent.putExtra("images",items.get(position));
                    activity.startActivity(intent);

                }
            });

        }
    }

    public ImageAdapter(Activity activity, ArrayList<VideoFile> items) {
        this.activity = activity;
        this.items = items;
    }
    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed or not
     * visible to this app, and that becomes false; flags 0 asks for no extra data.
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
