/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served here, and the
 * app's Firebase project and Google's servers cannot be had). One in-memory database per process:
 * documents are kept by path ("Playgrounds/<id>/PlaygroundComments/<id>"), written and read as
 * Firestore does where the app relies on it (whole numbers stored as Long, lists as ArrayList,
 * update of a missing document fails). Results come as play-services-tasks Tasks, whose listeners
 * run on the main looper as on a phone.
 */
package com.google.firebase.firestore;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private static final String ID_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static boolean loggingEnabled;

    private final SecureRandom random = new SecureRandom();

    /** Every document's fields by its path; sorted, so a collection lists by document id. */
    private final TreeMap<String, HashMap<String, Object>> documents = new TreeMap<>();

    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    @NonNull
    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** When enabled, each read and write is written to the log. */
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    @NonNull
    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /** The whole database is in memory, so the cache size changes nothing. */
    public void setFirestoreSettings(@NonNull FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(random.nextInt(ID_CHARACTERS.length())));
        }
        return id.toString();
    }

    synchronized Task<DocumentSnapshot> getDocument(String path, String id) {
        log("get " + path);
        HashMap<String, Object> data = documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(id, data == null ? null : fieldsOf(data)));
    }

    /** The documents directly in the collection whose fields equal every filter value. */
    synchronized Task<QuerySnapshot> getDocuments(String collectionPath, Map<String, Object> filters) {
        log("get " + collectionPath + " where " + filters);
        String prefix = collectionPath + "/";
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, HashMap<String, Object>> document
                : documents.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            String id = document.getKey().substring(prefix.length());
            if (id.contains("/")) {
                continue;
            }
            boolean matches = true;
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                matches &= document.getValue().containsKey(filter.getKey())
                        && Objects.equals(document.getValue().get(filter.getKey()), filter.getValue());
            }
            if (matches) {
                found.add(new QueryDocumentSnapshot(id, fieldsOf(document.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    synchronized Task<Void> setDocument(String path, Object data) {
        log("set " + path);
        Map<?, ?> fields;
        if (data instanceof Map) {
            fields = (Map<?, ?>) data;
        } else {
            return Tasks.forException(new IllegalArgumentException(
                    "The Firestore stand-in stores maps of fields, not " + data));
        }
        HashMap<String, Object> document = new HashMap<>();
        write(document, fields);
        documents.put(path, document);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> updateDocument(String path, Map<?, ?> fields) {
        log("update " + path + " " + fields.keySet());
        HashMap<String, Object> document = documents.get(path);
        if (document == null) {
            return Tasks.forException(new Exception("NOT_FOUND: No document to update: " + path));
        }
        write(document, fields);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> deleteDocument(String path) {
        log("delete " + path);
        documents.remove(path);
        return Tasks.forResult(null);
    }

    private static void write(HashMap<String, Object> document, Map<?, ?> fields) {
        for (Map.Entry<?, ?> field : fields.entrySet()) {
            String name = String.valueOf(field.getKey());
            Object value = field.getValue();
            if (value instanceof FieldValue) {
                document.put(name, ((FieldValue) value).applyTo(document.get(name)));
            } else {
                document.put(name, copy(value));
            }
        }
    }

    /**
     * A deep copy in the types Firestore hands back: whole numbers as Long, Float as Double,
     * lists as ArrayList and maps as HashMap.
     */
    @Nullable
    static Object copy(@Nullable Object value) {
        Object copied = value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            copied = ((Number) value).longValue();
        } else if (value instanceof Float) {
            copied = ((Float) value).doubleValue();
        } else if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            copied = list;
        } else if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            copied = map;
        }
        return copied;
    }

    @SuppressWarnings("unchecked")
    static HashMap<String, Object> fieldsOf(Map<String, Object> document) {
        return (HashMap<String, Object>) copy(document);
    }

    private static void log(String message) {
        if (loggingEnabled) {
            Log.d("Firestore", message);
        }
    }
}
