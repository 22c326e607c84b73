package e.b.a;

import android.content.Context;

/** Stand-in for Glide (com.bumptech.glide.Glide) under its obfuscated name: d(context) = with. */
public class b {
    public static RequestManager d(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        return new RequestManager(context);
    }

    /** RequestManager: k(url) loads a URL, j(resId) a drawable resource. */
    public static class RequestManager {
        private final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        public g_2 k(String url) {
            return new g_2(context, url, 0);
        }

        public g_2 j(Integer resourceId) {
            return new g_2(context, null, resourceId);
        }
    }
}
