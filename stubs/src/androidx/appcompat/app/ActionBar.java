package androidx.appcompat.app;

/** Stand-in for AppCompat's ActionBar. */
public abstract class ActionBar {
    public abstract void hide();

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);
}
