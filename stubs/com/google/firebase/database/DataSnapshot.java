/*
 * Stand-in for the Firebase Realtime Database client: an immutable copy of the data at a path.
 * Children come in key order; getValue(Class) maps the JSON onto the class's fields (Gson).
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final JsonElement value;

    DataSnapshot(DatabaseReference ref, JsonElement value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        List<String> parts = DatabaseReference.parts(ref.path);
        // Throws on the root path, where the library gives a null key.
        return parts.get(parts.size() - 1);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean hasChildren() {
        return value != null && value.isJsonObject() && value.getAsJsonObject().size() > 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (hasChildren()) {
            // Keys are sorted as strings, so "10" precedes "2"; the library sorts integer keys
            // numerically.
            for (String key : new TreeSet<>(value.getAsJsonObject().keySet())) {
                children.add(new DataSnapshot(ref.child(key), value.getAsJsonObject().get(key)));
            }
        }
        return children;
    }

    public Object getValue() {
        return value == null ? null : new Gson().fromJson(value, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}
