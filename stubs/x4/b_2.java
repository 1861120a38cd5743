// Stand-in for a Kotlin stdlib facade part (SequencesKt, not extendable in the real jar).
package x4;

public class b_2 {
}
