/*
 * Stand-in for Cloud Storage for Firebase's ListResult (firebase-storage is not served here): the
 * objects StorageReference.listAll of the FirebaseStorage stand-in found.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResult {

    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    @NonNull
    public List<StorageReference> getItems() {
        return items;
    }
}
