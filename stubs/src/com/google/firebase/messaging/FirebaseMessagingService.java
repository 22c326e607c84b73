package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain stand-in for FirebaseMessagingService: the host (the messaging service) delivers a message
 * by calling e(message) and a new token by calling g(token).
 */
public class FirebaseMessagingService extends Service {
    public void e(e.e.b.b0.u message) {
    }

    public void g(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
