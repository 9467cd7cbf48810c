/*
 * Stand-in for Cloud Firestore's QueryDocumentSnapshot (firebase-firestore is not served here): a
 * document found by a query of the FirebaseFirestore stand-in, so it always has data.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, HashMap<String, Object> data) {
        super(id, data);
    }

    @NonNull
    @Override
    public Map<String, Object> getData() {
        return Objects.requireNonNull(super.getData());
    }
}
