/*
 * Robolectric tests of the Options tab's update check and of sending logs and the database. setUp
 * starts StandIn, downloads the first account, fills AppVariable as login does, opens the hub on
 * its Options tab and drains the intents the hub started on its own. After that, clickAndWait sees
 * only what its click starts. StandInServer.androidVersion decides whether an update is offered;
 * it is static, so tearDown resets it. Downloads and uploads run off the main thread, so the tests
 * poll with short sleeps while idling the main looper.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.fragment.OptionsFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OptionsUpdateTest {
    private Application ctx;
    /**
     * The hub and its Options fragment are made fresh for each test in setUp.
     */
    private JobSyncActivity hub;
    private OptionsFragment options;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders it serves for the whole run, while each test has its own app folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StandIn.start(ctx);
        // StandIn must be running before the download.
        Sync sync = StandIn.download(ctx, "alice", "alice123");
        AppVariable app = (AppVariable) ctx;
        app.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
        app.CurrentUser.CurrentLogin = "alice";
        app.CurrentUser.CurrentPassword = "alice123";
        app.LoadInspector(new ezMobileBL(ctx).GetInspectorInfo(sync.mInspectorId));
        app.CurrentAPKVersion = "8.2.9";
        hub = Robolectric.buildActivity(JobSyncActivity.class).setup().get();
        BottomNavigationView nav = hub.findViewById(R.id.navigation);
        // Menu item 2 is the Options tab, and its fragment transaction lands when the looper is
        // idled.
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        options = (OptionsFragment) hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        while (shadowOf(hub).getNextStartedActivity() != null) ; // the hub's permission requests
    }

    @After
    public void tearDown() {
        // The static version is restored so that a test which raised it does not offer an update
        // to the next test.
        StandInServer.androidVersion = "8.2.9";
        StandIn.stop();
    }

    /** Clicks, then waits for the started activity (or a timeout), idling the main looper. */
    private Intent clickAndWait(int button) throws Exception {
        options.getView().findViewById(button).performClick();
        Intent next = null;
        // Up to 100 rounds of 50 ms, about five seconds. A null result means the click started
        // nothing in that time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(hub).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledSameIsNot() throws Exception {
        // The server reports the app's own version, 8.2.9, so no install is started.
        assertNull(clickAndWait(R.id.buttonCheckUpdate));

        // A higher version makes the check download the package and start an install.
        StandInServer.androidVersion = "8.3.0";
        Intent install = clickAndWait(R.id.buttonCheckUpdate);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is offered through the FileProvider under files/ followed by DownLOAD_PATH.
        assertEquals("content://com.calnonex.ezMobile.android.fileprovider/files/" + CommonConstant.DownLOAD_PATH,
                install.getData().toString());
        // The downloaded bytes land in the app's own external files folder, not in the shared
        // external root checked next.
        assertArrayEquals("PK apk".getBytes(), Files.readAllBytes(
                new File(ctx.getExternalFilesDir(null), CommonConstant.DownLOAD_PATH).toPath()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), CommonConstant.DownLOAD_PATH).exists());
        // The hub finishes once the install has started.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void sendDatabaseUploadsTheLogsAndTheDatabase() throws Exception {
        // The log goes under LOG_PATH, in a file named with today's date as yyyyMMdd.
        CommonUtility.WriteLog("options log line");
        File log = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.LOG_PATH,
                "LOG_info_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        // The send is wrapped in a chooser, whose EXTRA_INTENT holds the ACTION_SEND_MULTIPLE
        // carrying the log files.
        Intent logs = clickAndWait(R.id.buttonSendLog).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, logs.getAction());
        assertTrue(logs.getParcelableArrayListExtra(Intent.EXTRA_STREAM).contains(Uri.parse("content://com.calnonex.ezMobile.android.fileprovider/external" + CommonConstant.LOG_PATH + "/" + log.getName())));

        File db = ctx.getDatabasePath(CommonConstant.DataBase.Name); // the database helper is a singleton made in an earlier test's folder
        // An empty database file is enough for the send to find one.
        db.getParentFile().mkdirs();
        db.createNewFile();
        Intent share = clickAndWait(R.id.buttonSendDB).getParcelableExtra(Intent.EXTRA_INTENT);
        // ShareActivity, given the shared intent, uploads the attachments and finishes; the loop
        // allows about five seconds for that.
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, share).setup();
        for (int i = 0; i < 100 && !c.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new String(StandInServer.file("log", log.getName())).contains("options log line"));
        // The uploaded database equals the copy made under the cache folder's DB_SD_PATH, and no
        // copy is left in shared storage.
        assertArrayEquals(Files.readAllBytes(new File(ctx.getCacheDir().getAbsolutePath()
                + CommonConstant.DataBase.DB_SD_PATH, db.getName()).toPath()), StandInServer.file("db", "501_101_8_2_9_ez.db"));
        assertFalse(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.DataBase.DB_SD_PATH, db.getName()).exists());
        // A toast reports that the send is done.
        assertEquals("Log send successfully.", ShadowToast.getTextOfLatestToast());
    }
}
