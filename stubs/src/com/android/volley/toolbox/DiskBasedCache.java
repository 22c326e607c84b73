package com.android.volley.toolbox;

/** Stand-in for Volley's DiskBasedCache. The stand-in caches nothing, so clearing it is empty. */
public class DiskBasedCache {
    public void clear() {
    }
}
