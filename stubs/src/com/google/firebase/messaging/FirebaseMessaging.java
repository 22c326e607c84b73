package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain stand-in for Firebase Cloud Messaging (the messaging host is not rebuilt): a topic
 * subscribed through the topics subscriber task is recorded in topics.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final TaskImpl<Topics> topicsSubscriberTask = TaskImpl.forResult(new Topics());

    /**
     * The app argument is ignored, so there is one instance per process, while Firebase keeps one
     * per app.
     */
    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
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
