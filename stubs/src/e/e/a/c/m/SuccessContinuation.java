package e.e.a.c.m;

/** Stand-in for Play services' SuccessContinuation (its name is not used by the app). */
public interface SuccessContinuation<T, R> {
    f0<R> then(T result);
}
