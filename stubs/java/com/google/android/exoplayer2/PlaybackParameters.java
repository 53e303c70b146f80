// Stand-in for ExoPlayer's PlaybackParameters (can't be used in this build); only its name is used.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
