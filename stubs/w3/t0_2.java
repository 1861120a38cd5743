// Stand-in for the SignInCoordinator of Google Play services base (internal).
package w3;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.zae;

import java.util.Set;

public class t0_2 {
    public s0_2 i;
    public Set<Scope> f;
    public zae h;
}
