/*
 * Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served here): a
 * collection of the in-memory FirebaseFirestore stand-in, top-level or under a document.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;

public final class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new LinkedHashMap<>());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath, documentPath);
    }

    /** A reference to a document with a new random id. */
    @NonNull
    public DocumentReference document() {
        return document(firestore.newId());
    }

    /** Stores the data as a new document with a new id. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference reference = document();
        Task<Void> stored = reference.set(data);
        return stored.isSuccessful() ? Tasks.forResult(reference) : Tasks.forException(stored.getException());
    }
}
