/*
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics. The real one uploads crash reports to
 * the app's Firebase project, which cannot be had here; the app only tags reports with the user
 * id, which the stand-in keeps and writes to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.d("FirebaseCrashlytics", "Crash reports are tagged with user id " + userId);
    }
}
