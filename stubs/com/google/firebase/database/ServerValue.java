/* Stand-in for the Firebase Realtime Database client: a value that the database works out when it stores a write. */
package com.google.firebase.database;

import java.util.Collections;

public class ServerValue {
    private ServerValue() {
    }

    /** Adds delta to the number stored at the path (none counts as 0). */
    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
