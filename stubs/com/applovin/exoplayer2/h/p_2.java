// Stand-in for ExoPlayer's MediaSource with its MediaPeriodId (a_2), a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.h;

public interface p_2 {
    final class a_2 {
    }
}
