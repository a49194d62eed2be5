package com.download.statusvideoforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/**
 * The host's part: starts the API stand-in (stubs/server) once and points the app's HTTP at it with
 * the JVM proxy setting, so every host the code names reaches it.
 */
public final class StandIn {
    public static final ApiServer SERVER = start();

    private StandIn() {
    }

    /**
     * The host's part for one test: the API stand-in runs (the application, HostApp, refuses the
     * ads SDK's advertising-id service). Returns the application.
     */
    public static Application host() {
        SERVER.port();
        Application app = RuntimeEnvironment.getApplication();
        return app;
    }

    /**
     * Runs the main looper (moving its clock) until the condition holds, giving background threads
     * time to answer; fails after about ten seconds.
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** Runs the main looper for about the given time, giving background threads time too. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** The TextViews in view's tree (view included) whose text is text, shown or not. */
    public static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static ApiServer start() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }
}
