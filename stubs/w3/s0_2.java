// Stand-in for the sign-in callbacks interface of Google Play services base (internal).
package w3;

public interface s0_2 {
}
