/*
 * Static configuration shared by the renderer and media-source providers. The nested Data class
 * holds mutable public statics that callers fill in, and the providers read them every time they
 * build renderers or sources. Entries registered later affect only renderers and sources built
 * after that point.
 */
package com.devbrackets.android.exomedia;

import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library's configuration: what the renderer provider (core.renderer) and the media-source
 * provider (core.source) read. Nothing is registered by default.
 */
public class ExoMedia {
    /** The renderer types custom renderer classes are registered under. */
    public enum RendererType {
        /**
         * RendererProvider's group methods read only the AUDIO and VIDEO keys. They never
         * instantiate classes listed under CLOSED_CAPTION or METADATA.
         */
        AUDIO, VIDEO, CLOSED_CAPTION, METADATA
    }

    /** Supplies the data-source factory for a user agent; null defers to the next provider. */
    public interface DataSourceFactoryProvider {
        DataSource.Factory provide(String userAgent, TransferListener listener);
    }

    /** Supplies the HTTP data-source factory for a user agent; null defers to the default. */
    public interface HttpDataSourceFactoryProvider {
        HttpDataSource.BaseFactory provide(String userAgent, TransferListener listener);
    }

    /**
     * The order of sourceTypeBuilders is the lookup order, because MediaSourceProvider returns the
     * first matching entry in each pass. Both collections are a plain HashMap and ArrayList.
     */
    public static class Data {
        /** Custom renderer class names by type, added after the built-in renderer of that type. */
        public static final Map<RendererType, List<String>> registeredRendererClasses = new HashMap<>();
        /** Media-source entries looked up by scheme, extension and pattern. */
        public static final List<MediaSourceProvider.SourceTypeBuilder> sourceTypeBuilders = new ArrayList<>();
        /**
         * MediaSourceBuilder.buildDataSourceFactory consults this first. When it is null, or its
         * provider returns null, control passes to httpDataSourceFactoryProvider.
         */
        public static DataSourceFactoryProvider dataSourceFactoryProvider;
        /**
         * This is the second choice. When it also yields nothing, a DefaultHttpDataSourceFactory
         * built with the user agent is used.
         */
        public static HttpDataSourceFactoryProvider httpDataSourceFactoryProvider;
    }
}
