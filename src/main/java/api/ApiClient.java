package api;

import app.listeners.timeslot.TimeSlotInfo;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the push service. Its address is the setting "shop.server" when given.
 */
public class ApiClient {
    public static TimeSlotInfo service;

    public static TimeSlotInfo getService() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.server", "https://fcm.googleapis.com") + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofit.create(TimeSlotInfo.class);
        }
        return service;
    }
}
