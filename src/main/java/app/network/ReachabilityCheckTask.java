/*
 * Resolves the first host argument on a background thread and answers "Yes" if it is reachable
 * within 3 s, otherwise "No".
 */
package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ReachabilityCheckTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] hosts) {
        String result;
        String host = hosts[0];
        // Stays "No" on a timeout, an unresolvable host or an I/O error; the two error cases also
        // store the exception.
        result = "No";
        try {
            if (InetAddress.getByName(host).isReachable(3000)) {
                result = "Yes";
            }
        } catch (UnknownHostException e) {
            this.exception = e;
        } catch (IOException e) {
            this.exception = e;
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
    }
}
