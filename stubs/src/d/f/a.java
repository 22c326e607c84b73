package d.f;

import java.util.LinkedHashMap;

/** Stand-in for androidx.collection.ArrayMap under its obfuscated name. */
public class a<K, V> extends LinkedHashMap<K, V> {
}
