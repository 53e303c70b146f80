// Stand-in for ExoPlayer's TrackGroupArray (can't be used in this build); only its name is used.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
