// Stand-in for ExoPlayer's VideoSize, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.m;

public class o_2 {
}
