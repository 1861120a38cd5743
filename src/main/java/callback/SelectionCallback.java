package callback;

/**
 * Marks the screen that hosts the server list (ServerSelectionActivity); the server adapter keeps
 * it and stores the tapped server through it.
 */
public interface SelectionCallback {
}
