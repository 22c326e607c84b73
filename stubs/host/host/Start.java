package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The host's part, not the app: starts the shop server stand-in on loopback, then runs the app
 * under Robolectric from its launcher (see Launch). The setting "start.branch" = N chooses the
 * N-th branch when the walk reaches the branch screen.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        shop.ShopServer.start();
        System.setProperty("firebase.data", System.getProperty("firebase.data", "stubs/firebase-data.json"));
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
