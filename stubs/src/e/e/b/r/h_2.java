package e.e.b.r;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for FirebaseDatabase under its obfuscated name: a() = getInstance, b(path) =
 * getReference. The data lives in memory for the process; the system property "firebase.data"
 * names a JSON file to start from.
 */
public class h_2 {
    private static h_2 instance;
    private final Repo repo = new Repo();

    @SuppressWarnings("unchecked")
    public static synchronized h_2 a() {
        if (instance == null) {
            instance = new h_2();
            String seed = System.getProperty("firebase.data");
            if (seed != null) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
                    Object tree = Repo.fromJson(new org.json.JSONObject(json));
                    if (tree instanceof Map) {
                        instance.repo.root.putAll((Map<String, Object>) tree);
                    }
                } catch (Exception unreadable) {
                    throw new RuntimeException("firebase.data: " + unreadable, unreadable);
                }
            }
        }
        return instance;
    }

    public e_2 b(String path) {
        return new e_2(repo, l.split(path));
    }
}
