// Stand-in for ExoPlayer's DecoderReuseEvaluation, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.c;

public class h_2 {
}
