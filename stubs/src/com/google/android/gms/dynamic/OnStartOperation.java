package com.google.android.gms.dynamic;

/** Stand-in for DeferredLifecycleHelper's onStart step. */
public class OnStartOperation implements Runnable {
    private final DeferredLifecycleHelper helper;

    public OnStartOperation(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Only records state 4; no delegate's onStart is called.
        helper.state = Math.max(helper.state, 4);
    }
}
