// Stand-in for Cloud Firestore's CollectionReference (Firestore is not served here): names a
// collection of the in-memory store kept by FirebaseFirestore.
package com.google.firebase.firestore;

public final class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        FirebaseFirestore.checkSegment(documentPath, "document path");
        return new DocumentReference(path + "/" + documentPath);
    }
}
