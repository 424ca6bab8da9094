// Stand-in for Firebase Authentication (not served here): a plain in-process sign-in. A null or
// empty email or password throws IllegalArgumentException at the call, as the real library does.
// Sign-in succeeds for an email containing '@', the uid being that email; otherwise the task
// fails. The task completes later on the Android main looper, as with the real service, and
// getCurrentUser returns the user once sign-in has succeeded.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (email.contains("@")) {
                FirebaseUser user = new FirebaseUser(email);
                currentUser = user;
                source.setResult(new AuthResult() { });
            } else {
                source.setException(new Exception(
                        "The email address is badly formatted."));
            }
        });
        return source.getTask();
    }
}
