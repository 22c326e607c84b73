package com.google.firebase.database;

/** Stand-in for Firebase's ValueEventListener under its real name. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
