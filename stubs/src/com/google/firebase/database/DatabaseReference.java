package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's DatabaseReference. */
public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path, null, null, 0);
    }

    public DatabaseReference child(String child) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(child));
        return new DatabaseReference(repo, childPath);
    }

    /**
     * Returns nothing here; Firebase's setValue returns a Task.
     */
    public void setValue(Object value) {
        repo.write(path, value);
    }

    public void removeValue() {
        repo.write(path, null);
    }
}
