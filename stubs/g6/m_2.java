// Stand-in for Task of Play Core tasks (not served) (d() = getException()).
package g6;

public abstract class m_2 {
    public abstract Exception d();
}
