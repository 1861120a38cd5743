// Stand-in for ExoPlayer's MediaLoadData, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.h;

public class m_2 {
}
