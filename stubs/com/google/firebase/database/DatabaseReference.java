// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): the app only
// obtains one and never reads or writes through it.
package com.google.firebase.database;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "DatabaseReference(" + path + ")";
    }
}
