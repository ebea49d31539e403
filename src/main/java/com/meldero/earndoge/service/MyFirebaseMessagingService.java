/*
 * Turns Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification that opens MainActivity when tapped. onMessageReceived reads the title and body,
 * then builds the notification one of two ways: on Android O and newer it registers a
 * high-importance channel and uses the platform Notification.Builder, and on older releases it
 * uses NotificationCompat with maximum priority and default lights, sound and vibration. Both
 * paths post under id 1, so each new message replaces the one already shown.
 */
package com.meldero.earndoge.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.meldero.earndoge.MainActivity;
import com.meldero.earndoge.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part, so they skip this block and nothing is
        // shown for them.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "HEADS_UP_NOTIFICATION";
                // Re-creating an existing channel with the same id does not reset its importance,
                // so calling this on every message leaves the first settings in place.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);
                getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);

                // BigTextStyle lets a long body expand beyond the single line that setContentText
                // shows when collapsed. The tap intent uses request code 0 with FLAG_IMMUTABLE,
                // and auto-cancel removes the notification once it is tapped.
                Notification.Builder builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(title)
                        .setStyle(new Notification.BigTextStyle()
                                .bigText(body))
                        .setContentText(body)
                        .setSmallIcon(R.drawable.ic_app_icon_no_background)
                        .setColor(ContextCompat.getColor(this, R.color.package_free))
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE))
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                // Id 1 is shared with the pre-O branch, so a second message overwrites the first
                // instead of stacking below it.
                notificationManagerCompat.notify(1, builder.build());
            } else {
                String NOTIFICATION_CHANNEL_ID = "HEADS_UP_NOTIFICATION";
                // Before Android O the channel id is ignored, so heads-up display here relies on
                // PRIORITY_MAX together with the default sound and vibration set below.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
                Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                // Request code 0 and an equal intent give the same PendingIntent on every message.
                PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setContentIntent(contentIntent);
                notificationBuilder.setSmallIcon(R.drawable.ic_app_icon_no_background);
                notificationBuilder.setColor(ContextCompat.getColor(this, R.color.package_free));
                notificationBuilder.setContentTitle(title); // Set notification title
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(body);
                notificationBuilder.setStyle(bigTextStyle);
                notificationBuilder.setContentText(body);
                notificationBuilder.setAutoCancel(true); // Remove notification after click
                notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                notificationBuilder.setPriority(Notification.PRIORITY_MAX); // Heads-up
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(1, notificationBuilder.build());
            }
        }
    }

    /**
     * The refreshed registration token is neither stored nor sent anywhere.
     */
    @Override
    public void onNewToken(String token) {
    }
}
