/*
 * Assembles the player's renderer list from the context, handler and listeners given to the
 * constructor, plus custom classes registered in ExoMedia.Data. generate calls the four group
 * methods in turn and concatenates their results. The audio and video groups each create one
 * MediaCodec renderer, then instantiate registered classes by reflection and skip any that throw.
 * The caption and metadata groups deliver output on the handler's looper. Fields are protected and
 * mutable, so a subclass can adjust them before generate runs.
 */
package com.devbrackets.android.exomedia.core.renderer;

import android.content.Context;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.Renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the renderer list in a fixed group order. Each group method is protected and returns a
 * fresh list, so a subclass can override one group without touching the others.
 */
public class RendererProvider {
    protected DrmSessionManager drmSessionManager;
    /**
     * The count of dropped frames after which the built-in video renderer reports to
     * videoRendererEventListener. It is also the last constructor argument given to custom video
     * renderers.
     */
    protected int droppedFrameNotificationAmount = 50;
    /**
     * Allowed joining time in milliseconds, passed to both the built-in and the custom video
     * renderers.
     */
    protected int videoJoiningTimeMs = 5000;
    protected Context context;
    protected Handler handler;
    protected TextOutput captionListener;
    protected MetadataOutput metadataListener;
    protected AudioRendererEventListener audioRendererEventListener;
    protected VideoRendererEventListener videoRendererEventListener;

    public RendererProvider(Context context, Handler handler, TextOutput captionListener, MetadataOutput metadataListener, AudioRendererEventListener audioRendererEventListener, VideoRendererEventListener videoRendererEventListener) {
        this.context = context;
        this.handler = handler;
        this.captionListener = captionListener;
        this.metadataListener = metadataListener;
        this.audioRendererEventListener = audioRendererEventListener;
        this.videoRendererEventListener = videoRendererEventListener;
    }

    /**
     * Only kept: since ExoPlayer 2.14 the renderers take no DRM session manager.
     */
    public void setDrmSessionManager(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    /**
     * The result is ordered audio, video, caption, metadata. Within each group the built-in entry comes before
     * any custom ones.
     */
    public List<Renderer> generate() {
        // Each call builds new renderer instances rather than reusing ones from an earlier call.
        List<Renderer> renderers = new ArrayList<>();

        // The order of these four calls fixes the renderer indices. With one custom audio class
        // the list is [audio, custom audio, video, text, metadata], so the video renderer sits at
        // index 2.
        renderers.addAll(buildAudioRenderers());
        renderers.addAll(buildVideoRenderers());
        renderers.addAll(buildCaptionRenderers());
        renderers.addAll(buildMetadataRenderers());

        return renderers;
    }

    protected List<Renderer> buildAudioRenderers() {
        List<Renderer> rendererList = new ArrayList<>();
        // The built-in renderer always goes in first, ahead of any registered class. Audio
        // capabilities are read from the context on each build.
        rendererList.add(new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, handler, audioRendererEventListener, com.google.android.exoplayer2.audio.AudioCapabilities.getCapabilities(context)));

        // Custom renderers are registered by class name; ones that fail to load are skipped
        List<String> customRendererClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.AUDIO);
        // A null list means no custom classes were registered under the audio key.
        if (customRendererClasses != null) {
            // Names are tried in list order, so the custom renderers keep their registration
            // order. A duplicated name yields two instances.
            for (String className : customRendererClasses) {
                try {
                    // A custom class needs a public constructor taking exactly (Handler, AudioRendererEventListener), and
                    // the instance must cast to Renderer. Otherwise it is dropped.
                    Class<?> rendererClass = Class.forName(className);
                    Renderer customRenderer = (Renderer) rendererClass
                            .getConstructor(Handler.class, AudioRendererEventListener.class)
                            .newInstance(handler, audioRendererEventListener);
                    rendererList.add(customRenderer);
                } catch (Exception ignored) {
                }
            }
        }

        return rendererList;
    }

    protected List<Renderer> buildVideoRenderers() {
        List<Renderer> rendererList = new ArrayList<>();
        // videoJoiningTimeMs is the allowed joining time. droppedFrameNotificationAmount is the
        // dropped-frame count that triggers a report to videoRendererEventListener.
        rendererList.add(new com.google.android.exoplayer2.video.MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, videoJoiningTimeMs, handler, videoRendererEventListener, droppedFrameNotificationAmount));

        List<String> customRendererClasses = ExoMedia.Data.registeredRendererClasses.get(ExoMedia.RendererType.VIDEO);
        // As in the audio group, with no VIDEO key the list holds only the built-in renderer.
        if (customRendererClasses != null) {
            for (String className : customRendererClasses) {
                try {
                    // Several failures fall into the empty catch and drop just that entry: a
                    // ClassNotFoundException, a missing constructor, a constructor that throws, or
                    // a ClassCastException. The other entries are still tried.
                    Class<?> rendererClass = Class.forName(className);
                    // Custom video classes need a public (boolean, long, Handler, VideoRendererEventListener, int)
                    // constructor. Reflection widens the int videoJoiningTimeMs to long.
                    Renderer customRenderer = (Renderer) rendererClass
                            .getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class)
                            .newInstance(true, videoJoiningTimeMs, handler, videoRendererEventListener, droppedFrameNotificationAmount);

                    rendererList.add(customRenderer);
                } catch (Exception ignored) {
                }
            }
        }

        return rendererList;
    }

    /**
     * This group holds only the built-in TextRenderer and reads nothing from the registry. A
     * subclass can override this method to add more caption renderers.
     */
    protected List<Renderer> buildCaptionRenderers() {
        List<Renderer> rendererList = new ArrayList<>();
        // The handler given to the constructor must be non-null before generate() runs, or getLooper()
        // throws NullPointerException.
        rendererList.add(new com.google.android.exoplayer2.text.TextRenderer(captionListener, handler.getLooper()));

        return rendererList;
    }

    /**
     * The handler from the constructor must also be non-null here, because getLooper is called on
     * it.
     */
    protected List<Renderer> buildMetadataRenderers() {
        List<Renderer> rendererList = new ArrayList<>();
        // MetadataDecoderFactory.DEFAULT chooses a decoder for each metadata format. Decoded
        // metadata reaches metadataListener on the handler's looper.
        rendererList.add(new com.google.android.exoplayer2.metadata.MetadataRenderer(metadataListener, handler.getLooper(), MetadataDecoderFactory.DEFAULT));

        return rendererList;
    }

}
