/*
 * Notifies each device listed in a Firebase snapshot that a new order was placed. When the
 * snapshot arrives it re-enables the complete-buying button and loads the user's name from the
 * "DmFile" preferences into purchase.userName. For every child it then reads Tokens/token and
 * enqueues a Retrofit push whose payload names the user and carries "order:" plus
 * purchase.orderDate. Responses and failures are only logged.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import api.ApiClient;

import app.basket.PushData;
import app.model.EmptyModel;
import app.model.PushMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.albelio.dmsupermarket1.CompletePurchase;

import java.util.Iterator;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletePurchaseLoadListener implements ValueEventListener {
    public final CompletePurchase purchase;

    public CompletePurchaseLoadListener(CompletePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The button is enabled as soon as data arrives, before any notification is sent or
        // answered.
        purchase.completeBuyingButton.setEnabled(true);
        SharedPreferences sharedPreferences = purchase.getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        // A missing name falls back to the empty string, so the body then holds only the Arabic
        // prefix.
        purchase.userName = sharedPreferences.getString("userName", "");
        Iterator<DataSnapshot> iterator = snapshot.getChildren().iterator();
        while (iterator.hasNext()) {
            DataSnapshot singleSnapshot = iterator.next();
            String token = singleSnapshot.child("Tokens").child("token").getValue(String.class);
            PushData data = new PushData("لديك طلب جديد", "طلب جديد من:" + this.purchase.userName, "order:" + this.purchase.orderDate);
            PushMessage message = new PushMessage(token, data);
            // The service reference is stored back on the purchase screen on every loop pass
            // before it is used.
            purchase.notificationService = ApiClient.getService();
            Call<EmptyModel> call = purchase.notificationService.sendNotification(message);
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
