package com.albelio.dmsupermarket1.Service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import e.e.a.d.a;
import com.google.firebase.database.FirebaseDatabase;

import app.model.StringFlag;

public class MyFirebaseIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        Log.i("New Token", s);
        // The token is stored only when a.b_3 is set. Otherwise it is only logged, and nothing
        // here retries later.
        if(a.b_3!=null) {
            StringFlag StringFlag = new StringFlag(s, false);
            // Writes under Users, then the child keyed by a.b_3.label, then Tokens.
            FirebaseDatabase.getInstance().getReference("Users").child(a.b_3.label).child("Tokens").setValue(StringFlag);
        }
    }
}
