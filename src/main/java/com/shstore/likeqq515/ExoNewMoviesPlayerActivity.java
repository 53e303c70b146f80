package com.shstore.likeqq515;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plays the "url" extra, titled with the "name" extra.
 */
public class ExoNewMoviesPlayerActivity extends Activity {
    public t1.f0_2 player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        player = new t1.f0_2(getIntent().getStringExtra("url"), null);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
