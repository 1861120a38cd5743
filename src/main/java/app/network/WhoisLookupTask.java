/*
 * Queries the InterNIC WHOIS server for the first argument on a background thread and returns the
 * raw reply. It returns an empty string when connecting or querying fails.
 */
package app.network;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.whois.WhoisClient;

public class WhoisLookupTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] hosts) {
        String domain = hosts[0];
        StringBuilder sb = new StringBuilder("");
        WhoisClient client = new WhoisClient();
        try {
            int port = client.getDefaultPort();
            // The server name is resolved here as well, so a DNS failure lands in the IOException
            // branch.
            client.connect(InetAddress.getByName("whois.internic.net"), port, null, -1);
            String whoisData = client.query("=" + domain);
            Log.e("dnslookup", "whoisData1 : " + whoisData);
            sb.append(whoisData);
            Log.e("dnslookup", "result : " + sb.toString());
            client.disconnect();
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // A failure in the disconnect inside the try still returns the reply already appended;
            // earlier failures return an empty string.
            return sb.toString();
        } finally {
            // Disconnects on every path, including a failed connect; its IOException is ignored so
            // it cannot replace the return value.
            try {
                client.disconnect();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onPostExecute(String result) {
    }
}
