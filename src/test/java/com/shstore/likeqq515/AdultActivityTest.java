/*
 * Serves files from a local Portal and starts AdultActivity against it. One test plays an existing
 * file and expects the progress view hidden with no error. The other asks for a file that does not
 * exist yet, waits for the error overlay, then writes the file and steps the main looper's clock
 * to check when restarts happen.
 */
package com.shstore.likeqq515;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdultActivityTest {
    static Portal portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = new Portal(0);
        portal.write("live/stream.ts", "stream");
    }

    @AfterClass
    public static void stopPortal() {
        portal.server.stop(0);
    }

    static AdultActivity start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdultActivity.class)
                .putExtra("url", "http://" + portal.host + path);
        // setup runs create, start and resume, so playback begins before this returns.
        return Robolectric.buildActivity(AdultActivity.class, intent).setup().get();
    }

    @Test
    public void aStreamThatAnswersHidesTheProgress() throws Exception {
        AdultActivity activity = start("/live/stream.ts");
        Portal.waitFor(() -> activity.progressView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.errorView.getVisibility());
    }

    @Test
    public void aFailingStreamShowsTheErrorAndRestartsAfterTwoAndFourSeconds() throws Exception {
        AdultActivity activity = start("/live/late.ts");
        Portal.waitFor(() -> activity.errorView.getVisibility() == View.VISIBLE);
        Player first = activity.player;
        // The stream comes back, so the restarted players raise no overlay of their own.
        portal.write("live/late.ts", "stream");

        // idleFor advances the paused main looper by two seconds, which runs the first posted
        // restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.errorView.getVisibility());
        // A new Player instance shows that restartPlayback ran.
        assertNotSame(first, activity.player);
        Player second = activity.player;

        // The second restart comes two seconds later, four seconds after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotSame(second, activity.player);
        Portal.waitFor(() -> activity.progressView.getVisibility() == View.GONE);
    }
}
