// Stand-in for Cloud Firestore's DocumentSnapshot (Firestore is not served here): the contents of
// one document of the in-memory store at the time it was read.
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.toStoredMap(data);
    }
}
