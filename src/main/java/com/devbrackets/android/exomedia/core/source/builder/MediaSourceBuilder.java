/*
 * Base for the per-format source builders. Subclasses implement build and can call
 * buildDataSourceFactory to get a DataSource.Factory that respects the factory providers
 * registered in ExoMedia.Data.
 */
package com.devbrackets.android.exomedia.core.source.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract class MediaSourceBuilder {
    /**
     * MediaSourceProvider.generate calls this once with its user agent. The context, Uri, handler
     * and listener come straight from generate's caller.
     */
    public abstract MediaSource build(Context context, Uri uri, String userAgent, Handler handler, TransferListener listener);

    /**
     * Uses the first source that yields a factory: Data.dataSourceFactoryProvider, then
     * Data.httpDataSourceFactoryProvider, then a new DefaultHttpDataSourceFactory. Either
     * registered factory may return null to defer to the next one.
     */
    protected DataSource.Factory buildDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        DataSource.Factory dataSourceFactory = null;

        ExoMedia.DataSourceFactoryProvider primarySourceFactory = ExoMedia.Data.dataSourceFactoryProvider;
        if (primarySourceFactory != null) {
            dataSourceFactory = primarySourceFactory.provide(userAgent, listener);
        }

        if (dataSourceFactory == null) {
            ExoMedia.HttpDataSourceFactoryProvider fallbackSourceFactory = ExoMedia.Data.httpDataSourceFactoryProvider;
            if (fallbackSourceFactory != null) {
                dataSourceFactory = fallbackSourceFactory.provide(userAgent, listener);
            }
        }

        // With no provider registered, this branch is always taken, so network reads use the
        // default HTTP factory with the shared user agent.
        if (dataSourceFactory == null) {
            dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, listener);
        }

        // The chosen factory becomes the base of a DefaultDataSourceFactory. That factory serves
        // local Uri schemes such as files, assets and content itself, hands other schemes to the
        // base, and reports transfers to listener.
        return new DefaultDataSourceFactory(context, listener, dataSourceFactory);
    }
}
