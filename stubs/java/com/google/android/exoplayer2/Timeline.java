// Stand-in for ExoPlayer's Timeline (not served here); only its name is used.
package com.google.android.exoplayer2;

public class Timeline {
}
