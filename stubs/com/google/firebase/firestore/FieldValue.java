/*
 * Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served here): changes a
 * field of the FirebaseFirestore stand-in relative to its stored value, as Firestore does.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldValue {

    private enum Operation { ARRAY_UNION, ARRAY_REMOVE, INCREMENT }

    private final Operation operation;
    private final Object operand;

    private FieldValue(Operation operation, Object operand) {
        this.operation = operation;
        this.operand = operand;
    }

    /** Adds to the stored list each element it does not hold yet. */
    @NonNull
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Operation.ARRAY_UNION, FirebaseFirestore.copy(Arrays.asList(elements)));
    }

    /** Removes from the stored list every element equal to one of these. */
    @NonNull
    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(Operation.ARRAY_REMOVE, FirebaseFirestore.copy(Arrays.asList(elements)));
    }

    /** Adds to the stored number; a field that holds no number becomes this one. */
    @NonNull
    public static FieldValue increment(long l) {
        return new FieldValue(Operation.INCREMENT, l);
    }

    /** The field's new value, given its stored one (null when absent). */
    Object applyTo(@Nullable Object stored) {
        switch (operation) {
            case ARRAY_UNION: {
                ArrayList<Object> list = storedList(stored);
                for (Object element : (List<?>) operand) {
                    if (!list.contains(element)) {
                        list.add(element);
                    }
                }
                return list;
            }
            case ARRAY_REMOVE: {
                ArrayList<Object> list = storedList(stored);
                list.removeAll((List<?>) operand);
                return list;
            }
            default:
                if (stored instanceof Long) {
                    return (Long) stored + (Long) operand;
                }
                if (stored instanceof Double) {
                    return (Double) stored + (Long) operand;
                }
                return operand;
        }
    }

    private static ArrayList<Object> storedList(@Nullable Object stored) {
        return stored instanceof List ? new ArrayList<>((List<?>) stored) : new ArrayList<>();
    }
}
