package e.e.b.r;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's DatabaseReference under its obfuscated name: j = child, m = setValue, l = removeValue. */
public class e_2 extends l {
    e_2(Repo repo, List<String> path) {
        super(repo, path, null, null, 0);
    }

    public e_2 j(String child) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(child));
        return new e_2(a_4, childPath);
    }

    public void m(Object value) {
        a_4.write(path, value);
    }

    public void l() {
        a_4.write(path, null);
    }
}
