/*
 * SERVER is built in a static initializer, so the first class that touches StandIn starts the
 * server and sets the JVM-wide proxy and trust-store properties for the rest of the run. Tests
 * then call host for a per-test reset, and until or idle to advance the main looper and background
 * threads together in 50 ms steps. tunnel and proxyPort let a test put its own proxy in front of
 * the app.
 */
package com.download.statusvideoforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLSocket;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

/**
 * The host's part: starts the API stand-in (stubs/server) once and points the app's HTTP and HTTPS at
 * it with the JVM proxy settings, so every host the code names reaches it; the JVM trusts the
 * stand-in's certificate for host.example.
 */
public final class StandIn {
    /**
     * Class initialization runs start once per JVM, and port 0 lets the operating system pick a
     * free port.
     */
    public static final ApiServer SERVER = start();

    private StandIn() {
    }

    /**
     * The host's part for one test: the API stand-in runs (the application, HostApp, refuses the
     * ads SDK's advertising-id service). Returns the application.
     */
    public static Application host() {
        // Touching SERVER makes sure the static start has run before the app sends any request.
        SERVER.port();
        // FileProvider keeps its roots in a static cache; each test has its own external storage
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Application app = RuntimeEnvironment.getApplication();
        return app;
    }

    /**
     * Runs the main looper (moving its clock) until the condition holds, giving background threads
     * time to answer; fails after about ten seconds.
     */
    public static void until(BooleanSupplier condition) {
        // The 500 steps of 20 ms real sleep make up the ten seconds; meanwhile the looper's clock
        // moves 25 s, so delayed main-thread tasks up to that point also run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        // Checked once more after the loop, so a condition that became true on the last step still
        // passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** Runs the main looper for about the given time, giving background threads time too. */
    public static void idle(long millis) {
        // Rounds up to whole 50 ms steps; e.g. 3000 gives 60 steps and 120 gives 3.
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** The TextViews in view's tree (view included) whose text is text, shown or not. */
    public static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        // contentEquals compares characters only, so styled text matches by its plain characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    private static void step() {
        // Runs the main-thread tasks due within 50 ms; the sleep then gives real background
        // threads time, because they do not follow the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the CONNECT that came on raw as the stand-in does, adding its head's lines to head, and
     * returns the TLS connection inside it, served with the stand-in's certificate for host.example.
     */
    public static SSLSocket tunnel(Socket raw, List<String> head) throws IOException {
        InputStream in = raw.getInputStream();
        StringBuilder line = new StringBuilder();
        // Reads one byte at a time up to the empty line that ends the header, so nothing after the
        // header is consumed before TLS begins; carriage returns are dropped.
        for (int b; (b = in.read()) != -1; ) {
            if (b == '\n') {
                if (line.length() == 0) break;
                head.add(line.toString());
                line.setLength(0);
            } else if (b != '\r') {
                line.append((char) b);
            }
        }
        raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        // The TLS socket wraps the existing connection (autoClose true, so closing it also closes
        // raw), and server mode makes this side present the certificate.
        SSLSocket tls = (SSLSocket) ApiServer.sslContext(SERVER.trustStore()).getSocketFactory().createSocket(raw, "127.0.0.1", raw.getPort(), true);
        tls.setUseClientMode(false);
        return tls;
    }

    /** Points the app's HTTP and HTTPS at the proxy on this machine's port (1: nothing answers). */
    public static void proxyPort(int port) {
        // These are JVM-wide properties, so the change reaches every later connection in the run,
        // not just the current test.
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    private static ApiServer start() {
        ApiServer server = ApiServer.start(0);
        // Both schemes go to this machine, and the trust-store properties that follow let default
        // TLS accept the server's certificate.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyHost", "127.0.0.1");
        proxyPort(server.port());
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", ApiServer.TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", ApiServer.TRUST_STORE_TYPE);
        return server;
    }
}
