// Stand-in for ExoPlayer's Metadata, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.g;

public class a_2 {
}
