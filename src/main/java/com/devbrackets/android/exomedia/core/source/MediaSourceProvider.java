/*
 * Turns a Uri into an ExoPlayer MediaSource by choosing a builder. Entries in
 * ExoMedia.Data.sourceTypeBuilders are searched in three passes: by scheme, by file extension, and
 * by a regex over the whole Uri string. The first hit supplies the builder; with no hit, a
 * DefaultMediaSourceBuilder is used. The chosen builder receives the context, the Uri, this
 * instance's user agent, the handler and the transfer listener.
 */
package com.devbrackets.android.exomedia.core.source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;
import com.devbrackets.android.exomedia.core.source.builder.DefaultMediaSourceBuilder;
import com.devbrackets.android.exomedia.core.source.builder.MediaSourceBuilder;
import com.devbrackets.android.exomedia.util.MediaSourceUtil;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * The lookup methods are static and read only the shared registry, so every instance gets the same
 * match for a Uri. userAgent is the only per-instance state.
 */
public class MediaSourceProvider {
    /**
     * This is the user agent handed to every source provider, e.g. "ExoMedia 4.2.1 (42100) /
     * Android <release> / <model>". It is formatted with the default locale, which the lint
     * suppression accepts.
     */
    @SuppressLint("DefaultLocale")
    protected String userAgent = String.format("ExoMedia %s (%d) / Android %s / %s", "4.2.1", 42100, android.os.Build.VERSION.RELEASE, android.os.Build.MODEL);


    /**
     * Example: an entry with scheme null and extension ".m3u8" is registered. A Uri whose last
     * segment is "index.m3u8" finds no scheme entry, matches that entry in the extension pass, and
     * its builder runs. A Uri ending in "video.mp4" matches nothing and gets a progressive source.
     */
    public MediaSource generate(Context context, Handler handler, Uri uri, TransferListener listener) {
        SourceTypeBuilder sourceEntry = findByProviders(uri);
        // A matched entry must carry a non-null builder, or the call below throws
        // NullPointerException. With no match, a new DefaultMediaSourceBuilder is used.
        MediaSourceBuilder sourceProvider = (sourceEntry != null ? sourceEntry.builder : new DefaultMediaSourceBuilder());

        return sourceProvider.build(context, uri, userAgent, handler, listener);
    }

    // Looks up a registered entry by scheme, then by file extension, then by pattern
    protected static SourceTypeBuilder findByProviders(Uri uri) {
        // Within each pass the first registered entry that matches wins. A scheme match beats an
        // extension or pattern match even if that entry was registered later.
        SourceTypeBuilder bySchemeEntry = findByScheme(uri);
        if (bySchemeEntry != null) {
            return bySchemeEntry;
        }

        SourceTypeBuilder byExtensionEntry = findByExtension(uri);
        if (byExtensionEntry != null) {
            return byExtensionEntry;
        }

        SourceTypeBuilder byPatternEntry = findByLooseComparison(uri);
        if (byPatternEntry != null) {
            return byPatternEntry;
        }

        return null;
    }

    /**
     * Uri.getScheme returns the text before the first colon. Entries whose uriScheme is null are
     * skipped in this pass.
     */
    protected static SourceTypeBuilder findByScheme(Uri uri) {
        String scheme = uri.getScheme();
        // Uris without a scheme skip this pass and go on to the extension check.
        if (scheme == null || scheme.isEmpty()) {
            return null;
        }

        for (SourceTypeBuilder entry : ExoMedia.Data.sourceTypeBuilders) {
            // The scheme comparison ignores case.
            if (entry.uriScheme != null && entry.uriScheme.equalsIgnoreCase(scheme)) {
                return entry;
            }
        }

        return null;
    }

    protected static SourceTypeBuilder findByExtension(Uri uri) {
        // getExtension keeps the dot and lower-cases the result, so a registered extension must
        // include the dot: ".m3u8" can match, but "m3u8" never does. Query and fragment text are
        // not examined, only the last path segment.
        String fileExtension = MediaSourceUtil.getExtension(uri);
        if (fileExtension == null || fileExtension.isEmpty()) {
            return null;
        }

        for (SourceTypeBuilder entry : ExoMedia.Data.sourceTypeBuilders) {
            // The extension comparison ignores case.
            if (entry.extension != null && entry.extension.equalsIgnoreCase(fileExtension)) {
                return entry;
            }
        }

        return null;
    }

    protected static SourceTypeBuilder findByLooseComparison(Uri uri) {
        // This pass runs for every Uri that reaches it, including one with no scheme or extension.
        // An entry that sets only a regex can be found only here.
        for (SourceTypeBuilder entry : ExoMedia.Data.sourceTypeBuilders) {
            // String.matches needs the whole Uri string to match, so a pattern for a fragment
            // needs leading and trailing ".*". An invalid regex throws PatternSyntaxException.
            if (entry.looseComparisonRegex != null && uri.toString().matches(entry.looseComparisonRegex)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Any of scheme, extension or pattern may be null, which leaves the entry out of that lookup
     * pass.
     */
    public static class SourceTypeBuilder {
        public final MediaSourceBuilder builder;
        public final String uriScheme;
        public final String extension;
        public final String looseComparisonRegex;

        public SourceTypeBuilder(MediaSourceBuilder builder, String uriScheme, String extension, String looseComparisonRegex) {
            this.builder = builder;
            this.uriScheme = uriScheme;
            this.extension = extension;
            this.looseComparisonRegex = looseComparisonRegex;
        }
    }
}
