/*
 * Background task that takes host strings and returns a string; subclasses record failures in
 * exception.
 */
package app.network;

import android.os.AsyncTask;

public abstract class NetworkAsyncTask extends AsyncTask<String, Void, String> {
    public Exception exception;
}
