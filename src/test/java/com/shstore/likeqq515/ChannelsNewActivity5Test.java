/*
 * Loads two channels into the static AppState.liveChannels before each test, starts the activity,
 * and taps the second row of the list that setContentView placed first under android.R.id.content.
 * The tests then press the dialog's buttons and check that it closes and which activity, if any,
 * was started.
 */
package com.shstore.likeqq515;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import app.movies.AppState;
import app.movies.ContentItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ChannelsNewActivity5Test {
    ChannelsNewActivity5 activity;

    @Before
    public void twoChannels() {
        // liveChannels is static, so it is cleared to drop channels left by earlier tests.
        AppState.liveChannels.clear();
        Vector<ContentItem> channels = new Vector<>();
        for (String name : new String[] {"News 24", "Sport 1"}) {
            ContentItem channel = new ContentItem();
            channel.name = name;
            channels.add(channel);
        }
        AppState.addLiveChannels(channels);
        activity = Robolectric.setupActivity(ChannelsNewActivity5.class);
    }

    Dialog tapSecondChannel() {
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sport 1", list.getAdapter().getItem(1));
        // Even with a null view, performItemClick calls the item listener with position 1.
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void tvGuideOpensTheGuideOfTheTappedChannel() {
        Dialog dialog = tapSecondChannel();
        dialog.findViewById(R.id.tv_guide).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The guide is started with startActivityForResult, so the shadow records its request
        // code.
        assertEquals(7, started.requestCode);
        // Building the guide from the recorded Intent checks that the serialized channel arrives
        // and gives the title.
        TvGuideActivity guide = Robolectric.buildActivity(TvGuideActivity.class, started.intent).setup().get();
        assertEquals("Sport 1", guide.getTitle().toString());
    }

    @Test
    public void closeDismissesAndADisabledGuideOnlyCloses() {
        Dialog dialog = tapSecondChannel();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // Setting the flag before the next tap is enough, because each tap builds a new dialog and
        // new listeners.
        activity.tvGuideDisabled = true;
        dialog = tapSecondChannel();
        dialog.findViewById(R.id.tv_guide).performClick();
        assertFalse(dialog.isShowing());
        // Neither button started anything, so the shadow has no recorded start.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
