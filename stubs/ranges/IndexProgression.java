// Stand-in for Kotlin stdlib's IntProgression, with its last element (end) and step as fields.
package ranges;

public class IndexProgression {
    public final int end;
    public final int step;

    protected IndexProgression(int end, int step) {
        this.end = end;
        this.step = step;
    }
}
