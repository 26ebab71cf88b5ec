/*
 * Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), which
 * no registry here serves: a path in the tree that FirebaseDatabase reads from the JSON file named
 * by the system property "stickers.database.json" (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {

    static final List<String> ROOT = Collections.emptyList();

    final FirebaseDatabase database;
    final List<String> path;
    private boolean keepSynced;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** A reference to the child at the given path; the path may hold several '/'-separated keys. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** The last key of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Registers the listener; it is told about the data at this path on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Each registration gets one delivery. The file is not watched, so later edits reach no
        // listener, unlike Firebase.
        database.deliver(this, listener);
        return listener;
    }

    /** The tree is a local file, always at hand, so keeping this path synced takes no further work. */
    public void keepSynced(boolean keepSynced) {
        this.keepSynced = keepSynced;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
