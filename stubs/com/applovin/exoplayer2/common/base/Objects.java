// Stand-in for Guava's Objects as repackaged in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.common.base;

public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... objects) {
        return java.util.Arrays.hashCode(objects);
    }
}
