package stub;

import java.net.URL;

/**
 * Stand-in support, not part of the app: the host setting. Every placeholder host of the app
 * (*.example) is sent to the shop server stand-in named by the system property "shop.server"
 * (for instance http://127.0.0.1:8080), keeping path and query. Without the setting a URL is
 * left as it is.
 */
public final class ShopHost {
    private ShopHost() {
    }

    public static String server() {
        return System.getProperty("shop.server");
    }

    public static URL route(String url) throws java.io.IOException {
        URL u = new URL(url);
        String server = server();
        if (server != null && u.getHost().endsWith(".example")) {
            String file = u.getFile();
            return new URL(server.replaceAll("/+$", "") + (file.isEmpty() ? "/" : file));
        }
        return u;
    }
}
