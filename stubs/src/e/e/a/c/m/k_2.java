package e.e.a.c.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for TaskExecutors under its obfuscated name: a = MAIN_THREAD. */
public class k_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
