/*
 * Builds the name list once in onCreate from AppState.liveChannels, and a tap indexes that same
 * vector by position, so it must not change while the screen is shown. The tapped channel is
 * stored in currentChannel, and each tap builds a new dialog whose listeners receive the activity
 * and that dialog.
 */
package com.shstore.likeqq515;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.movies.AppState;
import app.movies.ContentItem;
import app.movies.DismissOnClickListener;
import app.movies.TvGuideClickListener;

import java.util.Vector;

/**
 * Lists AppState.liveChannels. A tap makes that channel current and opens the channel dialog.
 */
public class ChannelsNewActivity5 extends Activity {
    /**
     * When true, the guide button only closes the dialog and starts nothing.
     */
    public boolean tvGuideDisabled;
    public ContentItem currentChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vector<String> names = new Vector<>();
        for (ContentItem channel : AppState.liveChannels) {
            names.add(channel.name);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before the dialog opens, since the guide button acts on this channel.
            currentChannel = AppState.liveChannels.get(position);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_channel);
            dialog.findViewById(R.id.tv_guide).setOnClickListener(new TvGuideClickListener(this, dialog));
            dialog.findViewById(R.id.close).setOnClickListener(new DismissOnClickListener(dialog));
            dialog.show();
        });
        setContentView(list);
    }
}
