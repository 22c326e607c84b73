package com.google.firebase.database;

import java.util.Iterator;

/** Stand-in for the Iterator over a snapshot's children. */
public class SnapshotChildIterator implements Iterator<DataSnapshot> {
    private final Iterator<DataSnapshot> children;

    public SnapshotChildIterator(SnapshotChildren owner) {
        this.children = owner.snapshot.children().iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public DataSnapshot next() {
        return children.next();
    }
}
