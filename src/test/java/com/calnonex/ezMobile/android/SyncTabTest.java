/*
 * Tests the hub's sync actions against the server that StandIn runs. Each test starts from setUp's
 * hub signed in as alice and triggers a download, sync or upload from the Sync tab or the gear
 * menu. It waits with until() for the screen to change, then checks the result text, the job-list
 * row count, the summary screen started next, or what StandInServer recorded. tearDown stops the
 * server and wipes local data, so every test signs in against the server afresh.
 */
package com.calnonex.ezMobile.android;

import static com.calnonex.ezMobile.android.JobListTest.gear;
import static com.calnonex.ezMobile.android.JobListTest.rows;
import static com.calnonex.ezMobile.android.JobListTest.shownTab;
import static com.calnonex.ezMobile.android.JobListTest.signInToHub;
import static com.calnonex.ezMobile.android.JobListTest.tab;
import static com.calnonex.ezMobile.android.JobListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.calnonex.ezMobile.CommonConstant.JobFilterStatusDesc;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.android.customView.SyncSummaryButton;
import com.calnonex.ezMobile.android.customView.SyncSummaryButton2;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The Sync tab, the route pickers and the summary screens of the hub against the stand-in server (alice: routes 11, 12). */
@RunWith(RobolectricTestRunner.class)
public class SyncTabTest {
    private AppVariable app;
    /**
     * Signed in as alice by setUp. One test replaces it with a hub signed in as bob.
     */
    private JobSyncActivity hub;

    @Before
    public void setUp() throws Exception {
        app = (AppVariable) RuntimeEnvironment.getApplication();
        // The Picasso provider is registered before signing in, as RunApp does, because
        // Robolectric does not start manifest providers.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        StandIn.start(app);
        hub = signInToHub("alice", "alice123");
    }

    @After
    public void tearDown() {
        StandIn.stop();
        new ezMobileBL(app).DeleteAllDataForSwitchUser(); // the next login goes to the server again
    }

    /** waitFor with the main looper's clock running, for the screens' delayed posts. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            // idleFor advances the main looper's clock by 200 ms on each poll, so runnables posted
            // with a delay come due. A plain idle() runs only what is due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    private static String text(View v, int id) {
        // The id must name a TextView inside v; otherwise the cast or the getText call fails.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A summary screen on a phone: the toolbar on top, then each row (ids) with its words. */
    private static void rowsSay(Activity s, int[] ids, String... words) {
        // Idling first completes layout, so getHeight, getBottom and getTop hold real positions.
        // The toolbar must have a height and end at or above constraintLayout1, meaning the rows
        // are not drawn under it.
        shadowOf(Looper.getMainLooper()).idle();
        View toolbar = s.findViewById(R.id.toolbar);
        assertTrue(toolbar.getHeight() > 0 && toolbar.getBottom() <= s.findViewById(R.id.constraintLayout1).getTop());
        // words[i] belongs to ids[i]. Extra words are ignored, and too few words fail with an
        // index error.
        for (int i = 0; i < ids.length; i++) assertEquals(words[i], text(s.findViewById(ids[i]), R.id.textViewDesc));
    }

    /** Picks the route batch by name in a route picker and taps its Download. */
    private static void downloadRoute(View picker, String name) {
        Spinner route = picker.findViewById(R.id.ddlRoute);
        // alice's picker is expected to offer exactly three batches.
        assertEquals(3, route.getCount());
        // Every position whose item equals name is selected, so the last match wins. When nothing
        // matches, the current selection stays and Download is still pressed.
        for (int i = 0; i < route.getCount(); i++) if (name.equals(route.getItemAtPosition(i))) route.setSelection(i);
        // Idling lets the selection listener run before Download reads the chosen batch.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btnDownload).performClick();
    }

