// Stand-in for ExoPlayer's FlagSet (a() = size(), b(i) = get(i)), a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.l;

public class m_2 {
    private final int[] flags = new int[0];

    public int a() {
        return flags.length;
    }

    public int b(int index) {
        return flags[index];
    }
}
