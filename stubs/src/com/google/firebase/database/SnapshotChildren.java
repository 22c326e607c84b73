package com.google.firebase.database;

import java.util.Iterator;

/** Stand-in for the Iterable that DataSnapshot.getChildren() gives. */
public class SnapshotChildren implements Iterable<DataSnapshot> {
    final DataSnapshot snapshot;

    public SnapshotChildren(DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public Iterator<DataSnapshot> iterator() {
        return new SnapshotChildIterator(this);
    }
}
