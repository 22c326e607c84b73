package e.d;

import android.content.Context;

import java.util.HashSet;

/**
 * Plain stand-in for the Facebook SDK's FacebookSdk under its obfuscated name: a_4 = logging
 * behaviors, i = the application context. The stand-in SDK is never initialized, so i stays null.
 */
public class q {
    public static HashSet<b0> a_4 = new HashSet<>();
    public static Context i;
}
