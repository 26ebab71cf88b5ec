/*
 * Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics,
 * com.google.firebase:firebase-crashlytics), which no registry here serves. The app only obtains
 * the instance (one per process) and reports nothing through it.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }
}
