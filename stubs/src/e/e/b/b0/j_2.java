package e.e.b.b0;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for FirebaseMessaging's subscribeToTopic step under its obfuscated name. */
public class j_2 implements SuccessContinuation<FirebaseMessaging.Topics, Void> {
    private final String topic;

    public j_2(String topic) {
        this.topic = topic;
    }

    @Override
    public TaskImpl<Void> then(FirebaseMessaging.Topics subscriber) {
        subscriber.topics.add(topic);
        return TaskImpl.forResult(null);
    }
}
