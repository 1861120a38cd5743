package app.network;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

public class WhoisLookupTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] strArr) {
        String str = strArr[0];
        StringBuilder sb = new StringBuilder("");
        j9.a_2 client = new j9.a_2();
        try {
            int i = client.b;
            client.a(InetAddress.getByName("whois.internic.net"), i, null, -1);
            String whoisData = client.c("=" + str);
            Log.e("dnslookup", "whoisData1 : " + whoisData);
            sb.append(whoisData);
            Log.e("dnslookup", "result : " + sb.toString());
            client.b();
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return sb.toString();
        } catch (IOException e2) {
            e2.printStackTrace();
            return sb.toString();
        }
    }

    @Override
    public void onPostExecute(String str) {
        String str2 = str;
    }
}
