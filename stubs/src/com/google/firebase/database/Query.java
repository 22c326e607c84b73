package com.google.firebase.database;

import com.google.firebase.database.core.ValueEventRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's Query: the location, order, filter and limit, read from the store
 * (repo); addEventRegistration adds a persistent listener.
 */
public class Query {
    public final Repo repo;
    final List<String> path;
    private final String orderByChild;
    private final String equalTo;
    private final int limitToLast;

    Query(Repo repo, List<String> path, String orderByChild, String equalTo, int limitToLast) {
        this.repo = repo;
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    /**
     * No check for an earlier order here, where Firebase throws on a second orderBy call.
     */
    public Query orderByChild(String child) {
        return new Query(repo, path, child, equalTo, limitToLast);
    }

    public Query orderByKey() {
        return new Query(repo, path, null, equalTo, limitToLast);
    }

    /**
     * A second equalTo replaces the first here, where Firebase throws.
     */
    public Query equalTo(String value) {
        return new Query(repo, path, orderByChild, value, limitToLast);
    }

    /**
     * No checks here; Firebase throws for a limit below 1 or for a second limit.
     */
    public Query limitToLast(int limit) {
        return new Query(repo, path, orderByChild, equalTo, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.once(this, listener);
    }

    public void addEventRegistration(ValueEventRegistration registration) {
        repo.register(registration);
    }

    public Query getSpec() {
        return this;
    }

    /** What this query sees now: ordered, filtered and limited children of its location. */
    @SuppressWarnings("unchecked")
    public DataSnapshot snapshot() {
        Object node = repo.read(path);
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (!(node instanceof Map)) {
            return new DataSnapshot(key, node);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderByChild == null) {
            children.sort((x, y) -> Repo.KEY_ORDER.compare(x.getKey(), y.getKey()));
        } else {
            children.sort((x, y) -> {
                int byValue = compareValues(childValue(x.getValue()), childValue(y.getValue()));
                return byValue != 0 ? byValue : Repo.KEY_ORDER.compare(x.getKey(), y.getKey());
            });
        }
        if (equalTo != null) {
            children.removeIf(entry -> !equalTo.equals(orderByChild == null ? entry.getKey() : childValue(entry.getValue())));
        }
        if (limitToLast > 0 && children.size() > limitToLast) {
            children = children.subList(children.size() - limitToLast, children.size());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : children) {
            result.put(entry.getKey(), entry.getValue());
        }
        return new DataSnapshot(key, result.isEmpty() ? null : result);
    }

    private Object childValue(Object node) {
        return node instanceof Map ? ((Map<?, ?>) node).get(orderByChild) : null;
    }

    /** Firebase's value order: null, false, true, numbers, strings, objects. */
    private static int compareValues(Object x, Object y) {
        int rx = rank(x);
        int ry = rank(y);
        if (rx != ry) {
            return Integer.compare(rx, ry);
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof String) {
            return ((String) x).compareTo((String) y);
        }
        if (x instanceof Boolean) {
            return Boolean.compare((Boolean) x, (Boolean) y);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        // Characters such as '.', '#', '$', '[' or ']' are not rejected here, unlike Firebase,
        // which throws a DatabaseException.
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return Collections.unmodifiableList(parts);
    }
}
