package com.devbrackets.android.exomedia.core.d;

import android.content.Context;
import android.os.Handler;

import com.google.android.a.b.e;
import com.google.android.a.b.m;
import com.google.android.a.d.g;
import com.google.android.a.d.k;
import com.google.android.a.f.c_2;
import com.google.android.a.g.d;
import com.google.android.a.g.f;
import com.google.android.a.i.j;
import com.google.android.a.m.h;
import com.google.android.a.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the renderer list in a fixed group order. Each group method is protected and returns a
 * fresh list, so a subclass can override one group without touching the others.
 */
public class a_2 {
    protected g<k> g;
    protected int h = 50;
    protected int i = 5000;
    protected Context a;
    protected Handler b;
    protected j c;
    protected f d_3;
    protected e e;
    protected h f;

    public a_2(Context context, Handler handler, j trackSelector, f metadataOutput, e eventListener, h videoEventListener) {
        this.a = context;
        this.b = handler;
        this.c = trackSelector;
        this.d_3 = metadataOutput;
        this.e = eventListener;
        this.f = videoEventListener;
    }

    /**
     * Must be called before a() to take effect. Until then g is null, and null is what the
     * built-in audio and video entries receive.
     */
    public void a(g<k> drmSessionManager) {
        this.g = drmSessionManager;
    }

    /**
     * The result is ordered b(), c(), d(), e(). Within each group the built-in entry comes before
     * any custom ones.
     */
    public List<x> a() {
        List<x> renderers = new ArrayList<>();

        renderers.addAll(b());
        renderers.addAll(c());
        renderers.addAll(d());
        renderers.addAll(e());

        return renderers;
    }

    protected List<x> b() {
        List<x> rendererList = new ArrayList<>();
        rendererList.add(new m(a, c_2.a, g, true, b, e, com.google.android.a.b.c_2.a(a)));

        // Custom renderers are registered by class name; ones that fail to load are skipped
        List<String> customRendererClasses = com.devbrackets.android.exomedia.a_2.a_3.a.get(com.devbrackets.android.exomedia.a_2.d.AUDIO);
        // A null list means no custom classes were registered under the audio key.
        if (customRendererClasses != null) {
            for (String className : customRendererClasses) {
                try {
                    // A custom class needs a public constructor taking exactly (Handler, e), and
                    // the instance must cast to x. Otherwise it is dropped.
                    Class<?> rendererClass = Class.forName(className);
                    x customRenderer = (x) rendererClass
                            .getConstructor(Handler.class, e.class)
                            .newInstance(b, e);
                    rendererList.add(customRenderer);
                } catch (Exception ignored) {
                }
            }
        }

        return rendererList;
    }

    protected List<x> c() {
        List<x> rendererList = new ArrayList<>();
        rendererList.add(new com.google.android.a.m.e(a, c_2.a, i, g, false, b, f, h));

        List<String> customRendererClasses = com.devbrackets.android.exomedia.a_2.a_3.a.get(com.devbrackets.android.exomedia.a_2.d.VIDEO);
        if (customRendererClasses != null) {
            for (String className : customRendererClasses) {
                try {
                    Class<?> rendererClass = Class.forName(className);
                    // Custom video classes need a public (boolean, long, Handler, h, int)
                    // constructor. Reflection widens the int field i to long.
                    x customRenderer = (x) rendererClass
                            .getConstructor(boolean.class, long.class, Handler.class, h.class, int.class)
                            .newInstance(true, i, b, f, h);

                    rendererList.add(customRenderer);
                } catch (Exception ignored) {
                }
            }
        }

        return rendererList;
    }

    protected List<x> d() {
        List<x> rendererList = new ArrayList<>();
        // The handler given to the constructor must be non-null before a() runs, or getLooper()
        // throws NullPointerException.
        rendererList.add(new com.google.android.a.i.k(c, b.getLooper()));

        return rendererList;
    }

    protected List<x> e() {
        List<x> rendererList = new ArrayList<>();
        rendererList.add(new com.google.android.a.g.g(d_3, b.getLooper(), d.a));

        return rendererList;
    }

}
