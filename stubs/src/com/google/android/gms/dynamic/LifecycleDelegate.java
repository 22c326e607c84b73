package com.google.android.gms.dynamic;

/** Stand-in for the Play services LifecycleDelegate. */
public interface LifecycleDelegate {
}
