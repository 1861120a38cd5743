/*
 * Abstract base that only marks subclasses as TaskExecutor tasks producing R.
 */
package app.network;

public abstract class BaseSequence<R> implements TaskExecutor.Task<R> {
}
