/*
 * Checks how the app talks to the market. Chat messages are written under message/<userId> in the
 * database, and the server then receives a push for them. Messages handed to the messaging service
 * become notifications whose tap target depends on their UserId field, new device tokens are
 * stored per user, and the notification history is loaded from the server. deliver builds a
 * message from key/value pairs and returns the resulting notification; opens names the screen that
 * notification's tap would start.
 */
package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.albelio.dmsupermarket1.Service.MyFirebaseIdService;
import com.albelio.dmsupermarket1.Service.MyFirebaseMessaging;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.core.base.util.Globals;

/** Chat, received push messages, the device token and the notification history. */
public class ChatPushTest extends AppTestBase {
    /**
     * keysAndValues must come in key, value pairs; an odd count reads past the end of the array.
     * The notification returned is the one the service posted under id 0.
     */
    private static Notification deliver(String... keysAndValues) {
        Bundle message = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessaging.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private static String opens(Notification notification) {
        // substring(1) strips the leading dot of the short class name, so ".Orders" gives
        // "Orders".
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName().substring(1);
    }

    @Test
    public void chatListsTheConversationSendsAndShowsTheMarketsReply() throws Exception {
        signedIn(2, "Omar");
        ChatActivity chat = launch(ChatActivity.class);
        // Sending with no text, and then with only spaces, must write nothing; the null value at
        // message/2 confirms this.
        chat.sendMessage(null);
        chat.messageInput.setText("   ");
        chat.sendMessage(null);
        assertNull(FirebaseDatabase.getInstance().getReference("message/2").snapshot().node.node.getValue());

        chat.messageInput.setText("Hello market");
        chat.sendMessage(null);
        settle();
        assertEquals("", chat.messageInput.getText().toString());
        // The sent text is the second visible text in the list, after whatever the list shows
        // first.
        List<String> shown = texts(chat.messageList);
        assertEquals("Hello market", shown.get(1));
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) FirebaseDatabase.getInstance().getReference("message/2").snapshot().node.node.getValue()).values().iterator().next();
        assertEquals("Omar", sent.get("From"));
        assertEquals("admin", sent.get("To"));
        assertTrue(sent.get("Date") instanceof Long);

        // A reply keyed one second after now is written field by field, as another client would
        // write it. The list must then hold two rows: the sent message and this reply.
        DatabaseReference reply = FirebaseDatabase.getInstance().getReference("message/2").child(String.valueOf(System.currentTimeMillis() + 1000));
        reply.child("From").setValue("admin");
        reply.child("To").setValue("Omar");
        reply.child("message").setValue("Welcome");
        reply.child("Date").setValue(ServerValue.TIMESTAMP);
        settle();
        assertTrue(texts(chat.messageList).contains("Welcome"));
        assertEquals(2, chat.messageList.getChildCount());

        // The push to staff is sent from another thread, so this polls up to 100 times with 50 ms
        // sleeps, about 5 seconds, before reading the first push.
        for (int i = 0; i < 100 && server.pushes.isEmpty(); i++) {
            Thread.sleep(50);
        }
        JSONObject push = server.pushes.get(0);
        assertEquals("staff-device-token", push.getString("to"));
        // The title joins a fixed prefix with the sender's name, and UserId carries the signed-in
        // id 2 as text.
        assertEquals("رسالة من:Omar", push.getJSONObject("data").getString("title"));
        assertEquals("Hello market", push.getJSONObject("data").getString("content"));
        assertEquals("2", push.getJSONObject("data").getString("UserId"));
    }

    @Test
    public void receivedMessagesBecomeNotificationsThatOpenTheScreenTheirUserIdNames() {
        Notification chat = deliver("title", "Reply", "content", "We have it", "UserId", "5", "from", "server");
        assertEquals("Reply", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We have it", chat.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("DM Market", chat.getChannelId());
        // A positive UserId such as 5 opens the chat and -10 opens the orders list. A UserId of
        // -5, a non-number or a missing UserId all open the notification history.
        assertEquals("ChatActivity", opens(chat));
        assertEquals("Orders", opens(deliver("title", "Order", "content", "On its way", "UserId", "-10")));
        assertEquals("MyNotificationsHistory", opens(deliver("title", "News", "content", "Sale", "UserId", "-5")));
        assertEquals("MyNotificationsHistory", opens(deliver("title", "News", "content", "Sale", "UserId", "none")));
        Notification noUser = deliver("title", "News", "content", "Open today");
        assertEquals("Open today", noUser.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MyNotificationsHistory", opens(noUser));
        // A message with only a title still shows that title.
        assertEquals("Only a title", deliver("title", "Only a title").extras.getString(Notification.EXTRA_TITLE));

        // Keys with the gcm.notification prefix are also read as title and body, and such a
        // message opens the history like one without a UserId.
        Notification plain = deliver("gcm.notification.title", "Sale", "gcm.notification.body", "All week");
        assertEquals("Sale", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All week", plain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MyNotificationsHistory", opens(plain));
    }

    @Test
    public void aNewDeviceTokenIsStoredBeforeAndAfterSignIn() {
        // Before anyone signs in, the token is stored under Users/-1. Once the current user's
        // label is "2", the next token goes under Users/2.
        Robolectric.setupService(MyFirebaseIdService.class).onNewToken("first-token");
        Map<?, ?> before = (Map<?, ?>) FirebaseDatabase.getInstance().getReference("Users/-1/Tokens").snapshot().node.node.getValue();
        assertEquals("first-token", before.get("token"));
        Globals.currentUser.label = "2";
        Robolectric.setupService(MyFirebaseIdService.class).onNewToken("new-token");
        Map<?, ?> tokens = (Map<?, ?>) FirebaseDatabase.getInstance().getReference("Users/2/Tokens").snapshot().node.node.getValue();
        assertEquals("new-token", tokens.get("token"));
    }

    @Test
    public void notificationHistoryListsTheServersEntries() {
        MyNotificationsHistory history = launch(MyNotificationsHistory.class);
        // Each entry gives three texts, title, body and date, in the order the server lists the
        // entries.
        assertEquals(List.of("New offers", "Fresh fruit every morning, see https://shop.example/offers", "2026-12-10",
                "Welcome", "Thank you for shopping with us", "2026-12-01"), texts(history.historyList));
        // Tapping the body of the first entry starts a view intent for the link found in its text.
        history.historyList.getChildAt(0).findViewById(R.id.textView20).performClick();
        assertEquals("https://shop.example/offers", started().getDataString());

        // A reply without the list leaves no entries and hides the progress bar rather than
        // leaving it spinning.
        server.replies.put("NotificationHistorySelect.php", "{}");
        history = launch(MyNotificationsHistory.class);
        assertEquals(0, history.notifications.size());
        assertEquals(android.view.View.INVISIBLE, history.progressBar.getVisibility());
    }
}