    /** The activity the hub (or a screen) started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call removes an intent from the queue. Intents without an explicit component are
        // passed over, so the first explicit one is the one checked against type.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void syncTabDownloadGetsTheChosenRoutesJobs() throws Exception {
        // North batch brings 2 jobs. Once buttonJob appears the download is done, and pressing it
        // returns to the job list, which then shows those 2 rows.
        tab(hub, R.id.navigation_home);
        View sync = shownTab(hub);
        sync.findViewById(R.id.buttonDown).performClick();
        until(() -> sync.findViewById(R.id.rlRoute).getVisibility() == View.VISIBLE);
        downloadRoute(sync, "North batch");
        until(() -> sync.findViewById(R.id.buttonJob).getVisibility() == View.VISIBLE);
        assertTrue(text(sync, R.id.syncResult).contains("Route batch North batch has been selected."));
        assertTrue(text(sync, R.id.syncResult).contains("Downloaded 2 job(s)"));
        assertEquals("North batch", ((Spinner) sync.findViewById(R.id.ddlRoute)).getSelectedItem());
        sync.findViewById(R.id.buttonJob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(hub));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void gearDownloadGetsTheChosenRouteThenOpensTheSummaryHomePage() throws Exception {
        // The Summary radio on the notifications tab opens SyncSummaryActivity2, whose rows are
        // checked in order. The phone-sized qualifier gives rowsSay's toolbar check a real layout.
        tab(hub, R.id.navigation_notifications);
        shownTab(hub).findViewById(R.id.radioSummary).performClick();
        rowsSay(next(hub, SyncSummaryActivity2.class), new int[]{R.id.imageButtonActive, R.id.imageButtonNotStart, R.id.imageButtonDownload,
                        R.id.imageButtonReadyUpload, R.id.imageButtonUpload, R.id.imageButtonCompleteWeb, R.id.imageButtonPhoto},
                JobFilterStatusDesc.Active, JobFilterStatusDesc.NotStart, JobFilterStatusDesc.DownloadedToday, JobFilterStatusDesc.ReadyToUpload,
                "Uploaded (Last 2 Days)", "Validation Failed", JobFilterStatusDesc.NeedMoreDataOrPhotos);
        tab(hub, R.id.navigation_dashboard);
        gear(hub, R.id.btnDownload);
        // Waits for the latest dialog to be one holding a route picker, not merely any dialog.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ddlRoute) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        downloadRoute(picker.getWindow().getDecorView(), "South batch");
        until(() -> text(picker.getWindow().getDecorView(), R.id.syncResult).contains("Downloaded 1 job(s)"));
        // Closing the picker refreshes the list to South batch's 1 job. The hub then starts
        // SyncSummaryActivity2, whose Active button counts that 1 job.
        picker.findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(hub));
        SyncSummaryActivity2 s = next(hub, SyncSummaryActivity2.class);
        assertEquals("1", ((SyncSummaryButton2) s.findViewById(R.id.imageButtonActive)).getText());
    }

    @Test
    public void gearSyncGetsTheChosenRouteAndGearUploadSendsTheCompletedJob() throws Exception {
        gear(hub, R.id.btnSync);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ddlRoute) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // "-All-" fetches both batches: North's 2 plus South's 1 makes 3 jobs.
        downloadRoute(picker.getWindow().getDecorView(), "-All-");
        until(() -> text(picker.getWindow().getDecorView(), R.id.syncResult).contains("Downloaded 3 job(s)"));
        picker.findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(hub));
        // Completing 9001 locally leaves one job to send. Gear Upload must then record one "job"
        // request on the server, and that request names inspection 9001.
        new ezMobileBL(app).CompleteJob("9001", "C", null, "501");
        gear(hub, R.id.btnUp);
        until(() -> StandInServer.recorded("job").size() == 1);
        assertTrue(StandInServer.recorded("job").get(0).contains("<inspectionId>9001</inspectionId>"));
    }

    @Test
    public void gearDownloadWithOneRouteListsAllJobsWithoutPicker() throws Exception {
        // alice's data is wiped first, so bob's login goes to the server. With a single route,
        // Download lists his 2 jobs directly, and the latest dialog has no route picker.
        new ezMobileBL(app).DeleteAllDataForSwitchUser();
        hub = signInToHub("bob", "bob456");
        gear(hub, R.id.btnDownload);
        until(() -> rows(hub) == 2);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ddlRoute) == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void syncTabSyncThenMenuSummaryResetFormsAndLastSyncInfo() throws Exception {
        tab(hub, R.id.navigation_home);
        View sync = shownTab(hub);
        sync.findViewById(R.id.buttonSync).performClick();
        until(() -> sync.findViewById(R.id.rlRoute).getVisibility() == View.VISIBLE);
        downloadRoute(sync, "-All-");
        until(() -> sync.findViewById(R.id.buttonJob).getVisibility() == View.VISIBLE);
        assertTrue(text(sync, R.id.syncResult).contains("Downloaded 3 job(s)"));
        ezMobileBL bl = new ezMobileBL(app);
        bl.CompleteJob("9001", "C", null, "501");

        // Menu item 0 opens SyncSummaryActivity. imageButton1 (downloaded today) counts the 3
        // jobs, and imageButton3 (ready to upload) counts the 1 completed job, 9001.
        menu(sync, 0);
        SyncSummaryActivity s = next(hub, SyncSummaryActivity.class);
        assertEquals("3", ((SyncSummaryButton) s.findViewById(R.id.imageButton1)).getText());
        assertEquals("1", ((SyncSummaryButton) s.findViewById(R.id.imageButton3)).getText());
        rowsSay(s, new int[]{R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4},
                JobFilterStatusDesc.DownloadedToday, "Uploaded (Last 2 Days)", JobFilterStatusDesc.ReadyToUpload, "Validation Failed");

        // DeleteForms clears the forms, and menu item 1 runs Reset Forms. Afterwards
        // GetProducts("501") must again give two entries.
        bl.DeleteForms();
        menu(sync, 1);
        until(() -> text(sync, R.id.syncResult).contains("Reset Forms Succeeded..."));
        assertEquals(2, bl.GetProducts("501").size());

        // buttonJob returns to the job list before the gear opens LastSyncInfoActivity, whose text
        // prompts for a route batch.
        sync.findViewById(R.id.buttonJob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gear(hub, R.id.btnLastSyncInfo);
        LastSyncInfoActivity info = next(hub, LastSyncInfoActivity.class);
        assertTrue(text(info.getWindow().getDecorView(), R.id.textView23).contains("Please select a route batch to be downloaded..."));
    }

    @Test
    public void syncTabUploadSendsTheCompletedJob() throws Exception {
        // StandIn.download fills the local database without going through the screens, so only the
        // upload path is exercised here.
        StandIn.download(app, "alice", "alice123");
        new ezMobileBL(app).CompleteJob("9001", "C", null, "501");
        tab(hub, R.id.navigation_home);
        View sync = shownTab(hub);
        sync.findViewById(R.id.buttonUp).performClick();
        until(() -> sync.findViewById(R.id.buttonJob).getVisibility() == View.VISIBLE);
        assertTrue(text(sync, R.id.syncResult).contains("Uploading 1 job(s)..."));
        assertEquals(1, StandInServer.recorded("job").size());
    }

    /** Taps the Sync tab's menu button and the item at position in the menu it shows. */
    private void menu(View sync, int position) {
        // The menu is the latest popup window of the application. Its content must be a ListView,
        // and performItemClick with a null view fires the item listener for the given position.
        sync.findViewById(R.id.buttonMore).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
