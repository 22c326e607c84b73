package e.e.b.b0;

import com.google.firebase.messaging.FirebaseMessaging;

import e.e.a.c.m.SuccessContinuation;
import e.e.a.c.m.f0;

/** Stand-in for FirebaseMessaging's subscribeToTopic step under its obfuscated name. */
public class j_2 implements SuccessContinuation<FirebaseMessaging.Topics, Void> {
    private final String topic;

    public j_2(String topic) {
        this.topic = topic;
    }

    @Override
    public f0<Void> then(FirebaseMessaging.Topics subscriber) {
        subscriber.topics.add(topic);
        return f0.forResult(null);
    }
}
