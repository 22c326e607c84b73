package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot: a key and the value under it; node.node.getValue() is the
 * value as the library keeps it.
 */
public class DataSnapshot {
    public final IndexedNode node;
    private final String key;

    /**
     * Public here and takes a raw value; Firebase builds snapshots from a reference and an indexed
     * node.
     */
    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.node = new IndexedNode(new Node(value));
    }

    Object value() {
        return node.node.value;
    }

    public DataSnapshot child(String path) {
        Object value = node.node.value;
        String childKey = key;
        for (String part : Query.split(path)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
            childKey = part;
        }
        return new DataSnapshot(childKey, value);
    }

    public Iterable<DataSnapshot> getChildren() {
        return new SnapshotChildren(this);
    }

    public long getChildrenCount() {
        return node.node.value instanceof Map ? ((Map<?, ?>) node.node.value).size() : 0;
    }

    public String getKey() {
        return key;
    }

    List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node.node.value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node.node.value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(node.node.getValue(), valueType);
    }

    public static class IndexedNode {
        public final Node node;

        IndexedNode(Node node) {
            this.node = node;
        }
    }

    public static class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        /** The leaf value, a map for a subtree, or null when absent. */
        public Object getValue() {
            return Repo.copy(value);
        }
    }
}
