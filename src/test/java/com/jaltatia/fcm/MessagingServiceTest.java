/*
 * Feeds data payloads straight to MyFirebaseMessagingService and reads the results from the
 * notification manager's shadow and from TokenSession. The first test checks that the title and
 * text keys become the notification's title and text, and that tapping it opens MainActivity with
 * the sender's uid as receiver_key. The second checks that a new token can be read back from the
 * session.
 */
package com.jaltatia.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.jaltatia.activities.MainActivity;
import com.jaltatia.utils.TokenSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A data message becomes one notification opening MainActivity; a new token is kept. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void dataMessageShowsOneNotificationThatOpensHome() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("title", "JAL1001");
        data.putString("text", "Request Accept : 150");
        data.putString("username", "JAL1001");
        data.putString("uid", "JAL1000");
        data.putString("fcm_token", "parentTok");
        // The RemoteMessage is built from a plain Bundle, so these keys are exactly the data the
        // service reads.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        Notification notice = all.get(0);
        assertEquals("JAL1001", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Request Accept : 150", notice.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, which a real tap would
        // launch.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("JAL1000", open.getStringExtra("receiver_key"));

        data.putString("uid", "JAL1002"); // a second sender before the first notice is opened
        service.onMessageReceived(new RemoteMessage(data));
        // The first listed notice must now carry JAL1002, so the newest sender's uid reaches the
        // notice the user opens.
        notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("JAL1002", shadowOf(notice.contentIntent).getSavedIntent().getStringExtra("receiver_key"));
    }

    @Test
    public void newTokenIsStoredInTheTokenSession() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // onNewToken is called directly, and the token is read back through a new TokenSession on
        // the service's context.
        service.onNewToken("newTok");
        assertEquals("newTok", new TokenSession(service).getToken());
    }
}
