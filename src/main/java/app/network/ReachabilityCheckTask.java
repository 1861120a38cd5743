package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ReachabilityCheckTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] strArr) {
        String str;
        String str2 = strArr[0];
        str = "No";
        try {
            if (InetAddress.getByName(str2).isReachable(3000)) {
                str = "Yes";
            }
        } catch (UnknownHostException e) {
            this.exception = e;
        } catch (IOException e2) {
            this.exception = e2;
        }
        return str;
    }

    @Override
    public void onPostExecute(String str) {
        String str2 = str;
    }
}
