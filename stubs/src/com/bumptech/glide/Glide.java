package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide: with(context) gives a request manager. */
public class Glide {
    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        // A new manager per call, without Glide's lifecycle-bound reuse.
        return new RequestManager(context);
    }

    /** RequestManager: loads a URL or a drawable resource. */
    public static class RequestManager {
        private final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        public RequestBuilder load(String url) {
            return new RequestBuilder(context, url, 0);
        }

        public RequestBuilder load(Integer resourceId) {
            return new RequestBuilder(context, null, resourceId);
        }
    }
}
