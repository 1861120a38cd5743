// Stand-in for Kotlin stdlib's IntRange (start..endInclusive, step 1).
package ranges;

public class IndexRange extends IndexProgression {
    public IndexRange(int start, int endInclusive) {
        super(endInclusive, 1);
    }
}
