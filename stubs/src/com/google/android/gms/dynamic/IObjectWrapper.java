package com.google.android.gms.dynamic;

/** Stand-in for the Play services IObjectWrapper. */
public class IObjectWrapper {
    public final Object wrapped;

    public IObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
