package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for the Maps SDK's RuntimeRemoteException. */
public class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
