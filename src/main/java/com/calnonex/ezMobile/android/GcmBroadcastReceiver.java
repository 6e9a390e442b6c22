/*
 * Builds a notification from a message text with the title "EZ Notification"; it expands to show
 * the full text and is dismissed when tapped. sendNotification also records in the "NAEPreference"
 * preferences whether the message announces news and events, together with newsTitle and
 * newsMessage, and its tap opens JobSyncActivity. sendNotificationForAlertMessage opens
 * AlertActivity instead. Both read ctx, which must be set before either is called, and both post
 * under NOTIFICATION_ID.
 */
package com.calnonex.ezMobile.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    /**
     * One id for every notification posted here, so a new notification replaces the one already
     * shown.
     */
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    Context ctx;
    private NotificationManager mNotificationManager;

    String newsTitle = "";
    String newsMessage = "";
    String message = "";
    @Override
    public void onReceive(Context context, Intent intent) {
    }
    private void sendNotification(String msg) {
        mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only a message containing this exact phrase sets nae_flag and stores the title and
        // message. Any other message sets the flag to false and leaves the stored title and
        // message as they were.
        if(msg.contains("You have News and Events"))
        {
            SharedPreferences sp = ctx.getSharedPreferences("NAEPreference", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("nae_flag", true);
            editor.putString("nae_title", newsTitle);
            editor.putString("nae_message", newsMessage);
            // commit writes synchronously, so the values are saved before the notification is
            // posted.
            editor.commit();
        }
        else{
            SharedPreferences sp = ctx.getSharedPreferences("NAEPreference", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("nae_flag", false);
            editor.commit();
        }

        Intent intent = new Intent(ctx, JobSyncActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(
                ctx, 0, intent, 0);
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(
                ctx).setSmallIcon(R.drawable.icon)
                .setContentTitle("EZ Notification")
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentText(msg);
        notBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, notBuilder.build());
    }

    private void sendNotificationForAlertMessage(String msg) {
        mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(ctx, AlertActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(
                ctx, 0, intent, 0);
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(
                ctx).setSmallIcon(R.drawable.icon)
                .setContentTitle("EZ Notification")
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentText(msg);
        notBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, notBuilder.build());
    }
}
