package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseError. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        // A RuntimeException here; Firebase returns a DatabaseException.
        return new RuntimeException(message);
    }
}
