// Stand-in for Cloud Firestore (not served here): a working in-memory document store shared by
// the whole process, starting empty. Values are kept as the real database keeps them (whole
// numbers as Long, Float as Double, java.util.Date as com.google.firebase.Timestamp). Tasks
// complete later on the Android main looper, as with the real service.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Documents by "collection/documentId"; guarded by itself. */
    static final Map<String, Map<String, Object>> STORE = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        checkSegment(collectionPath, "collection path");
        return new CollectionReference(collectionPath);
    }

    static void checkSegment(String name, String what) {
        if (name == null) {
            throw new NullPointerException("Provided " + what + " must not be null.");
        }
        if (name.isEmpty() || name.contains("/")) {
            throw new IllegalArgumentException("Invalid " + what + ": '" + name + "'");
        }
    }

    /** A task that succeeds with result once the main looper runs the posted completion. */
    static <T> Task<T> completeLater(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }

    /** Converts a value into the form the database keeps; also used to copy stored values. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Map) {
            return toStoredMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toStored(item));
            }
            return list;
        }
        throw new IllegalArgumentException(
                "Unsupported value type for this stand-in: " + value.getClass().getName());
    }

    static Map<String, Object> toStoredMap(Map<?, ?> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (!(e.getKey() instanceof String) || ((String) e.getKey()).isEmpty()) {
                throw new IllegalArgumentException("Field names must be non-empty strings: " + e.getKey());
            }
            copy.put((String) e.getKey(), toStored(e.getValue()));
        }
        return copy;
    }
}
