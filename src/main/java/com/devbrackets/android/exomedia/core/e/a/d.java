package com.devbrackets.android.exomedia.core.e.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract class d {
    public abstract MediaSource a(Context context, Uri uri, String userAgent, Handler handler, TransferListener listener);

    /**
     * Uses the first source that yields a factory: a_3.d_3, then a_3.c, then a new DefaultHttpDataSourceFactory. Either
     * registered factory may return null to defer to the next one.
     */
    protected DataSource.Factory a(Context context, String userAgent, TransferListener listener) {
        DataSource.Factory dataSourceFactory = null;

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
            dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, listener);
        }

        return new DefaultDataSourceFactory(context, listener, dataSourceFactory);
    }
}
