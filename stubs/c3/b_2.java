// Stand-in for the Encoding of Google's datatransport runtime (internal, not served).
package c3;

public final class b_2 {
}
