// Stand-in for ExoPlayer (can't be used in this build), with the listener the app implements.
// It renders nothing: it opens the stream and reports whether it answers.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.net.HttpURLConnection;
import java.net.URL;

public class Player {
    public static final int STATE_READY = 3;

    public interface EventListener {
        void onSeekProcessed();

        void onTimelineChanged(Timeline timeline, int reason);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity(int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }

    public boolean released;

    /**
     * Opens url on a background thread. On the main thread the listener, when there is one, gets
     * onPlayerStateChanged(true, STATE_READY) once the stream answers 200, or onPlayerError when
     * it does not.
     */
    public Player(final String url, final EventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ExoPlaybackException error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200, even another 2xx code, counts as an error here, while
                // ExoPlayer's HTTP source accepts the whole 2xx range.
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code != 200) {
                    error = new ExoPlaybackException("HTTP " + code);
                }
            } catch (Exception e) {
                error = new ExoPlaybackException(e.toString());
            }
            final ExoPlaybackException result = error;
            main.post(() -> {
                if (released || listener == null) {
                    return;
                }
                if (result == null) {
                    // Only ready or an error is ever reported; ExoPlayer also passes through
                    // buffering and reports when playback ends.
                    listener.onPlayerStateChanged(true, STATE_READY);
                } else {
                    listener.onPlayerError(result);
                }
            });
        }).start();
    }

    public void release() {
        released = true;
    }
}
