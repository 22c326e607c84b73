package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskImpl;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain stand-in for Firebase Cloud Messaging (the messaging host is not rebuilt): f is the topics
 * subscriber task; a topic subscribed through it is recorded in topics.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final TaskImpl<Topics> f = TaskImpl.forResult(new Topics());

    public static synchronized FirebaseMessaging getInstance(e.e.b.d_2 app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The topics this device is subscribed to. */
    public static class Topics {
        public final Set<String> topics = new LinkedHashSet<>();
    }
}
