package app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AllAddressesLookupTask extends NetworkAsyncTask {
    @Override
    public String doInBackground(String[] strArr) {
        String str;
        String str2 = strArr[0];
        try {
            InetAddress[] allByName = InetAddress.getAllByName(str2);
            StringBuffer stringBuffer = new StringBuffer("");
            int i = 0;
            while (i < allByName.length) {
                stringBuffer.append(allByName[i].getHostAddress() + ";");
                i++;
            }
            str = stringBuffer.toString();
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
