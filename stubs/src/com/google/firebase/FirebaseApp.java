package com.google.firebase;

/** Stand-in for FirebaseApp: the default app. */
public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        // Never uninitialized here, unlike Firebase, which throws before the default app is
        // initialized.
        return DEFAULT;
    }
}
