/*
 * Adapts ExoPlayer to the JZ player's media-interface calls. Because player and prepared are
 * static, every instance drives the same playback. prepare and release both go through the JZ
 * main-thread handler and release any old player first. start, pause, seekTo and the getters act
 * on whatever player exists right now, and do nothing or return 0 when there is none. ExoPlayer's
 * listener events come back here and go to the JZ player that is current at that moment.
 */
package com.download.statusvideoforwhatsapp.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import com.devbrackets.android.exomedia.core.renderer.RendererProvider;
import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.download.statusvideoforwhatsapp.TheVideoStatusApp;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * The JZ player's media interface on ExoPlayer, built from the ExoMedia renderer provider and
 * media-source provider. JZ calls prepare, setSurface and release on its media thread: they run
 * on the main thread, where the player lives and the JZ player hears of it. One playback at a
 * time, shared by every instance (the screen sets a new interface on each resume).
 */
public class VideoMediaInterface extends JZMediaInterface implements Player.Listener {
    private static SimpleExoPlayer player;
    /**
     * Set on the first STATE_READY after each prepare, so onPrepared fires once per playback even
     * though seeking and buffering bring the player back to READY many times.
     */
    private static boolean prepared;

    /**
     * Polls every 300 ms and stops once the buffer reaches 100% or the player is gone;
     * resetPlayback also removes it, so an old loop never outlives its player.
     */
    private static final Runnable bufferingUpdate = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            int percent = player.getBufferedPercentage();
            if (jzvd() != null) {
                jzvd().setBufferProgress(percent);
            }
            if (percent < 100) {
                handler().postDelayed(this, 300);
            }
        }
    };

    private static Handler handler() {
        return JZMediaManager.instance().mainThreadHandler;
    }

    private static JZVideoPlayer jzvd() {
        return JZVideoPlayerManager.getCurrentJzvd();
    }

    /** Drops what a previous playback left behind: the shared player and its buffering updates. */
    public void resetPlayback() {
        handler().removeCallbacks(bufferingUpdate);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void prepare() {
        // The URI is read on the calling thread, so the posted task uses the data source that was
        // current when prepare was called.
        final Uri uri = Uri.parse(currentDataSource.toString());
        handler().post(new Runnable() {
            @Override
            public void run() {
                // Releasing first keeps a single player alive when prepare is called again without
                // a release in between.
                resetPlayback();
                final Context context = TheVideoStatusApp.getInstance();
                // ExoPlayer asks this factory for its renderers, and the lambda hands the player's
                // handler and outputs on to the ExoMedia provider.
                RenderersFactory renderers = (eventHandler, video, audio, text, metadata) ->
                        new RendererProvider(context, eventHandler, text, metadata, audio, video).generate().toArray(new Renderer[0]);
                // Cleared before the new player exists, so that player's first READY triggers
                // onPrepared.
                prepared = false;
                player = new SimpleExoPlayer.Builder(context, renderers).build();
                player.addListener(VideoMediaInterface.this);
                player.setMediaSource(new MediaSourceProvider().generate(context, handler(), uri, null));
                player.setPlayWhenReady(true);
                player.prepare();
                handler().post(bufferingUpdate);
            }
        });
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void release() {
        // Posted to the same handler as prepare, so a release requested after a prepare runs after
        // it, never before.
        handler().post(new Runnable() {
            @Override
            public void run() {
                resetPlayback();
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // C.TIME_UNSET until the duration is known
        return player != null ? Math.max(player.getDuration(), 0) : 0;
    }

    @Override
    public void setSurface(final Surface surface) {
        // Posted so that it runs after any pending prepare task and attaches the surface to the
        // player that task created.
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.setVideoSurface(surface);
                }
            }
        });
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            // ExoPlayer has a single volume, so the two channels are averaged; e.g. 1.0 and 0.5
            // give 0.75.
            player.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (jzvd() == null) {
            return;
        }
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            jzvd().onPrepared();
        } else if (state == Player.STATE_ENDED) {
            jzvd().onAutoCompletion();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (jzvd() != null) {
            // The JZ error callback takes MediaPlayer-style codes, so a generic unknown code is
            // passed, with the ExoPlayer error type as the extra.
            jzvd().onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, error.type);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The size goes onto the shared JZ manager whether or not a JZ player is current; only the
        // notification needs one.
        JZMediaManager.instance().currentVideoWidth = videoSize.width;
        JZMediaManager.instance().currentVideoHeight = videoSize.height;
        if (jzvd() != null) {
            jzvd().onVideoSizeChanged();
        }
    }
}
