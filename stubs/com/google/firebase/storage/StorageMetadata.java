/*
 * Stand-in for Cloud Storage for Firebase's StorageMetadata (firebase-storage is not served
 * here): the content type an upload to the FirebaseStorage stand-in is sent with.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StorageMetadata {

    @Nullable
    private final String contentType;

    private StorageMetadata(@Nullable String contentType) {
        this.contentType = contentType;
    }

    public static final class Builder {

        @Nullable
        private String contentType;

        @NonNull
        public Builder setContentType(@Nullable String contentType) {
            this.contentType = contentType;
            return this;
        }

        @NonNull
        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
