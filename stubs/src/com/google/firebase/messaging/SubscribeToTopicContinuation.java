package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for FirebaseMessaging's subscribeToTopic step. */
public class SubscribeToTopicContinuation implements SuccessContinuation<FirebaseMessaging.Topics, Void> {
    private final String topic;

    public SubscribeToTopicContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public TaskImpl<Void> then(FirebaseMessaging.Topics subscriber) {
        // Recorded only here, and no request reaches Firebase's servers.
        subscriber.topics.add(topic);
        return TaskImpl.forResult(null);
    }
}
