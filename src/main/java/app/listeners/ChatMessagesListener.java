/*
 * Sends a chat message as a push notification to each device whose token sits under a child of the
 * Firebase snapshot. For each child it reads Tokens/token and builds a PushData titled with the
 * sender's name, holding the constructor's text and the user id. It then enqueues an asynchronous
 * Retrofit call through ApiClient's service. Results are only logged, and a cancelled database
 * read does nothing.
 */
package app.listeners;

import android.util.Log;

import api.ApiClient;

import app.basket.PushData;
import app.model.EmptyModel;
import app.model.PushMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.albelio.dmsupermarket1.ChatActivity;

import java.util.Iterator;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatMessagesListener implements ValueEventListener {
    public final ChatActivity chatActivity;
    public final String text;

    public ChatMessagesListener(ChatActivity chatActivity, String text) {
        this.chatActivity = chatActivity;
        this.text = text;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Iterator<DataSnapshot> iterator = snapshot.getChildren().iterator();
        // One request is sent per child, so a snapshot with three children sends three
        // notifications and an empty snapshot sends none.
        while (iterator.hasNext()) {
            DataSnapshot singleSnapshot = iterator.next();
            String token = singleSnapshot.child("Tokens").child("token").getValue(String.class);
            // The title joins an Arabic prefix with chatActivity.userName as it is at the moment
            // the snapshot arrives.
            PushData data = new PushData("رسالة من:" + chatActivity.userName, text, chatActivity.userId);
            PushMessage message = new PushMessage(token, data);

            Call<EmptyModel> call = ApiClient.getService().sendNotification(message);
            call.enqueue(new Callback<EmptyModel>() {
                @Override
                public void onResponse(Call<EmptyModel> call, Response<EmptyModel> response) {
                    Log.d("aboHafs", response + "");

                    if (response.code() == 200) {
                        Objects.requireNonNull(response.body());
                    }
                }

                @Override
                public void onFailure(Call<EmptyModel> call, Throwable t) {
                    Log.e("ERORR", t + "");

                }
            });
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
