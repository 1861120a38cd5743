/*
 * Resolves the first host argument on a background AsyncTask thread and returns its canonical host
 * name.
 */
package app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class CanonicalHostLookupTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] hosts) {
        String result;
        String host = hosts[0];
        try {
            result = InetAddress.getByName(host).getCanonicalHostName();
        } catch (UnknownHostException e) {
            this.exception = e;
            // A lookup failure stores the exception in the inherited field and yields null.
            result = null;
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
    }
}
