/*
 * Handles a notification tap by opening the screen named in the broadcast's "type" extra. A "note"
 * type opens the job notes screen with the inspection and topic extras copied over, and any other
 * type opens the job sync screen. The configured version, EZCARE or not, decides which app package
 * is checked for being alive. If that package is alive, only the target screen starts; otherwise
 * the package's launch intent starts first with the target screen stacked on top, so the app's
 * entry screen sits beneath it.
 */
package com.calnonex.ezMobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.zjw.util.Constant;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(CommonConstant.TAG, "ShowNotificationReceiver onReceive");


        String type = intent.getStringExtra("type");

        Log.d(CommonConstant.TAG, type);
        // The alive check uses the ezCare package for the EZCARE version and the ezMobile package
        // for every other version.
        if ((Constant.INSTANCE.getEZVERSION() != Constant.VERSION.EZCARE
                && CommonUtility.isAppAlive(context, "com.calnonex.ezMobile.android")) ||
                (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.EZCARE
                        && CommonUtility.isAppAlive(context, "com.calnonex.ezCare.Android"))) {
            if (type.equals("note")) {
                Intent intent2 = new Intent(context, JobNotesActivity.class);
                // The receiver's context is not an activity, so the new-task flag is required to
                // start one from here.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("from", "note");
                intent2.putExtra("inspectionId", intent.getStringExtra("inspectionId"));
                intent2.putExtra("topicId", intent.getStringExtra("topicId"));
                intent2.putExtra("topic", intent.getStringExtra("topic"));
                intent2.putExtra("topicLocalId", intent.getStringExtra("topicLocalId"));
                context.startActivities(new Intent[]{intent2});
            } else {
                Intent intent2 = new Intent(context, JobSyncActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent2});
            }


        } else {
            Log.d(CommonConstant.TAG, "the app process is dead");

            //start the app through its launch intent
            if (type.equals("note")) {
                Intent intent1;
                if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.EZCARE) {

                    intent1 = context.getPackageManager()
                            .getLaunchIntentForPackage(
                                    "com.calnonex.ezCare.Android");


                } else

                {

                    intent1 = context.getPackageManager()
                            .getLaunchIntentForPackage(
                                    "com.calnonex.ezMobile.android");
                }
                // The two flags are distinct bits, so adding them gives the same value as OR-ing
                // them.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);


                Intent intent2 = new Intent(context, JobNotesActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("from", "note");
                intent2.putExtra("inspectionId", intent.getStringExtra("inspectionId"));
                intent2.putExtra("topicId", intent.getStringExtra("topicId"));
                intent2.putExtra("topic", intent.getStringExtra("topic"));
                intent2.putExtra("topicLocalId", intent.getStringExtra("topicLocalId"));
                // Both intents go into one startActivities call, which puts the launch activity
                // below the notes screen in the back stack.
                context.startActivities(new Intent[]{intent1, intent2});
            } else {
                Intent intent1;
                if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.EZCARE) {

                    intent1 = context.getPackageManager()
                            .getLaunchIntentForPackage(
                                    "com.calnonex.ezCare.Android");


                } else {

                    intent1 = context.getPackageManager()
                            .getLaunchIntentForPackage(
                                    "com.calnonex.ezMobile.android");

                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Intent intent2 = new Intent(context, JobSyncActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // As in the note branch, the launch activity ends up below the sync screen.
                context.startActivities(new Intent[]{intent1, intent2});
            }


        }

    }
}
