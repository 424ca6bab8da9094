// Stand-in for Firebase Realtime Database (not served here): hands out references by path; the
// app never uses them further.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        if (path == null) {
            throw new NullPointerException("path must not be null");
        }
        return new DatabaseReference(path);
    }
}
