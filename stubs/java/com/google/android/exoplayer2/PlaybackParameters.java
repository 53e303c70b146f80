// Stand-in for ExoPlayer's PlaybackParameters (not served here); only its name is used.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
