package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Maps SDK's ICameraUpdateFactoryDelegate. */
public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper newLatLng(LatLng target) throws RemoteException;
}
