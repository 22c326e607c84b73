package e.e.a.e.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's TaskExecutors under its obfuscated name: a = MAIN_THREAD. */
public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
