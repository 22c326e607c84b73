package e.e.b.r;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot under its obfuscated name (and its real one): a(path) =
 * child, b() = children, c() = children count, d() = key, a_4.d.getValue() = the value.
 */
public class a extends DataSnapshot {
    public final IndexedNode a_4;
    private final String key;

    public a(String key, Object value) {
        this.key = key;
        this.a_4 = new IndexedNode(new Node(value));
    }

    Object value() {
        return a_4.d.value;
    }

    public a a(String path) {
        Object node = a_4.d.value;
        String childKey = key;
        for (String part : l.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            childKey = part;
        }
        return new a(childKey, node);
    }

    public a$a b() {
        return new a$a(this);
    }

    public long c() {
        return a_4.d.value instanceof Map ? ((Map<?, ?>) a_4.d.value).size() : 0;
    }

    public String d() {
        return key;
    }

    List<a> children() {
        List<a> children = new ArrayList<>();
        if (a_4.d.value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) a_4.d.value).entrySet()) {
                children.add(new a((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public Iterable<DataSnapshot> getChildren() {
        return new ArrayList<DataSnapshot>(children());
    }

    @Override
    public DataSnapshot child(String path) {
        return a(path);
    }

    @Override
    public <T> T getValue(Class<T> valueType) {
        return e.e.b.r.t.y0.o.a.b(a_4.d.getValue(), valueType);
    }

    public static class IndexedNode {
        public final Node d;

        IndexedNode(Node node) {
            this.d = node;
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
