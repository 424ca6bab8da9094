// Stand-in for Firebase Authentication's AuthResult (Firebase is not served here): the result
// type of FirebaseAuth.signInWithEmailAndPassword. The app never reads anything from it.
package com.google.firebase.auth;

public interface AuthResult {
}
