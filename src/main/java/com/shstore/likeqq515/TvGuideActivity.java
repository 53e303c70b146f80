/*
 * Takes the channel serialized into the Intent and titles the screen with its name; the extra must
 * be present.
 */
package com.shstore.likeqq515;

import android.app.Activity;
import android.os.Bundle;

import app.movies.ContentItem;

/**
 * The TV guide of the channel in the "currentChannelObj" extra.
 */
public class TvGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentItem channel = (ContentItem) getIntent().getSerializableExtra("currentChannelObj");
        setTitle(channel.name);
    }
}
