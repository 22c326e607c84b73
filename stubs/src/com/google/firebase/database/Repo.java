/*
 * Nothing here reaches a server or disk, unlike Firebase, which syncs writes to the backend and
 * can persist them; the tree lasts only as long as the process.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.ValueEventRegistration;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The realtime database stand-in's store: one in-memory JSON tree per process, with the persistent
 * listeners (ValueEventRegistration) that are told again, on the main looper, whenever a write changes what their query
 * sees. Values: String, Long, Double, Boolean and maps; null deletes.
 */
public class Repo {
    private static final Object NOT_DELIVERED = new Object();
    final Map<String, Object> root = new LinkedHashMap<>();
    private final List<ValueEventRegistration> registrations = new ArrayList<>();
    private final Map<ValueEventRegistration, Object> delivered = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Key order: keys that are 32-bit integers first, in numeric order, then the others. */
    static final Comparator<String> KEY_ORDER = (x, y) -> {
        Integer ix = asInt(x);
        Integer iy = asInt(y);
        if (ix != null && iy != null) {
            return ix.compareTo(iy);
        }
        if (ix != null || iy != null) {
            return ix != null ? -1 : 1;
        }
        return x.compareTo(y);
    };

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException notInt) {
            return null;
        }
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Object normalized = normalize(value);
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (normalized instanceof Map) {
                    root.putAll((Map<String, Object>) normalized);
                }
            } else {
                Map<String, Object> parent = root;
                List<Map<String, Object>> trail = new ArrayList<>();
                for (String key : path.subList(0, path.size() - 1)) {
                    trail.add(parent);
                    Object child = parent.get(key);
                    if (!(child instanceof Map)) {
                        if (normalized == null) {
                            return;
                        }
                        child = new LinkedHashMap<String, Object>();
                        parent.put(key, child);
                    }
                    parent = (Map<String, Object>) child;
                }
                String last = path.get(path.size() - 1);
                if (normalized == null) {
                    parent.remove(last);
                    for (int i = trail.size() - 1; i >= 0 && parent.isEmpty(); i--) {
                        trail.get(i).remove(path.get(i));
                        parent = trail.get(i);
                    }
                } else {
                    parent.put(last, normalized);
                }
            }
        }
        for (ValueEventRegistration registration : new ArrayList<>(registrations)) {
            deliverIfChanged(registration);
        }
    }

    void register(ValueEventRegistration registration) {
        registrations.add(registration);
        delivered.put(registration, NOT_DELIVERED);
        deliverIfChanged(registration);
    }

    void once(final Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = query.snapshot();
        main.post(() -> listener.onDataChange(snapshot));
    }

    private void deliverIfChanged(final ValueEventRegistration registration) {
        final DataSnapshot snapshot = registration.query.snapshot();
        Object seen = snapshot.value();
        if (!Objects.equals(delivered.get(registration), seen)) {
            delivered.put(registration, seen);
            main.post(() -> registration.deliver(snapshot));
        }
    }

    /** Turns a written object into tree values, as Firebase's setValue does. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            // The timestamp placeholder becomes this device's clock at write time, while in
            // Firebase the server fills in its own time.
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return System.currentTimeMillis();
            }
            Map<String, Object> result = new LinkedHashMap<>();
            // Keys are not checked here, unlike Firebase, which rejects keys containing '.', '#',
            // '$', '[' or ']'.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    result.put(entry.getKey(), child);
                }
            }
            return result.isEmpty() ? null : result;
        }
        if (value instanceof Collection) {
            Map<String, Object> result = new LinkedHashMap<>();
            int index = 0;
            for (Object item : (Collection<Object>) value) {
                result.put(String.valueOf(index++), item);
            }
            return normalize(result);
        }
        // Only public instance fields, inherited ones included, are read; getters are ignored
        // here, unlike Firebase's mapper, which also reads public getters.
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    try {
                        fields.put(field.getName(), field.get(value));
                    } catch (IllegalAccessException unreadable) {
                        throw new RuntimeException(unreadable);
                    }
                }
            }
        }
        if (fields.isEmpty()) {
            throw new RuntimeException("No properties to serialize found on class " + value.getClass().getName());
        }
        return normalize(fields);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                result.put(entry.getKey(), copy(entry.getValue()));
            }
            return result;
        }
        return node;
    }

    /** Loads a JSON tree (org.json objects) as the store's content. */
    @SuppressWarnings("unchecked")
    static Object fromJson(Object json) {
        if (json instanceof org.json.JSONObject) {
            org.json.JSONObject object = (org.json.JSONObject) json;
            Map<String, Object> result = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, fromJson(object.opt(key)));
            }
            return normalize(result);
        }
        return json == org.json.JSONObject.NULL ? null : normalize(json);
    }
}
