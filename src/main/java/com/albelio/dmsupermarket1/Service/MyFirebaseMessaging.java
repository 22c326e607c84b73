/*
 * Turns each incoming Firebase message into a local system notification. onMessageReceived hands
 * the message to sendNotification, which reads title, content and UserId from the data payload,
 * picks the activity to open from UserId, creates the "DM Market" channel on Android O and later,
 * and posts the notification. If anything there throws, a simpler notification built from the
 * message's notification block and opening Home is posted instead. Both paths post with id 0, so a
 * new message replaces the previous one.
 */
package com.albelio.dmsupermarket1.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.albelio.dmsupermarket1.ChatActivity;
import com.albelio.dmsupermarket1.Home;
import com.albelio.dmsupermarket1.MyNotificationsHistory;
import com.albelio.dmsupermarket1.Orders;
import com.albelio.dmsupermarket1.R;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessaging extends FirebaseMessagingService {
    /**
     * Written by sendNotification for each message and read back only there when the notification
     * is built.
     */
    public String title, content;
    /**
     * Holds the raw UserId text; it is parsed as an integer only to choose which activity a tap
     * opens.
     */
    public String userId;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any Throwable from the main path falls back to a notification built from
        // remoteMessage.getNotification() title and body that always opens Home.
        try {
            sendNotification(remoteMessage);
        }catch (Throwable ex) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Intent intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent fire once, and request code 0 is the same one
            // sendNotification uses.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id "DM Market" must match the id given to NotificationCompat.Builder
                // below, or nothing is shown on Android O and later.
                NotificationChannel channel = new NotificationChannel("DM Market", "Notification", NotificationManager.IMPORTANCE_DEFAULT);

                channel.setDescription("DM Market Channel");
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationManager.createNotificationChannel(channel);
            }
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DM Market");
            builder.mNotification.icon = R.drawable.dm_icon;
            builder.setContentTitle(notification.title);
            builder.setContentText(notification.body);
            builder.setAutoCancel(true);
            builder.setSound(defaultSound);
            builder.mContentIntent = pendingIntent;
            notificationManager.notify(0, builder.build());
        }

    }

    /**
     * Also reached from onMessageReceived, which catches anything thrown here and posts its own
     * fallback notification instead.
     */
    @SuppressWarnings("deprecation")
    public final void sendNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.data;
        // When data is null, the map is rebuilt from the bundle. Only String values are kept, and
        // the google./gcm. keys plus from, message_type and collapse_key are skipped. The result
        // is stored back into data so later reads reuse it.
        if (data == null) {
            Bundle originalBundle = remoteMessage.bundle;
            ArrayMap<String, String> out = new ArrayMap<String, String>();
            // Example: a bundle holding title, content, google.sent_time and a non-String extra
            // gives a map with only title and content.
            for (String key : originalBundle.keySet()) {
                Object value = originalBundle.get(key);
                if (value instanceof String) {
                    String newKey = key;
                    if (newKey.startsWith("google.") || newKey.startsWith("gcm.")
                            || newKey.equals("from") || newKey.equals("message_type")
                            || newKey.equals("collapse_key")) {
                        continue;
                    }
                    out.put(newKey, (String) value);
                }
            }
            data = out;
            remoteMessage.data = data;
        }

        Intent intent;
        // MyNotificationsHistory is the default target and stays unless UserId parses to a value
        // matched below.
        intent = new Intent(this, MyNotificationsHistory.class);
        try {
            // getString throws if title or content is missing. The catch then replaces title and
            // content with the notification's fields (a data-only message keeps its own), and the
            // intent stays on MyNotificationsHistory. A missing UserId reads as "" and keeps that
            // intent too.
            JSONObject json = new JSONObject(data);
            title = json.getString("title");
            content = json.getString("content");
            // optString returns "" for a missing key instead of throwing, so UserId is optional
            // while title and content are required.
            userId = json.optString("UserId");
            try {
                // Integer.valueOf throws NumberFormatException on "" or on non-numeric text, and
                // the inner catch then keeps MyNotificationsHistory.
                Log.d("garip", "" + Integer.valueOf(userId));
                // Example: "12" opens ChatActivity, "-10" opens Orders, "-5" opens
                // MyNotificationsHistory, and "0" or "-3" match no branch and keep the default.
                if (Integer.valueOf(userId) > 0) {
                    intent = new Intent(this, ChatActivity.class);
                } else if (Integer.valueOf(userId) == -10) {
                    intent = new Intent(this, Orders.class);
                } else if (Integer.valueOf(userId) == -5) {
                    intent = new Intent(this, MyNotificationsHistory.class);
                }
            } catch (Throwable ignored) {
                intent = new Intent(this, MyNotificationsHistory.class);
            }
        } catch (Throwable ex) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            title = notification != null ? notification.title : data.get("title");
            content = notification != null ? notification.body : data.get("content");
        }

        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the target
        // before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only the target class is set; no value from the message, UserId included, is put on the
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("DM Market", "Notification", NotificationManager.IMPORTANCE_MAX);

            channel.setDescription("DM Market Channel");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationManager.createNotificationChannel(channel);

        }

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder = new NotificationCompat.Builder(this, "DM Market");

        } else {
            builder = new NotificationCompat.Builder(this, "DM Market");

        }
        builder.setAutoCancel(true);

        long now = System.currentTimeMillis();
        Notification notification = builder.mNotification;
        notification.when = now;
        notification.icon = R.drawable.dm_icon;
        // limitCharSequenceLength trims text to the builder's maximum length; the ticker and the
        // content info are fixed strings, not taken from the message.
        notification.tickerText = NotificationCompat.Builder.limitCharSequenceLength("Hearty365");

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.mContentInfo = NotificationCompat.Builder.limitCharSequenceLength("info");
        builder.setSound(defaultSound);
        builder.mContentIntent = pendingIntent;

        notificationManager.notify(0, builder.build());
    }
}
