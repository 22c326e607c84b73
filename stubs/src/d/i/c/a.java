package d.i.c;

import android.content.Context;
import android.os.Process;

/** Stand-in for ContextCompat under its obfuscated name: a(ctx, permission) = checkSelfPermission. */
public class a {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
