// Stand-in for a task dispatcher of Play Core asset packs (internal, not served).
package y5;

public class f1_2 {
    public Target a;

    public interface Target {
        void b(Object first, Object second, Object third);
    }
}
