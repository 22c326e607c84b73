package e.e.b.r;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase's ServerValue: a = TIMESTAMP, stored as the write time in ms. */
public class n {
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}
