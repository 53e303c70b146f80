/*
 * Opens the TV guide for the channel activity's current channel, then closes the given dialog if
 * it is showing. Nothing opens when tvGuideDisabled is set or no channel is current. The guide
 * starts for a result under request code 7, with the channel passed as "currentChannelObj". An
 * exception is printed and leaves the dialog open.
 */
package app.movies;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.shstore.likeqq515.ChannelsNewActivity5;
import com.shstore.likeqq515.TvGuideActivity;

public final class TvGuideClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ChannelsNewActivity5 activity;

    public TvGuideClickListener(ChannelsNewActivity5 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        try {
            if(!activity.tvGuideDisabled) {
                if (activity.currentChannel != null) {
                    Intent intent = new Intent(activity, TvGuideActivity.class);
                    intent.putExtra("currentChannelObj", activity.currentChannel);
                    activity.startActivityForResult(intent, 7);
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
