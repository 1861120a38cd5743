// Stand-in for ExoPlayer's Timeline, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2;

public class ba_2 {
}
