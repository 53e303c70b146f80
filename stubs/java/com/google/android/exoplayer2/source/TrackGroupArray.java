// Stand-in for ExoPlayer's TrackGroupArray (not served here); only its name is used.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
