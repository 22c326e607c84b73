package e.e.a.c.e;

import android.os.Bundle;

/**
 * Stand-in for the Play services DeferredLifecycleHelper under its obfuscated name: a = the
 * delegate (none here), b(state) = go back to a lifecycle state, c(bundle, op) = run a step.
 */
public class a {
    public c_2 a;
    public int state;

    public void b(int targetState) {
        state = Math.min(state, targetState);
    }

    public void c(Bundle bundle, Runnable step) {
        state = Math.max(state, 1);
        if (step != null) {
            step.run();
        }
    }
}
