package e.e.a.c.i.g;

import android.os.RemoteException;

/** Stand-in for the Maps SDK's RuntimeRemoteException under its obfuscated name. */
public class d_2 extends RuntimeException {
    public d_2(RemoteException cause) {
        super(cause);
    }
}
