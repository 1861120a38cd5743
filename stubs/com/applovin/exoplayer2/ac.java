// Stand-in for ExoPlayer's MediaMetadata, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2;

public class ac {
}
