/*
 * Stands in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase,
 * com.google.firebase:firebase-analytics), which no registry here serves. The app only obtains
 * the instance and logs no events through it; one instance per process, bound to the application
 * context.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String toString() {
        return "FirebaseAnalytics{" + context.getPackageName() + "}";
    }
}
