package callback;

/**
 * Marks the screen that hosts the speed-test history list (TestResultHistory); the history
 * adapter keeps it and its row clicks reach that screen through it.
 */
public interface HistoryCallback {
}
