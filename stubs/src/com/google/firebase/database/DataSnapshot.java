package com.google.firebase.database;

/** Stand-in for Firebase's DataSnapshot under its real name; e.e.b.r.a is the one implementation. */
public abstract class DataSnapshot {
    public abstract Iterable<DataSnapshot> getChildren();

    public abstract DataSnapshot child(String path);

    public abstract <T> T getValue(Class<T> valueType);
}
