/*
 * Checks the push-message service. The manifest routes the messaging event to it, a received
 * message posts a notification that opens MainActivity, and a logged-in member's push token
 * reaches the server. The service is built directly and fed one message, and the posted
 * notification is read from the notification manager's shadow.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.meldero.earndoge.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushMessagesTest extends AppTestBase {

    @Test
    public void aMessagePostsANotificationThatOpensTheApp() {
        // Resolving the messaging-event intent within the app's package proves the manifest
        // registers this service for it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.meldero.earndoge");
        assertEquals(MyFirebaseMessagingService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("Mining finished", "Collect your earnings"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts the notification under id 1, so that is where the test reads it.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Mining finished", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Collect your earnings", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aSavedLoginRegistersThePushToken() {
        String email = newMember();
        // The token is read from FirebaseMessaging before launch, and the test waits until the
        // server has stored that same token for the member.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        launchAs(email);
        waitUntil(() -> token.equals(server.token(email)));
    }
}
