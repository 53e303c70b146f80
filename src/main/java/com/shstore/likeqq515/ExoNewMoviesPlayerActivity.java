/*
 * Builds a Player with no listener from the url extra in onCreate and releases it in onDestroy;
 * nothing here restarts playback after a failure.
 */
package com.shstore.likeqq515;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.exoplayer2.Player;

/**
 * Plays the "url" extra, titled with the "name" extra.
 */
public class ExoNewMoviesPlayerActivity extends Activity {
    public Player player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        player = new Player(getIntent().getStringExtra("url"), null);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
