package app.movies;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.shstore.likeqq515.AdultActivity;

/**
 * Player listener for AdultActivity. Only state changes and errors do anything.
 */
public final class AdultPlayerListener implements t1.f0_2.a_2 {
    public final AdultActivity activity;

    public final void d() {
    }

    public final void E(t1.l0 timeline, int reason) {
    }

    public final void k(boolean isLoading) {
    }

    public final void h(boolean playWhenReady, int playbackState) {
        // The progress view is hidden once the state reaches 3. Other states leave it as it is.
        if (playbackState == 3 && this.activity.progressView != null) {
            this.activity.progressView.setVisibility(View.GONE);
        }
    }

    public final void m(int repeatMode) {
    }

    public final void v(boolean shuffleModeEnabled) {
    }

    /**
     * Errors are ignored while there is no player or stream URL.
     */
    public final void o(t1.h_2 error) {
        Log.d("AdultActivity", "onPlayerError: called ");
        if (activity.player == null || activity.streamUrl == null) {
            return;
        }
        // The overlay is shown only when hidden. Two seconds later it hides and playback restarts.
        if (activity.errorView.getVisibility() == View.GONE) {
            activity.errorView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    activity.errorView.setVisibility(View.GONE);
                    activity.restartPlayback();
                }
            }, 2000);
        }

        // This is posted on every error, even while the overlay is showing, so repeated errors
        // queue repeated retries.
        activity.handler.postDelayed(activity.retryRunnable, 4000);

    }

    public final void z(int state) {
    }

    public final void t(r2.x_2 trackGroups, h3.i_2 trackSelections) {

    }

    public final void r(t1.d0_2 playbackParameters) {

    }

    public AdultPlayerListener(AdultActivity activity) {
        this.activity = activity;
    }
}
