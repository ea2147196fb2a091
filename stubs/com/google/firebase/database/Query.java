/*
 * Stand-in for the Firebase Realtime Database client: a read of one path, optionally filtered
 * by orderByChild(..).equalTo(..). Results reach the listener on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    String orderBy;
    String equalTo;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public Query orderByChild(String child) {
        Query query = new Query(database, path);
        query.orderBy = child;
        return query;
    }

    public Query equalTo(String value) {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.equalTo = value;
        return query;
    }

    JsonElement read() {
        JsonElement node = database.root;
        for (String part : DatabaseReference.parts(path)) {
            if (node == null || !node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(part);
        }
        return node == null ? null : node.deepCopy();
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (database) {
            JsonElement value = read();
            // Without equalTo, the ordering is ignored and children keep key order; the library
            // sorts by the child value.
            if (orderBy != null && equalTo != null && value != null && value.isJsonObject()) {
                JsonObject matched = new JsonObject();
                for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                    JsonElement field = child.getValue().isJsonObject()
                            ? child.getValue().getAsJsonObject().get(orderBy) : null;
                    // Compares values as text, so a stored number 5 matches "5", which the library
                    // keeps distinct.
                    if (field != null && field.isJsonPrimitive() && equalTo.equals(field.getAsString())) {
                        matched.add(child.getKey(), child.getValue());
                    }
                }
                value = matched.size() == 0 ? null : matched;
            }
            snapshot = new DataSnapshot(new DatabaseReference(database, path), value);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
