/*
 * Moves work off the calling thread and hands results back. A TaskRunnable runs a Task's call()
 * and posts a ResultRunnable to its Handler, which passes the result to setDataAfterLoading on
 * that handler's thread. Pairing backgroundExecutor with mainHandler delivers results on the UI
 * thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    /**
     * A single worker thread, so tasks given to it run one at a time in submission order.
     */
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskExecutor() {
    }

    public interface ResultCallback<R> {
        void onResult(R result);
    }

    public static class TaskRunnable<R> implements Runnable{
        public final Task<R> task;
        public final Handler handler;

        public TaskRunnable(Handler handler, Task<R> task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                // If call() throws, the stack trace is printed and setDataAfterLoading is never called for
                // that task.
                final R result = task.call();
                // The result is posted rather than delivered directly, so setDataAfterLoading runs
                // on the handler's thread, which is the main thread when mainHandler is used.
                handler.post(new ResultRunnable<>(task, result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResultRunnable<R> implements Runnable {
        public final Task<R> callback;
        public final R result;

        public ResultRunnable(Task<R> callback, R result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            Log.e("Image_list", "run: ");
            callback.setDataAfterLoading(result);
        }
    }

    public interface Task<R> extends Callable<R> {
        void setUiForLoading();
        void setDataAfterLoading(R result);
    }
}
