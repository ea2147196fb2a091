/*
 * Stand-in for the Firebase Realtime Database client: a path in the in-memory tree. Writes are
 * stored at once and return an already completed Task, whose listeners run on the main looper.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    static List<String> parts(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, path + "/" + child);
    }

    public Task<Void> setValue(Object value) {
        write(value == null ? null : new Gson().toJsonTree(value));
        return Tasks.forResult(null);
    }

    /** Writes each child path of the map in one step. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                child(entry.getKey()).write(new Gson().toJsonTree(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        write(null);
        return Tasks.forResult(null);
    }

    private void write(JsonElement value) {
        synchronized (database) {
            List<String> parts = parts(path);
            JsonObject node = database.root;
            for (String part : parts.subList(0, parts.size() - 1)) {
                JsonElement next = node.get(part);
                if (next == null || !next.isJsonObject()) {
                    if (value == null) return;
                    next = new JsonObject();
                    node.add(part, next);
                }
                node = next.getAsJsonObject();
            }
            // Only a top-level increment is resolved; the library also resolves timestamps and
            // server values nested inside a written map.
            if (value != null && value.isJsonObject() && value.getAsJsonObject().has(".sv")) {
                JsonElement current = node.get(parts.get(parts.size() - 1));
                long base = current != null && current.isJsonPrimitive() ? current.getAsLong() : 0;
                value = new JsonPrimitive(base + value.getAsJsonObject().getAsJsonObject(".sv").get("increment").getAsLong());
            }
            if (value == null || value.isJsonNull()) {
                // An emptied parent stays behind as {}, so reading it gives an empty object where
                // the library gives null.
                node.remove(parts.get(parts.size() - 1));
            } else {
                node.add(parts.get(parts.size() - 1), value);
            }
        }
    }
}
