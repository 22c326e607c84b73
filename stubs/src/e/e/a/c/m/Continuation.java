package e.e.a.c.m;

/** Stand-in for Play services' Continuation (its name is not used by the app). */
public interface Continuation<T, R> {
    f0<R> then(f0<T> task);
}
