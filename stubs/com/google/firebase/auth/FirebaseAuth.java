// Stand-in for Firebase Authentication (not served here): a plain in-process sign-in. Sign-in
// succeeds for a non-empty email containing '@' with a non-empty password, the uid being that
// email; otherwise the task fails. The task completes later on the Android main looper, as with
// the real service, and getCurrentUser returns the user once sign-in has succeeded.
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
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (email != null && !email.isEmpty() && email.contains("@")
                    && password != null && !password.isEmpty()) {
                FirebaseUser user = new FirebaseUser(email);
                currentUser = user;
                source.setResult(new AuthResult() { });
            } else {
                source.setException(new Exception(
                        "The email address is badly formatted or the password is empty."));
            }
        });
        return source.getTask();
    }
}
