package app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class CanonicalHostLookupTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] strArr) {
        String str;
        String str2 = strArr[0];
        try {
            str = InetAddress.getByName(str2).getCanonicalHostName();
        } catch (UnknownHostException e) {
            this.exception = e;
            str = null;
        }
        return str;
    }

    @Override
    public void onPostExecute(String str) {
        String str2 = str;
    }
}
