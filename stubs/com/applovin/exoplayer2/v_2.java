// Stand-in for ExoPlayer's Format, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2;

public class v_2 {
}
