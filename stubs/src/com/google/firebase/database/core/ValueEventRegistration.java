package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;
import com.google.firebase.database.Repo;
import com.google.firebase.database.ValueEventListener;

/** Stand-in for Firebase's ValueEventRegistration: a persistent value listener on a query. */
public class ValueEventRegistration {
    public final Query query;
    private final ValueEventListener listener;

    /**
     * The repo argument is ignored here, unlike Firebase's registration, which keeps it.
     */
    public ValueEventRegistration(Repo repo, ValueEventListener listener, Query query) {
        this.query = query;
        this.listener = listener;
    }

    public void deliver(DataSnapshot snapshot) {
        listener.onDataChange(snapshot);
    }
}
