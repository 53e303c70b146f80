// Stand-in for ExoPlayer's TrackSelectionArray (not served here); only its name is used.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
