// Stand-in for a measurement event interceptor of Google Play services measurement (internal, not served).
package androidx.appcompat.widget;

public class k_2 {
}
