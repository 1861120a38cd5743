// Stand-in for the client connection's sign-in callbacks of Google Play services base (internal); a is the client's remote service call.
package w3;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public abstract class i0_2 implements s0_2 {
    public Client a;
    public IAccountAccessor c;
    public Set<Scope> d;
    public boolean e;

    public abstract void b(ConnectionResult result);

    public interface Client {
        void f(IAccountAccessor accessor, Set<Scope> scopes);
    }
}
