package com.android.volley;

import android.os.Handler;
import android.os.Looper;


import com.android.volley.toolbox.DiskBasedCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.ShopHost;

/**
 * Stand-in for Volley's RequestQueue: add(request) sends the request over real HTTP on a
 * background thread (placeholder hosts go to the shop server stand-in) and posts the reply to the
 * main looper; cancelAll(tag) cancels this queue's requests with that tag.
 */
public class RequestQueue {
    private static final ExecutorService NETWORK = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "volley-network");
        thread.setDaemon(true);
        return thread;
    });

    public DiskBasedCache mCache = new DiskBasedCache();
    private final List<Request<?>> requests = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        synchronized (requests) {
            requests.add(request);
        }
        // Unlike Volley, which sends only after start() and checks its cache first, this sends at
        // once and ignores mShouldCache and mCache.
        NETWORK.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(Object tag) {
        synchronized (requests) {
            for (Request<?> request : requests) {
                if (request.mTag == tag) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void perform(final Request<T> request) {
        T result = null;
        VolleyError error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) ShopHost.route(request.getUrl()).openConnection();
            connection.setConnectTimeout(request.mRetryPolicy.timeoutMs);
            connection.setReadTimeout(request.mRetryPolicy.timeoutMs);
            // Method codes other than 0 and 2, such as Volley's DELETE (3), are all sent as POST
            // here.
            connection.setRequestMethod(request.getMethod() == 0 ? "GET" : request.getMethod() == 2 ? "PUT" : "POST");
            byte[] body = request.getMethod() == 0 ? null : request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(data);
                }
            }
            if (code < 200 || code > 299) {
                // Failures are plain VolleyError with a text prefix, not Volley's ServerError or
                // ParseError subclasses, and nothing is retried despite maxRetries.
                error = new VolleyError("ServerError: HTTP " + code);
            } else {
                try {
                    result = request.parseNetworkResponse(data.toByteArray(), charset(connection.getContentType()));
                } catch (Exception parse) {
                    error = new VolleyError("ParseError: " + parse, parse);
                }
            }
        } catch (Exception failure) {
            error = new VolleyError(failure.toString(), failure);
        }
        final T response = result;
        final VolleyError failure = error;
        main.post(() -> {
            synchronized (requests) {
                requests.remove(request);
            }
            if (request.isCanceled()) {
                return;
            }
            if (failure != null) {
                request.deliverError(failure);
            } else {
                request.deliverResponse(response);
            }
        });
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return null;
    }
}
