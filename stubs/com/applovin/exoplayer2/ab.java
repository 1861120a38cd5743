// Stand-in for ExoPlayer's MediaItem, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2;

public class ab {
}
