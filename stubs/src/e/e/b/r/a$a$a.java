package e.e.b.r;

import java.util.Iterator;

/** Stand-in for the children Iterator (DataSnapshot$1$1) under its obfuscated name. */
public class a$a$a implements Iterator<a> {
    private final Iterator<a> children;

    public a$a$a(a$a owner) {
        this.children = owner.snapshot.children().iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public a next() {
        return children.next();
    }
}
