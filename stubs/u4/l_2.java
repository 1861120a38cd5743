// Stand-in for the sign-in response of Google Play services base (internal).
package u4;

import com.google.android.gms.common.ConnectionResult;

public class l_2 {
    public ConnectionResult d;
    public com.google.android.gms.common.internal.n_2 e;
}
