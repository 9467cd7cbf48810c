/*
 * Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served here): one
 * document of the in-memory FirebaseFirestore stand-in, read and written as Firestore does.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

public final class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String path, String id) {
        this.firestore = firestore;
        this.path = path;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return firestore.getDocument(path, id);
    }

    /** Replaces the document with a map of fields. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return firestore.setDocument(path, data);
    }

    /** Fails when the document does not exist. */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value) {
        return firestore.updateDocument(path, Collections.singletonMap(field, value));
    }

    /** Fails when the document does not exist. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.updateDocument(path, data);
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.deleteDocument(path);
    }
}
