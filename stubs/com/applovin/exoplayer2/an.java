// Stand-in for ExoPlayer's Player with its Commands (a_2) and PositionInfo (e_2), a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2;

public interface an {
    final class a_2 {
    }

    final class e_2 {
    }
}
