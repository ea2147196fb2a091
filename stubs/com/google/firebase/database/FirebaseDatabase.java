/*
 * Stand-in for the Firebase Realtime Database client (not served by a package registry).
 * One in-memory JSON tree per process; see README.md, "Stand-ins".
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * Accepts any path, without the library's checks for forbidden characters.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
