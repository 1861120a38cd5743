// Stand-in for OnFailureListener of Play Core tasks (not served).
package g6;

public interface b_2 {
    void onFailure(Exception e);
}
