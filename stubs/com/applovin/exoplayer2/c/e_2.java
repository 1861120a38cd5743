// Stand-in for ExoPlayer's DecoderCounters, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.c;

public class e_2 {
}
