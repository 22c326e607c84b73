package com.google.android.gms.dynamic;

/** Stand-in for DeferredLifecycleHelper's onResume step. */
public class OnResumeOperation implements Runnable {
    private final DeferredLifecycleHelper helper;

    public OnResumeOperation(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Only records state 5; no delegate's onResume is called.
        helper.state = Math.max(helper.state, 5);
    }
}
