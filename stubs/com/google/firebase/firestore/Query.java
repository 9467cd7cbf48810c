/*
 * Stand-in for Cloud Firestore's Query (firebase-firestore is not served here): the documents of
 * one collection of the in-memory FirebaseFirestore stand-in, narrowed by equality filters.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> filters;

    Query(FirebaseFirestore firestore, String path, Map<String, Object> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        Map<String, Object> narrowed = new LinkedHashMap<>(filters);
        narrowed.put(field, FirebaseFirestore.copy(value));
        return new Query(firestore, path, narrowed);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return firestore.getDocuments(path, filters);
    }

    /** The cache and the server are the same in-memory store here. */
    @NonNull
    public Task<QuerySnapshot> get(@NonNull Source source) {
        return get();
    }
}
