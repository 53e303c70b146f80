/*
 * Runs MoviesDetailActivity against a local Portal that serves a poster and answers portal
 * requests, with a login saved before each test. The tests cover the rendered fields, Play
 * resolving a link and picking the player from preferences, token renewal and refusal, redrawing
 * after the player returns, and Play ending without a crash when there is no login or the screen
 * is gone mid-request. The static StalkerSession.current, AppConfig.profileKey and
 * AppState.selectedMovie are reset in login, so no test depends on another's leftovers.
 */
package com.shstore.likeqq515;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.movies.AppConfig;
import app.movies.AppState;
import app.movies.MovieItem;
import app.movies.MoviesDetailFragment;
import app.movies.StalkerSession;
import db.MovieStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MoviesDetailActivityTest {
    static Portal portal;
    Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = new Portal(0);
        // The poster comes from the app's own drawable folder, so the tests must run with the
        // project directory as the working directory.
        Files.copy(new File("src/main/res/drawable/placeholderblue1.png").toPath(),
                new File(portal.dir, "poster.png").toPath());
    }

    @AfterClass
    public static void stopPortal() {
        portal.server.stop(0);
    }

    @Before
    public void login() {
        // Cleared so no session from an earlier test is reused.
        StalkerSession.current = null;
        AppConfig.profileKey = "p1";
        // commit writes synchronously, so the login is in place before the activity starts.
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("host", portal.host).putString("mac", "00:1A:79:00:00:01").commit();
        AppState.selectedMovie = movie(42, "Heat", "http://" + portal.host + "/poster.png");
    }

    static MovieItem movie(int id, String name, String logo) {
        MovieItem movie = new MovieItem();
        movie.id = id;
        movie.streamId = String.valueOf(id);
        movie.name = name;
        movie.logo = logo;
        // The play test expects the player to get the portal's link for id 42, not this url.
        movie.url = "http://example.invalid/" + id;
        movie.rating = "7.4";
        movie.age = "16";
        movie.categoryName = "Crime";
        movie.description = "A heist.";
        return movie;
    }

    ActivityController<MoviesDetailActivity> controller() {
        // These extras reach the fragment; the play test expects mIndex 3 back on the player's
        // Intent.
        Intent intent = new Intent(context, MoviesDetailActivity.class)
                .putExtra("mIndex", 3).putExtra("catIndex", 1);
        return Robolectric.buildActivity(MoviesDetailActivity.class, intent).setup();
    }

    Activity start() {
        return controller().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMovieAndBackCloses() throws Exception {
        Activity activity = start();
        assertEquals("Heat", text(activity, R.id.movie_name_is));
        assertEquals("PG - 16", text(activity, R.id.age));
        assertEquals("Crime", text(activity, R.id.genre));
        assertEquals("A heist.", text(activity, R.id.description));
        // A rating of "7.4" shows as 3.7 stars, half the value.
        assertEquals(3.7f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0.05f);
        ImageView poster = activity.findViewById(R.id.poster);
        // The poster loads asynchronously, so the test waits until both the background and the
        // image hold bitmaps.
        Portal.waitFor(() -> activity.findViewById(R.id.top_relative_layout).getBackground() instanceof BitmapDrawable
                && poster.getDrawable() instanceof BitmapDrawable);

        // An empty logo shows the settings colour instead.
        AppState.selectedMovie.logo = "";
        ColorDrawable background = (ColorDrawable) start().findViewById(R.id.top_relative_layout).getBackground();
        assertEquals(context.getColor(R.color.colorSettingBackground), background.getColor());

        // The first activity is still alive, so its back button is tested after the second one.
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playResolvesTheLinkAndStartsThePlayerOfThePreference() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.play_movie_button).performClick();
        ShadowActivity.IntentForResult started = waitForPlayer(activity);
        assertEquals(ExoNewMoviesPlayerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The player is started for result with request code 78, the same code
        // theResultOfThePlayerRedrawsTheScreen uses.
        assertEquals(78, started.requestCode);
        assertEquals("http://" + portal.host + "/media/42.mpg", started.intent.getStringExtra("url"));
        assertEquals(3, started.intent.getIntExtra("mIndex", 0));
        // Play also records the movie in history under profile p1.
        assertTrue(new MovieStore(context).contains(42, "p1"));

        // A movie url without a direct scheme is the command; VLC is taken by preference.
        AppState.selectedMovie.url = "/media/own.mkv";
        context.getSharedPreferences("playerPreferences", Context.MODE_PRIVATE).edit()
                .putString("appplayer", "vodvlcplayer").commit();
        Activity second = start();
        second.findViewById(R.id.play_movie_button).performClick();
        started = waitForPlayer(second);
        assertEquals(VlcNewMoviesPlayerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("http://" + portal.host + "/media/own.mkv", started.intent.getStringExtra("url"));
        // Clearing the preferences restores the default player choice.
        context.getSharedPreferences("playerPreferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void aStaleTokenIsRenewedOnceAndARefusalShowsTheError() throws Exception {
        StalkerSession stale = new StalkerSession();
        stale.host = portal.host;
        stale.mac = "00:1A:79:00:00:01";
        // A token the portal no longer accepts; Play must still reach the player, so the refusal
        // leads to one new handshake.
        stale.token = "issued-before-a-restart";
        StalkerSession.current = stale;
        Activity activity = start();
        activity.findViewById(R.id.play_movie_button).performClick();
        assertEquals(78, waitForPlayer(activity).requestCode);

        StalkerSession.current = null;
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("host", portal.host + "/missing").commit();
        Activity refused = start();
        refused.findViewById(R.id.play_movie_button).performClick();
        // The refusal is reported asynchronously, so the test waits for the dialog.
        Portal.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(refused).getNextStartedActivityForResult());
    }

    @Test
    public void theResultOfThePlayerRedrawsTheScreen() {
        MoviesDetailActivity activity = (MoviesDetailActivity) start();
        AppState.selectedMovie = movie(7, "Ronin", "");
        Intent player = new Intent(activity, ExoNewMoviesPlayerActivity.class);
        // Starting through the fragment routes the result back to it.
        activity.fragment.startActivityForResult(player, 78);
        // A cancelled result is enough for the screen to show the movie swapped in above.
        shadowOf(activity).receiveResult(player, Activity.RESULT_CANCELED, null);
        assertEquals("Ronin", text(activity, R.id.movie_name_is));
        assertEquals(7, ((MoviesDetailFragment) activity.fragment).movie.id);
    }

    @Test
    public void playEndsQuietlyWithoutALoginOrOnceTheScreenIsLeft() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread, such as Play's worker, are caught here instead of
        // ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // With no host or mac saved, Play's work must end without throwing.
            context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
            // join waits up to five seconds for each thread that Play started.
            join(play(start()));
            assertNull(crash[0]);

            // A portal that holds the handshake until the screen is gone, then drops it.
            StalkerSession.current = null;
            Set<Thread> resolving;
            // Port 0 gives a free port; the socket accepts connections into its backlog but never
            // answers, so the handshake hangs.
            try (ServerSocket silent = new ServerSocket(0)) {
                context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                        .putString("host", "127.0.0.1:" + silent.getLocalPort())
                        .putString("mac", "00:1A:79:00:00:01").commit();
                ActivityController<MoviesDetailActivity> left = controller();
                resolving = play(left.get());
                // The activity is destroyed while the handshake hangs, and closing the socket at
                // the end of the block then drops the connection.
                left.pause().stop().destroy();
            }
            join(resolving);
            // Runs whatever Play posted to the main thread after the screen was destroyed.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(crash[0]);
        } finally {
            // Restores the previous handler so crashes in later tests are reported as usual.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** Taps Play and returns the threads that it started and that still run. */
    static Set<Thread> play(Activity activity) {
        // Each call returns a new map, so removing keys from one snapshot leaves the other
        // untouched.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity.findViewById(R.id.play_movie_button).performClick();
        Set<Thread> started = Thread.getAllStackTraces().keySet();
        // What remains are the threads started by the click that were still alive at the second
        // snapshot.
        started.removeAll(before);
        return started;
    }

    static void join(Set<Thread> threads) throws InterruptedException {
        for (Thread thread : threads) {
            // A thread still running after five seconds is left behind, and the test goes on.
            thread.join(5000);
        }
    }

    static ShadowActivity.IntentForResult waitForPlayer(Activity activity) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Waits until the fragment has started an activity for result; the array carries the
        // Intent out of the lambda.
        Portal.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }
}
