// Stand-in for ExoPlayer's playback error (can't be used in this build).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
