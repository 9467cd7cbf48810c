/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreSettings (firebase-firestore is not served
 * here). It holds the cache size the app asks for; the in-memory FirebaseFirestore stand-in has
 * no separate cache for it to bound.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class FirebaseFirestoreSettings {

    private final long cacheSizeBytes;

    private FirebaseFirestoreSettings(long cacheSizeBytes) {
        this.cacheSizeBytes = cacheSizeBytes;
    }

    public static final class Builder {

        /** 100 MiB, Firestore's own default. */
        private long cacheSizeBytes = 100L * 1024 * 1024;

        @NonNull
        public Builder setCacheSizeBytes(long bytes) {
            cacheSizeBytes = bytes;
            return this;
        }

        @NonNull
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(cacheSizeBytes);
        }
    }
}
