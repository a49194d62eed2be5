package com.devbrackets.android.exomedia;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library's configuration: what the renderer provider (core.d.a_2) and the media-source
 * provider (core.e.a_2) read. Nothing is registered by default.
 */
public class a_2 {
    /** The renderer types custom renderer classes are registered under. */
    public enum d {
        AUDIO, VIDEO, CLOSED_CAPTION, METADATA
    }

    /** Supplies the data-source factory for a user agent; null defers to the next provider. */
    public interface b_2 {
        DataSource.Factory a(String userAgent, TransferListener listener);
    }

    /** Supplies the HTTP data-source factory for a user agent; null defers to the default. */
    public interface c_2 {
        HttpDataSource.BaseFactory a(String userAgent, TransferListener listener);
    }

    public static class a_3 {
        /** Custom renderer class names by type, added after the built-in renderer of that type. */
        public static final Map<d, List<String>> a = new HashMap<>();
        /** Media-source entries looked up by scheme, extension and pattern. */
        public static final List<com.devbrackets.android.exomedia.core.e.a_2.a_3> b = new ArrayList<>();
        public static b_2 d_3;
        public static c_2 c;
    }
}
