package e.e.a.c.e;

/** Stand-in for DeferredLifecycleHelper's onStart step under its obfuscated name. */
public class h_2 implements Runnable {
    private final a helper;

    public h_2(a helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.state = Math.max(helper.state, 4);
    }
}
