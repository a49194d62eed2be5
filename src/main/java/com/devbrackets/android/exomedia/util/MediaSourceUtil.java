/*
 * Helper used by the extension pass of the media-source lookup.
 */
package com.devbrackets.android.exomedia.util;

import android.net.Uri;

import java.util.Locale;

public class MediaSourceUtil {
    /** The extension of the Uri's last path segment with its dot, in lower case (".mp4"), or null. */
    public static String getExtension(Uri uri) {
        String segment = uri.getLastPathSegment();
        // Only the last path segment is searched, so dots in directory names or the query are
        // ignored. "clip." yields ".", and "archive.tar.gz" yields ".gz".
        int dot = segment == null ? -1 : segment.lastIndexOf('.');
        return dot == -1 ? null : segment.substring(dot).toLowerCase(Locale.US);
    }
}
