/*
 * onCreate reads the stream URL once, and restartPlayback builds a Player on it and shows the
 * progress view until the listener reacts. The listener receives the activity itself, so it can
 * reach the views, the handler and retryRunnable to schedule restarts on the main looper.
 */
package com.shstore.likeqq515;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;

import app.movies.AdultPlayerListener;

/**
 * Plays the "url" extra. AdultPlayerListener hides the progress view once it plays, and shows the
 * error overlay and restarts playback when it fails.
 */
public class AdultActivity extends Activity {
    public View progressView;
    public View errorView;
    public Player player;
    public String streamUrl;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed instance, so onDestroy removes exactly the callback that was posted.
     */
    public Runnable retryRunnable = this::restartPlayback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult);
        progressView = findViewById(R.id.progress);
        errorView = findViewById(R.id.error);
        streamUrl = getIntent().getStringExtra("url");
        restartPlayback();
    }

    public void restartPlayback() {
        // Releasing first keeps each restart from leaving the previous player running.
        if (player != null) {
            player.release();
        }
        progressView.setVisibility(View.VISIBLE);
        player = new Player(streamUrl, new AdultPlayerListener(this));
    }

    @Override
    protected void onDestroy() {
        // Dropping pending retries keeps a restart from building a player after the screen is
        // gone.
        handler.removeCallbacks(retryRunnable);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
