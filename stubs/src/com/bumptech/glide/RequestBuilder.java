package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.ShopHost;

/**
 * Stand-in for Glide's RequestBuilder. into(view) shows the thumbnail request at once (the
 * placeholder), loads the picture over HTTP off the main thread (placeholder hosts go to the shop
 * server stand-in) and sets it on the main looper; on failure it runs the error request.
 */
public class RequestBuilder {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Public fields stand in for Glide's thumbnail() and error() builder methods.
     */
    public RequestBuilder thumbnailBuilder;
    public RequestBuilder errorBuilder;
    private final Context context;
    private final String url;
    private final int resourceId;

    RequestBuilder(Context context, String url, int resourceId) {
        this.context = context;
        this.url = url;
        this.resourceId = resourceId;
    }

    public ImageView into(final ImageView view) {
        if (url == null) {
            view.setImageResource(resourceId);
            return view;
        }
        if (thumbnailBuilder != null) {
            thumbnailBuilder.into(view);
        }
        view.setTag(url);
        final Handler main = new Handler(Looper.getMainLooper());
        // Every call downloads again; unlike Glide, there is no memory or disk cache.
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) ShopHost.route(url).openConnection();
                if (connection.getResponseCode() == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception ignored) {
                bitmap = null;
            }
            final Bitmap picture = bitmap;
            main.post(() -> {
                if (!url.equals(view.getTag())) {
                    return;
                }
                if (picture != null) {
                    view.setImageBitmap(picture);
                } else if (errorBuilder != null) {
                    errorBuilder.into(view);
                }
            });
        });
        return view;
    }
}
