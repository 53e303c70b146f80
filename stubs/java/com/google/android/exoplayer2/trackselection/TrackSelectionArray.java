// Stand-in for ExoPlayer's TrackSelectionArray (can't be used in this build); only its name
// is used.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
