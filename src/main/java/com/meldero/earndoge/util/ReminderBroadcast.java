/*
 * Posts the earn-finished reminder notification when its broadcast arrives, taking title, text and
 * channel id from string resources, with a short vibration, high priority, the default
 * notification sound and auto-cancel. It shows the username as subtext when there is one and opens
 * MainActivity on tap. Apart from the string resources it builds the same notification as
 * ReminderBonus, including id 200, so the two reminders replace each other.
 */
package com.meldero.earndoge.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meldero.earndoge.MainActivity;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;

public class ReminderBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This channel id matters only on Android O and newer, and the channel is not created in
        // this receiver.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,context.getString(R.string.notification_earnFinished_channelID));
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setContentTitle(context.getString(R.string.notification_earnFinished_title));
        builder.setContentText(context.getString(R.string.notification_earnFinished_description));
        // This pattern waits 500 ms and then vibrates for 1000 ms.
        builder.setVibrate(new long[]{500, 1000});
        builder.setLights(144, 250, 100);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);

        // Checking for null first keeps isEmpty from throwing, and an empty name adds no subtext.
        if (Users.getUser().getUsername() != null && !Users.getUser().getUsername().isEmpty())
            builder.setSubText(Users.getUser().getUsername());

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 1 with an equal intent returns the same PendingIntent that ReminderBonus
        // uses.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(defaultSoundUri);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(200, builder.build());
    }
}
