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

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Issue 9: chat, received push messages, the device token and the notification history. */
public class ChatPushTest extends AppTestBase {
    private static Notification deliver(String... keysAndValues) {
        Bundle message = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessaging.class).e(new e.e.b.b0.u(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName().substring(1);
    }

    @Test
    public void chatListsTheConversationSendsAndShowsTheMarketsReply() throws Exception {
        signedIn(2, "Omar");
        ChatActivity chat = launch(ChatActivity.class);
        chat.sendMessage(null);
        chat.messageInput.setText("   ");
        chat.sendMessage(null);
        assertNull(e.e.b.r.h_2.a().b("message/2").snapshot().a_4.d.getValue());

        chat.messageInput.setText("Hello market");
        chat.sendMessage(null);
        settle();
        assertEquals("", chat.messageInput.getText().toString());
        List<String> shown = texts(chat.messageList);
        assertEquals("Hello market", shown.get(1));
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) e.e.b.r.h_2.a().b("message/2").snapshot().a_4.d.getValue()).values().iterator().next();
        assertEquals("Omar", sent.get("From"));
        assertEquals("admin", sent.get("To"));
        assertTrue(sent.get("Date") instanceof Long);

        e.e.b.r.e_2 reply = e.e.b.r.h_2.a().b("message/2").j(String.valueOf(System.currentTimeMillis() + 1000));
        reply.j("From").m("admin");
        reply.j("To").m("Omar");
        reply.j("message").m("Welcome");
        reply.j("Date").m(e.e.b.r.n.a);
        settle();
        assertTrue(texts(chat.messageList).contains("Welcome"));
        assertEquals(2, chat.messageList.getChildCount());

        for (int i = 0; i < 100 && server.pushes.isEmpty(); i++) {
            Thread.sleep(50);
        }
        JSONObject push = server.pushes.get(0);
        assertEquals("staff-device-token", push.getString("to"));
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
        assertEquals("ChatActivity", opens(chat));
        assertEquals("Orders", opens(deliver("title", "Order", "content", "On its way", "UserId", "-10")));
        assertEquals("MyNotificationsHistory", opens(deliver("title", "News", "content", "Sale", "UserId", "-5")));
        assertEquals("MyNotificationsHistory", opens(deliver("title", "News", "content", "Sale", "UserId", "none")));
        Notification noUser = deliver("title", "News", "content", "Open today");
        assertEquals("Open today", noUser.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MyNotificationsHistory", opens(noUser));
        assertEquals("Only a title", deliver("title", "Only a title").extras.getString(Notification.EXTRA_TITLE));

        Notification plain = deliver("gcm.notification.title", "Sale", "gcm.notification.body", "All week");
        assertEquals("Sale", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All week", plain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MyNotificationsHistory", opens(plain));
    }

    @Test
    public void aNewDeviceTokenIsStoredBeforeAndAfterSignIn() {
        Robolectric.setupService(MyFirebaseIdService.class).g("first-token");
        Map<?, ?> before = (Map<?, ?>) e.e.b.r.h_2.a().b("Users/-1/Tokens").snapshot().a_4.d.getValue();
        assertEquals("first-token", before.get("token"));
        e.e.a.d.a.b_3.label = "2";
        Robolectric.setupService(MyFirebaseIdService.class).g("new-token");
        Map<?, ?> tokens = (Map<?, ?>) e.e.b.r.h_2.a().b("Users/2/Tokens").snapshot().a_4.d.getValue();
        assertEquals("new-token", tokens.get("token"));
    }

    @Test
    public void notificationHistoryListsTheServersEntries() {
        MyNotificationsHistory history = launch(MyNotificationsHistory.class);
        assertEquals(List.of("New offers", "Fresh fruit every morning, see https://shop.example/offers", "2026-12-10",
                "Welcome", "Thank you for shopping with us", "2026-12-01"), texts(history.historyList));
        history.historyList.getChildAt(0).findViewById(R.id.textView20).performClick();
        assertEquals("https://shop.example/offers", started().getDataString());

        server.replies.put("NotificationHistorySelect.php", "{}");
        history = launch(MyNotificationsHistory.class);
        assertEquals(0, history.notifications.size());
        assertEquals(android.view.View.INVISIBLE, history.progressBar.getVisibility());
    }
}
