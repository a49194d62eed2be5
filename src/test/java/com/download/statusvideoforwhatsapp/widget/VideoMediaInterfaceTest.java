/*
 * Plays clips through the JZ player with VideoMediaInterface under Robolectric and checks which
 * states the player reaches. start() builds the activity and player, installs the media interface,
 * starts playback and hands the texture view a surface. Each test then waits until the player
 * leaves a state and asserts which state came next.
 */
package com.download.statusvideoforwhatsapp.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.SurfaceTexture;

import com.download.statusvideoforwhatsapp.BaseActivity;
import com.download.statusvideoforwhatsapp.StandIn;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/** The JZ player on ExoPlayer through VideoMediaInterface and the ExoMedia providers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoMediaInterfaceTest {

    private static JZVideoPlayerStandard start(String path) {
        StandIn.SERVER.port();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        JZVideoPlayerStandard view = new JZVideoPlayerStandard(activity);
        activity.setContentView(view);
        JZVideoPlayer.setMediaInterface(new VideoMediaInterface());
        view.setUp("http://media.example/public" + path, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        view.startVideo();
        // the host's compositor hands the new texture view its surface
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        return view;
    }

    /**
     * Waits only for a change away from the given state, so the next assertion shows which state
     * followed: PREPARING may end in PLAYING or ERROR.
     */
    private static void idleWhile(JZVideoPlayer view, int state) {
        StandIn.until(() -> view.currentState != state);
    }

    @Test
    public void playerPreparesPlaysAndCompletesTheClip() throws Exception {
        JZVideoPlayerStandard view = start("/uploads/videos/rainy-day-love-song.mp4");
        idleWhile(view, JZVideoPlayer.CURRENT_STATE_PREPARING);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, view.currentState);
        // The clip is expected to report a length of 1000 ms.
        assertEquals(1000, view.getDuration());
        idleWhile(view, JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, view.currentState);
        // Once the clip completes, the bar's secondary progress is expected to be at its full 100.
        assertEquals(100, view.progressBar.getSecondaryProgress());
    }

    @Test
    public void missingVideoReportsAnErrorToThePlayer() throws Exception {
        JZVideoPlayerStandard view = start("/uploads/videos/missing.mp4");
        idleWhile(view, JZVideoPlayer.CURRENT_STATE_PREPARING);
        assertEquals(JZVideoPlayer.CURRENT_STATE_ERROR, view.currentState);
    }
}
