package com.google.android.gms.dynamic;

import android.os.Bundle;

/**
 * Stand-in for the Play services DeferredLifecycleHelper: it has no lifecycle delegate and keeps
 * the lifecycle state its steps reach.
 */
public class DeferredLifecycleHelper {
    public LifecycleDelegate lifecycleDelegate;
    public int state;

    public void popDeferredState(int targetState) {
        state = Math.min(state, targetState);
    }

    public void runOnDelegateReady(Bundle bundle, Runnable step) {
        state = Math.max(state, 1);
        if (step != null) {
            // The real helper waits for a delegate before running the step; this stub runs it at
            // once.
            step.run();
        }
    }
}
