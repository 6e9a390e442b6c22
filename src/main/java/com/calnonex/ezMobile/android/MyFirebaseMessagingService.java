/*
 * Receives Firebase Cloud Messaging pushes, stores note messages locally through ezMobileBL, and
 * shows a notification whose tap sends a broadcast to NotificationReceiver. A data payload with
 * "noteTypeTopic" first makes sure its topic row exists, then saves a note linked to that topic. A
 * payload with "noteType" saves a note tied to an inspection and risk instead. After either save,
 * an "action.updateUI" broadcast lets listening screens refresh. A notification payload is handled
 * separately, and the static id counter gives each shown notification its id and request code.
 */
package com.calnonex.ezMobile.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.TopicNote;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every call to sendNotification as both the notification id and the PendingIntent
     * request code. Being static, it keeps counting across messages while the process lives, and
     * starts again at 0 in a new process.
     */
    public static int id;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The refreshed token is only logged here and is not stored or sent anywhere.
        Log.d("NEW_TOKEN", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(CommonConstant.TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(CommonConstant.TAG, "Message data payload: " + remoteMessage.getData());
            // The topic branch is checked first, so a payload carrying both "noteTypeTopic" and
            // "noteType" is handled only as a topic note.
            if (remoteMessage.getData().containsKey("noteTypeTopic")) {
                ezMobileBL bl = new ezMobileBL(getApplicationContext());
                TopicNote topicNote = new TopicNote();
                topicNote.topicId = remoteMessage.getData().get("topicId");
                topicNote.topicNote = remoteMessage.getData().get("topicNote");
                topicNote.type = "1";
                // The converted time is reused as the note's TimeStamp, so the topic and its note
                // record the same moment.
                topicNote.wTimeStamp = CommonUtility.pst2Local(remoteMessage.getData().get("wTimeStamp"), CommonConstant.mLongDateFormat2);
                // A row id of 0 means the topic is not stored yet. In that case the id returned by
                // SaveTopicNotes becomes the local id the note links to.
                int topicRowId = bl.getTopicByTopicId(topicNote.topicId).id;

                if (topicRowId == 0) {
                    topicRowId = bl.SaveTopicNotes(topicNote);
                }

                String note = remoteMessage.getData().get("inspLogIdTopic");
                RepNote repNote = new RepNote();
                // Topic notes have no inspection or risk, so both fields get "0".
                repNote.InspectionId = "0";
                repNote.Log = remoteMessage.getData().get("body");
                repNote.Writer = remoteMessage.getData().get("title");
                repNote.Type = remoteMessage.getData().get("noteTypeTopic");
                repNote.TimeStamp = topicNote.wTimeStamp;
                repNote.InspLogId = note;
                repNote.InspectorId = remoteMessage.getData().get("inspectorId");
                repNote.RiskId = "0";
                repNote.topicId = topicNote.topicId;
                repNote.topicLocalId = String.valueOf(topicRowId);
                bl.SaveRepNote(repNote, false);

                // These extras tell NotificationReceiver which topic to open when the notification
                // is tapped. Type "note" separates it from the plain notification below, which
                // sends an empty type.
                Intent intent = new Intent(this, NotificationReceiver.class);
                intent.putExtra("type", "note");
                intent.putExtra("inspectionId", repNote.InspectionId);
                intent.putExtra("topicId", repNote.topicId);
                intent.putExtra("topic", topicNote.topicNote);
                intent.putExtra("topicLocalId", repNote.topicLocalId);

                sendNotification(repNote.Writer, repNote.Log, intent);

                // The broadcast carries only an action and no extras, and it is sent after the
                // save, so receivers must read the new note from storage.
                Intent intentB = new Intent();
                intentB.setAction("action.updateUI");
                sendBroadcast(intentB);
            } else if (remoteMessage.getData().containsKey("noteType")) {
                String note = remoteMessage.getData().get("inspLogId");
                RepNote repNote = new RepNote();
                repNote.InspectionId = remoteMessage.getData().get("inspectionId");
                repNote.Log = remoteMessage.getData().get("body");
                repNote.Writer = remoteMessage.getData().get("title");
                repNote.Type = remoteMessage.getData().get("noteType");
                repNote.TimeStamp = CommonUtility.pst2Local(remoteMessage.getData().get("wTimeStamp"), CommonConstant.mLongDateFormat2);
                repNote.InspLogId = note;
                repNote.InspectorId = remoteMessage.getData().get("inspectorId");
                repNote.RiskId = remoteMessage.getData().get("riskId");
                // Inspection notes mark both topic fields with "0". The extras below use the same
                // values, with an empty topic title.
                repNote.topicId = "0";
                repNote.topicLocalId = "0";
                ezMobileBL bL = new ezMobileBL(getApplicationContext());
                bL.SaveRepNote(repNote, false);

                Intent intent = new Intent(this, NotificationReceiver.class);
                intent.putExtra("type", "note");
                intent.putExtra("inspectionId", repNote.InspectionId);
                intent.putExtra("topicId", "0");
                intent.putExtra("topic", "");
                intent.putExtra("topicLocalId", "0");

                sendNotification(repNote.Writer, repNote.Log, intent);

                Intent intentB = new Intent();
                intentB.setAction("action.updateUI");
                sendBroadcast(intentB);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Intent intent = new Intent(this, NotificationReceiver.class);
            intent.putExtra("type", "");
            sendNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(), intent);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     * @param messageBody  FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody, Intent intent) {
        // This channel id must match the one created below, or the notification is not shown on
        // API 26 and above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_001");
        // The notification id is the request code, so each notification keeps its own
        // PendingIntent and extras; FLAG_UPDATE_CURRENT only refreshes a reused id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.logo_v2_cloud);
        builder.setContentTitle(messageTitle);
        builder.setContentText(messageBody);
        // Priority and default sound only take effect before API 26. From API 26 on, the channel's
        // IMPORTANCE_DEFAULT decides instead.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "notify_001";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists does nothing, so it is safe to repeat this
            // for every message.
            mNotificationManager.createNotificationChannel(channel);
        }
        // Post-increment posts with the same value used as the request code above. For example,
        // the first message uses id 0 for both, and the counter then moves to 1.
        mNotificationManager.notify(id++, builder.build());
    }
}
