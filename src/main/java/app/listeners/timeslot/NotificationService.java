/*
 * A Retrofit interface with a single POST to fcm/send under the client's base address. The message
 * goes as the JSON body, and the reply is read as EmptyModel.
 */
package app.listeners.timeslot;

import app.model.EmptyModel;
import app.model.PushMessage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push service: sends one message to one device token.
 */
public interface NotificationService {
    @POST("fcm/send")
    Call<EmptyModel> sendNotification(@Body PushMessage body);
}
