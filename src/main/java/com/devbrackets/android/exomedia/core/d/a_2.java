package com.devbrackets.android.exomedia.core.d;

import android.content.Context;
import android.os.Handler;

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
public class a_2 {
    protected DrmSessionManager g;
    protected int h = 50;
    protected int i = 5000;
    protected Context a;
    protected Handler b;
    protected TextOutput c;
    protected MetadataOutput d_3;
    protected AudioRendererEventListener e;
    protected VideoRendererEventListener f;

    public a_2(Context context, Handler handler, TextOutput trackSelector, MetadataOutput metadataOutput, AudioRendererEventListener eventListener, VideoRendererEventListener videoEventListener) {
        this.a = context;
        this.b = handler;
        this.c = trackSelector;
        this.d_3 = metadataOutput;
        this.e = eventListener;
        this.f = videoEventListener;
    }

    /**
     * Only kept: since ExoPlayer 2.14 the renderers take no DRM session manager.
     */
    public void a(DrmSessionManager drmSessionManager) {
        this.g = drmSessionManager;
    }

    /**
     * The result is ordered b(), c(), d(), e(). Within each group the built-in entry comes before
     * any custom ones.
     */
    public List<Renderer> a() {
        List<Renderer> renderers = new ArrayList<>();

        renderers.addAll(b());
        renderers.addAll(c());
        renderers.addAll(d());
        renderers.addAll(e());

        return renderers;
    }

    protected List<Renderer> b() {
        List<Renderer> rendererList = new ArrayList<>();
        rendererList.add(new MediaCodecAudioRenderer(a, MediaCodecSelector.DEFAULT, b, e, com.google.android.exoplayer2.audio.AudioCapabilities.getCapabilities(a)));

        // Custom renderers are registered by class name; ones that fail to load are skipped
        List<String> customRendererClasses = com.devbrackets.android.exomedia.a_2.a_3.a.get(com.devbrackets.android.exomedia.a_2.d.AUDIO);
        // A null list means no custom classes were registered under the audio key.
        if (customRendererClasses != null) {
            for (String className : customRendererClasses) {
                try {
                    // A custom class needs a public constructor taking exactly (Handler, AudioRendererEventListener), and
                    // the instance must cast to Renderer. Otherwise it is dropped.
                    Class<?> rendererClass = Class.forName(className);
                    Renderer customRenderer = (Renderer) rendererClass
                            .getConstructor(Handler.class, AudioRendererEventListener.class)
                            .newInstance(b, e);
                    rendererList.add(customRenderer);
                } catch (Exception ignored) {
                }
            }
        }

        return rendererList;
    }

    protected List<Renderer> c() {
        List<Renderer> rendererList = new ArrayList<>();
        rendererList.add(new com.google.android.exoplayer2.video.MediaCodecVideoRenderer(a, MediaCodecSelector.DEFAULT, i, b, f, h));

        List<String> customRendererClasses = com.devbrackets.android.exomedia.a_2.a_3.a.get(com.devbrackets.android.exomedia.a_2.d.VIDEO);
        if (customRendererClasses != null) {
            for (String className : customRendererClasses) {
                try {
                    Class<?> rendererClass = Class.forName(className);
                    // Custom video classes need a public (boolean, long, Handler, VideoRendererEventListener, int)
                    // constructor. Reflection widens the int field i to long.
                    Renderer customRenderer = (Renderer) rendererClass
                            .getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class)
                            .newInstance(true, i, b, f, h);

                    rendererList.add(customRenderer);
                } catch (Exception ignored) {
                }
            }
        }

        return rendererList;
    }

    protected List<Renderer> d() {
        List<Renderer> rendererList = new ArrayList<>();
        // The handler given to the constructor must be non-null before a() runs, or getLooper()
        // throws NullPointerException.
        rendererList.add(new com.google.android.exoplayer2.text.TextRenderer(c, b.getLooper()));

        return rendererList;
    }

    protected List<Renderer> e() {
        List<Renderer> rendererList = new ArrayList<>();
        rendererList.add(new com.google.android.exoplayer2.metadata.MetadataRenderer(d_3, b.getLooper(), MetadataDecoderFactory.DEFAULT));

        return rendererList;
    }

}
