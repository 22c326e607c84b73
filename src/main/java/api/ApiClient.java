/*
 * Lazily builds one shared push-service client with a Gson converter. Its base address is a system
 * property or a built-in default, with a slash appended.
 */
package api;

import app.listeners.timeslot.NotificationService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the push service. Its address is the setting "shop.server" when given.
 */
public class ApiClient {
    public static NotificationService service;

    public static NotificationService getService() {
        // The client is built on the first call only. Later calls return the same instance, so
        // changing the property after that has no effect.
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.server", "https://fcm.googleapis.com") + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofit.create(NotificationService.class);
        }
        return service;
    }
}
