/*
 * Resolves a host name to every address it maps to and returns them joined in one string, on
 * AsyncTask's background thread.
 */
package app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AllAddressesLookupTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] hosts) {
        String result;
        // Only the first argument is used; an empty array throws ArrayIndexOutOfBoundsException.
        String host = hosts[0];
        try {
            InetAddress[] allByName = InetAddress.getAllByName(host);
            StringBuffer stringBuffer = new StringBuffer("");
            int i = 0;
            while (i < allByName.length) {
                // Each address is followed by a semicolon, so two addresses give "a;b;" with a
                // trailing separator.
                stringBuffer.append(allByName[i].getHostAddress() + ";");
                i++;
            }
            result = stringBuffer.toString();
        } catch (UnknownHostException e) {
            this.exception = e;
            // A failed lookup keeps the exception in the inherited field and returns null.
            result = null;
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
    }
}
