package com.devbrackets.android.exomedia.core.e.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.a.h.k;
import com.google.android.a.k.g;
import com.google.android.a.k.n;
import com.google.android.a.k.p;
import com.google.android.a.k.w;

public abstract class d {
    public abstract k a(Context context, Uri uri, String userAgent, Handler handler, w<? super g> listener);

    /**
     * Uses the first source that yields a factory: a_3.d_3, then a_3.c, then a new p. Either
     * registered factory may return null to defer to the next one.
     */
    protected g.a_2 a(Context context, String userAgent, w<? super g> listener) {
        g.a_2 dataSourceFactory = null;

        com.devbrackets.android.exomedia.a_2.b_2 primarySourceFactory = com.devbrackets.android.exomedia.a_2.a_3.d_3;
        if (primarySourceFactory != null) {
            dataSourceFactory = primarySourceFactory.a(userAgent, listener);
        }

        if (dataSourceFactory == null) {
            com.devbrackets.android.exomedia.a_2.c_2 fallbackSourceFactory = com.devbrackets.android.exomedia.a_2.a_3.c;
            if (fallbackSourceFactory != null) {
                dataSourceFactory = fallbackSourceFactory.a(userAgent, listener);
            }
        }

        if (dataSourceFactory == null) {
            dataSourceFactory = new p(userAgent, listener);
        }

        return new n(context, listener, dataSourceFactory);
    }
}
