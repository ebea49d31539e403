/*
 * Posts a bonus-end reminder notification whenever this receiver's broadcast arrives, taking the
 * channel id, title and description from string resources. It adds the current username as subtext
 * when one is set and opens MainActivity on tap. It posts with notification id 200 and
 * PendingIntent request code 1, the same values ReminderBroadcast uses, so the two reminders share
 * one slot and one tap intent.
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

public class ReminderBonus extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // NotificationCompat uses this channel id only on Android O and newer, where the channel
        // must already exist; this receiver does not create it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notification_bonusEnd_channelID));
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setContentTitle(context.getString(R.string.notification_bonusEnd_title));
        builder.setContentText(context.getString(R.string.notification_bonusEnd_description));
        // In the vibrate pattern the first value is a wait and the second a buzz, so this waits
        // 500 ms and then vibrates for 1000 ms.
        builder.setVibrate(new long[]{500, 1000});
        builder.setLights(144, 250, 100);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);

        // The null check runs before isEmpty so that a missing username cannot throw, and both a
        // null and an empty name leave the subtext unset.
        if (Users.getUser().getUsername() != null && !Users.getUser().getUsername().isEmpty()) {
            builder.setSubText(Users.getUser().getUsername());
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(defaultSoundUri);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Id 200 is the same as in ReminderBroadcast, so whichever reminder arrives later replaces
        // the earlier one.
        notificationManagerCompat.notify(200, builder.build());
    }
}
