/*
 * Stand-in for Cloud Firestore's Source (firebase-firestore is not served here): where a read
 * should come from. The FirebaseFirestore stand-in's cache is its one in-memory store.
 */
package com.google.firebase.firestore;

public enum Source {
    CACHE
}
