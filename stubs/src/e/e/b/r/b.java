package e.e.b.r;

/** Stand-in for Firebase's DatabaseError under its obfuscated name: b() = toException. */
public class b extends com.google.firebase.database.DatabaseError {
    public b(String message) {
        super(message);
    }

    public Throwable b() {
        return toException();
    }
}
