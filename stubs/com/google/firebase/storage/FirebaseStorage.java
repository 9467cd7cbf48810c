/*
 * Stand-in for Cloud Storage for Firebase's FirebaseStorage (firebase-storage is not served here,
 * and the app's Firebase project and Google's servers cannot be had). Stored objects are files in
 * a folder of the stand-in's own, made once per process in the temporary folder (the app's cache
 * folder on a phone), so their file: URLs can be loaded like downloaded ones.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public final class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseStorage(Files.createTempDirectory("firebase-storage").toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /** The reference to the root of the storage. */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
