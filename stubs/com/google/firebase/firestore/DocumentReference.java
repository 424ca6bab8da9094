// Stand-in for Cloud Firestore's DocumentReference (Firestore is not served here): reads and
// whole-document writes against the in-memory store kept by FirebaseFirestore. The store changes
// at the call; the returned task completes later on the Android main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /** Reads the document as it is now; a missing document gives a snapshot that does not exist. */
    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (FirebaseFirestore.STORE) {
            Map<String, Object> stored = FirebaseFirestore.STORE.get(path);
            data = stored == null ? null : FirebaseFirestore.toStoredMap(stored);
        }
        return FirebaseFirestore.completeLater(new DocumentSnapshot(data));
    }

    /** Replaces the whole document with data, which must be a Map with String keys. */
    public Task<Void> set(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("This stand-in only stores Map data, not "
                    + data.getClass().getName());
        }
        Map<String, Object> converted = FirebaseFirestore.toStoredMap((Map<?, ?>) data);
        synchronized (FirebaseFirestore.STORE) {
            FirebaseFirestore.STORE.put(path, converted);
        }
        return FirebaseFirestore.completeLater(null);
    }
}
