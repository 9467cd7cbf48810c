/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics. The real one sends events to Google's
 * servers for the app's Firebase project, which cannot be had here; the app only obtains the
 * instance (through Firebase.analytics) and logs no event, so the stand-in has no member.
 */
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
