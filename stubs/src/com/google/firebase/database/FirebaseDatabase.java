package com.google.firebase.database;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for FirebaseDatabase. The data lives in memory for the process; the system property
 * "firebase.data" names a JSON file to start from.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Repo repo = new Repo();

    @SuppressWarnings("unchecked")
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            // Unlike Firebase, this starts from a local JSON file; if reading fails, the unseeded
            // instance stays set and later calls return it.
            String seed = System.getProperty("firebase.data");
            if (seed != null) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
                    Object tree = Repo.fromJson(new org.json.JSONObject(json));
                    if (tree instanceof Map) {
                        instance.repo.root.putAll((Map<String, Object>) tree);
                    }
                } catch (Exception unreadable) {
                    throw new RuntimeException("firebase.data: " + unreadable, unreadable);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, Query.split(path));
    }
}
