package com.albelio.dmsupermarket1.Service;

import android.util.Log;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.core.base.util.Globals;
import app.model.DeviceToken;

public class MyFirebaseIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.i("New Token", token);
        // The token is stored only when Globals.currentUser is set. Otherwise it is only logged, and
        // nothing here retries later.
        if(Globals.currentUser!=null) {
            DeviceToken deviceToken = new DeviceToken(token, false);
            // Writes under Users, then the child keyed by Globals.currentUser.label, then Tokens.
            FirebaseDatabase.getInstance().getReference("Users").child(Globals.currentUser.label).child("Tokens").setValue(deviceToken);
        }
    }
}
