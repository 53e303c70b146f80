/*
 * Relays ExoPlayer events to an AdultActivity. Reaching the ready state hides the activity's
 * progress view. A playback error shows its error view for two seconds, then hides it and restarts
 * playback, and the activity's retry runnable is queued for four seconds later. All other
 * callbacks do nothing.
 */
package app.movies;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.shstore.likeqq515.AdultActivity;

public final class AdultPlayerListener implements Player.EventListener {
    /**
     * The activity whose views, player and handlers these callbacks read and change.
     */
    public final AdultActivity activity;

    public final void onSeekProcessed() {
    }

    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    public final void onLoadingChanged(boolean isLoading) {
    }

    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The progress view is hidden once the player is ready. Other states leave it as it is.
        if (playbackState == Player.STATE_READY && this.activity.progressView != null) {
            this.activity.progressView.setVisibility(View.GONE);
        }
    }

    public final void onRepeatModeChanged(int repeatMode) {
    }

    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * Errors are dropped when the activity has no player or no stream URL. The visible error view
     * acts as a guard, so a second error inside the two-second window posts no second restart.
     */
    public final void onPlayerError(ExoPlaybackException error) {
        Log.d("AdultActivity", "onPlayerError: called ");
        if (activity.player == null || activity.streamUrl == null) {
            return;
        }
        if (activity.errorView.getVisibility() == View.GONE) {
            activity.errorView.setVisibility(View.VISIBLE);
            // The no-argument Handler runs the restart on the looper of the thread that delivered
            // the error.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    activity.errorView.setVisibility(View.GONE);
                    activity.restartPlayback();
                }
            }, 2000);
        }

        // This sits outside the visibility check, so each error that passes the null test queues
        // the retry runnable again, four seconds out.
        activity.handler.postDelayed(activity.retryRunnable, 4000);

    }

    public final void onPositionDiscontinuity(int reason) {
    }

    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public AdultPlayerListener(AdultActivity activity) {
        this.activity = activity;
    }
}
