// Stand-in for Firebase Authentication's FirebaseUser (Firebase is not served here): the signed-in
// user, whose uid is the email used to sign in.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
