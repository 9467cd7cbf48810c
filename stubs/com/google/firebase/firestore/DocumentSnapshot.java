/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served here): a
 * document of the in-memory FirebaseFirestore stand-in as it was when read; no data when the
 * document does not exist.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    @Nullable
    private final HashMap<String, Object> data;

    DocumentSnapshot(String id, @Nullable HashMap<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** A fresh copy of the fields on each call, null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.fieldsOf(data);
    }

    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : FirebaseFirestore.copy(data.get(field));
    }
}
