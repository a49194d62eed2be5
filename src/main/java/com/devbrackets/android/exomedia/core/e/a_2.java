package com.devbrackets.android.exomedia.core.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.devbrackets.android.exomedia.core.source.datasource.b_2;
import com.devbrackets.android.exomedia.core.e.a.d;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class a_2 {
    /**
     * This is the user agent handed to every source provider, e.g. "ExoMedia 4.2.1 (42100) /
     * Android <release> / <model>". It is formatted with the default locale, which the lint
     * suppression accepts.
     */
    @SuppressLint("DefaultLocale")
    protected String a = String.format("ExoMedia %s (%d) / Android %s / %s", "4.2.1", 42100, android.os.Build.VERSION.RELEASE, android.os.Build.MODEL);


    public MediaSource a(Context context, Handler handler, Uri uri, TransferListener listener) {
        a_3 sourceEntry = a(uri);
        // A matched entry must carry a non-null provider, or the call below throws
        // NullPointerException. With no match, a new b_2 is used.
        d sourceProvider = (sourceEntry != null ? sourceEntry.a : new b_2());

        return sourceProvider.a(context, uri, a, handler, listener);
    }

    // Looks up a registered entry by scheme, then by file extension, then by pattern
    protected static a_3 a(Uri uri) {
        // Within each pass the first registered entry that matches wins. A scheme match beats an
        // extension or pattern match even if that entry was registered later.
        a_3 bySchemeEntry = b(uri);
        if (bySchemeEntry != null) {
            return bySchemeEntry;
        }

        a_3 byExtensionEntry = c(uri);
        if (byExtensionEntry != null) {
            return byExtensionEntry;
        }

        a_3 byPatternEntry = d(uri);
        if (byPatternEntry != null) {
            return byPatternEntry;
        }

        return null;
    }

    protected static a_3 b(Uri uri) {
        String scheme = uri.getScheme();
        // Uris without a scheme skip this pass and go on to the extension check.
        if (scheme == null || scheme.isEmpty()) {
            return null;
        }

        for (a_3 entry : com.devbrackets.android.exomedia.a_2.a_3.b) {
            // The scheme comparison ignores case.
            if (entry.c != null && entry.c.equalsIgnoreCase(scheme)) {
                return entry;
            }
        }

        return null;
    }

    protected static a_3 c(Uri uri) {
        String fileExtension = com.devbrackets.android.exomedia.b.a_2.a(uri);
        if (fileExtension == null || fileExtension.isEmpty()) {
            return null;
        }

        for (a_3 entry : com.devbrackets.android.exomedia.a_2.a_3.b) {
            // The extension comparison ignores case.
            if (entry.b != null && entry.b.equalsIgnoreCase(fileExtension)) {
                return entry;
            }
        }

        return null;
    }

    protected static a_3 d(Uri uri) {
        for (a_3 entry : com.devbrackets.android.exomedia.a_2.a_3.b) {
            // String.matches needs the whole Uri string to match, so a pattern for a fragment
            // needs leading and trailing ".*". An invalid regex throws PatternSyntaxException.
            if (entry.d != null && uri.toString().matches(entry.d)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Any of scheme, extension or pattern may be null, which leaves the entry out of that lookup
     * pass.
     */
    public static class a_3 {
        public final d a;
        public final String c;
        public final String b;
        public final String d;

        public a_3(d provider, String scheme, String extension, String pattern) {
            this.a = provider;
            this.c = scheme;
            this.b = extension;
            this.d = pattern;
        }
    }
}
