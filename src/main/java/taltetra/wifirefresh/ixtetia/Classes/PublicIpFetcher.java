/*
 * Fetches the device's public IP address as text by reading the full body of an HTTP GET to a
 * fixed service. Because it is a Callable, it can be handed to an executor so that the blocking
 * network read runs off the caller's thread.
 */
package taltetra.wifirefresh.ixtetia.Classes;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class PublicIpFetcher implements Callable<String> {

    /**
     * Returns the body with a '\n' after each line, so a one-line reply ends in a newline; on an
     * IOException it logs the message and returns null.
     */
    public String call(){
        HttpURLConnection urlConnection;
        String ip = null;
        try {
            urlConnection = (HttpURLConnection) new URL("http://whatismyip.akamai.com/").openConnection();
            try {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    total.append(line).append('\n');
                }
                ip = total.toString();
            } finally {
                // Running in finally releases the connection even when reading throws.
                urlConnection.disconnect();
            }
        } catch (IOException e) {
            Log.e("Public IP: ", e.getMessage());
        }
        return ip;
    }
}
