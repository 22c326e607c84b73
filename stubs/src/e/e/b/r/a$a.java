package e.e.b.r;

import java.util.Iterator;

/** Stand-in for DataSnapshot's children Iterable (DataSnapshot$1) under its obfuscated name. */
public class a$a implements Iterable<a> {
    final a snapshot;

    public a$a(a snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public Iterator<a> iterator() {
        return new a$a$a(this);
    }
}
