// Stand-in for ExoPlayer's TrackSelectionArray, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.j;

public class h_2 {
}
