/*
 * Starts the server from portal.Portal on the given port, serving files from a fresh temporary
 * directory, and lets a test write files there by relative path. waitFor runs the Robolectric main
 * looper between checks, so tasks posted to the main thread by background work get a chance to
 * run.
 */
package com.shstore.likeqq515;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The portal stand-in for a test, serving files that the test writes.
 */
public class Portal {
    public final File dir;
    public final HttpServer server;
    /**
     * Built from the port the server actually bound, so with port 0 it holds the port the system
     * chose.
     */
    public final String host;

    public Portal(int port) throws IOException {
        dir = Files.createTempDirectory("portal").toFile();
        server = portal.Portal.start(port, dir);
        host = "127.0.0.1:" + server.getAddress().getPort();
    }

    public void write(String path, String text) throws IOException {
        File file = new File(dir, path);
        // Creates missing folders so nested paths work; the result of mkdirs is ignored, so a
        // failure only shows up in writeString.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Runs the main looper until condition holds, failing after five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a sleep of at least 10 ms make the five seconds; each round runs the
        // queued main-thread tasks before checking.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
