package e.e.a.c.e;

/** Stand-in for DeferredLifecycleHelper's onResume step under its obfuscated name. */
public class j_2 implements Runnable {
    private final a helper;

    public j_2(a helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.state = Math.max(helper.state, 5);
    }
}
