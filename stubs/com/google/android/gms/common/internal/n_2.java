// Stand-in for the ResolveAccountResponse of Google Play services basement (internal; q() = the account accessor).
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public abstract class n_2 {
    public ConnectionResult e;

    public abstract IAccountAccessor q();
}
