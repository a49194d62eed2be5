/*
 * Full-screen viewer for one status. onCreate reads the intent extras to choose image or video
 * mode, hides the other view, and stores the file path. The button handler later shares or saves
 * that path through BaseActivity's helpers.
 */
package com.download.statusvideoforwhatsapp.status;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.R;

import java.io.File;

/**
 * One status full screen: the image passed as extra "images" (a VideoFile) or the video passed as
 * "videos" (a VideoEntry), played at once. It can be sent to any app, sent to WhatsApp, or saved.
 */
public class DisplayActivity extends BaseActivity {

    @BindView(R.id.aGallery_ivThumbnail)
    ImageView mAGalleryIvThumbnail;
    @BindView(R.id.aGallery_vvThumbnailVideo)
    VideoView mAGalleryVvThumbnailVideo;
    /**
     * Set once in onCreate and used by every button. It holds a local file path, not a Uri.
     */
    private String path;
    /**
     * Stays false unless the "images" extra is missing, in which case the video branch runs.
     */
    private boolean isVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        ButterKnife.bind(this);
        // The image extra is checked first, so when both extras are present the image wins.
        VideoFile image = (VideoFile) getIntent().getSerializableExtra("images");
        if (image != null) {
            path = image.getPath();
            mAGalleryVvThumbnailVideo.setVisibility(View.GONE);
            loadImage(this, mAGalleryIvThumbnail, path, R.drawable.status_placeholder, R.drawable.status_placeholder);
        } else {
            isVideo = true;
            // With neither extra present, getSerializableExtra returns null here and getPath
            // throws NullPointerException. Callers must pass one of the two extras.
            path = ((VideoEntry) getIntent().getSerializableExtra("videos")).getPath();
            mAGalleryIvThumbnail.setVisibility(View.GONE);
            MediaController controller = new MediaController(this);
            // Anchoring the controller to the VideoView places its play, pause and seek controls
            // over the video.
            controller.setAnchorView(mAGalleryVvThumbnailVideo);
            mAGalleryVvThumbnailVideo.setMediaController(controller);
            mAGalleryVvThumbnailVideo.setVideoPath(path);
            // start may be called before the video is prepared, because VideoView begins playback
            // once preparation finishes.
            mAGalleryVvThumbnailVideo.start();
        }
    }

    @OnClick({R.id.aGallery_ivSend, R.id.aGallery_ivWhatsapp, R.id.aGallery_ivSave, R.id.aGallery_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aGallery_ivSend:
                shareFile(new File(path));
                break;
            case R.id.aGallery_ivWhatsapp:
                // The package check comes first because shareToWhatsapp targets the com.whatsapp
                // package alone, and startActivity throws if it is absent.
                if (isPackageInstalled(this, "com.whatsapp")) {
                    shareToWhatsapp(path);
                } else {
                    showToast(getString(R.string.install_app_first));
                }
                break;
            case R.id.aGallery_ivSave:
                // Both branches copy the file the same way. The flag only decides which helper is
                // called.
                if (isVideo) {
                    saveVideo(path);
                } else {
                    saveImage(path);
                }
                break;
            case R.id.aGallery_ivBack:
                finish();
                break;
        }
    }
}
