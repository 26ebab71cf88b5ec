/*
 * Stands in for com.google.firebase.auth.FirebaseAuth (com.google.firebase:firebase-auth), which no
 * registry here serves. Only the members the app calls. Anonymous sign-in needs no server: it
 * completes at once with a successful Task, so the listeners the app registers get the result.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forResult(new AuthResult() {});
    }
}
