/*
 * Gives each test its own server and a clean starting state. start points the app's "SyncUrl"
 * preference at a new loopback server and clears data left in the shared database by earlier
 * tests. stop lets pending UI timers run out and then closes the server. download runs the same
 * three sync calls the app makes to sign in and fetch forms and jobs. start must run before any
 * Sync is built, and stop after every test.
 */
package com.calnonex.ezMobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

/** Test support: the stand-in server on loopback, with the app's "SyncUrl" preference pointed at it. */
public final class StandIn {
    private StandIn() {
    }

    public static void start(Context ctx) throws Exception {
        // one external storage for the whole run, as on a device: CommonConstant fixes the app's folders when it loads
        File storage = new File(CommonConstant.PHOTO_PATH).getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        int port = standin.StandInServer.start(0);
        // commit writes synchronously, unlike apply, so the URL is stored before the test's first
        // sync runs.
        ctx.getSharedPreferences("SyncUrl", Context.MODE_PRIVATE).edit()
                .putString("url", "http://127.0.0.1:" + port).commit();
        ezMobileBL bl = new ezMobileBL(ctx);
        bl.PrepareDB();
        // the database helper is a process-wide singleton, so jobs and note sync time of earlier tests would remain
        bl.DeleteAllJobs();
        bl.saveCodeTable("lastTopicSyncTime", "");
    }

    public static void stop() {
        // lets a result snackbar time out: the material SnackbarManager is process-wide, and one left
        // showing holds back the next test's first snackbar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        standin.StandInServer.stop();
    }

    /** Signs in as the app does and downloads that inspector's forms and jobs; returns the Sync. */
    public static Sync download(Context ctx, String login, String password) {
        Sync sync = new Sync(ctx, "0", login, password, new Date(0), "8.2.9", false, new Date(0), "");
        StringBuilder log = new StringBuilder();
        // The || chain stops at the first call that fails. A failed call throws with the log the
        // calls have filled, so the assertion message carries the exchange up to the failure.
        if (!sync.SyncRepInfo(log, new ArrayList<String>()) || !sync.DownLoad(log, new Date(0))
                || !sync.DownloadJobs("", log, new ArrayList<String>())) {
            throw new AssertionError(log.toString());
        }
        return sync;
    }
}
