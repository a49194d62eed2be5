/*
 * Fallback builder used when no registered entry matches a Uri. It wraps the Uri in a MediaItem
 * and creates a progressive source that reads bytes through the factory chain from the base class.
 */
package com.devbrackets.android.exomedia.core.source.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/** The default source builder: a progressive source (mp4, webm, mp3, …) over the data-source factory. */
public class DefaultMediaSourceBuilder extends MediaSourceBuilder {
    @Override
    public MediaSource build(Context context, Uri uri, String userAgent, Handler handler, TransferListener listener) {
        // Each call creates a fresh data-source factory, so providers registered in ExoMedia.Data
        // are consulted again for every source built.
        return new ProgressiveMediaSource.Factory(buildDataSourceFactory(context, userAgent, listener)).createMediaSource(MediaItem.fromUri(uri));
    }
}
