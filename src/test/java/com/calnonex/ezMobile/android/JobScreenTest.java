/*
 * Drives the job screen end to end under Robolectric and checks the database, the views and the
 * requests the server receives. Each test first calls signIn, which downloads the inspector's jobs
 * and sets the AppVariable fields that the screens read. It then opens a job either by tapping its
 * row on the job list (fromList) or by building JobDataActivity directly (open). Views are driven
 * with real touch events or performClick, and results are read back through ezMobileBL and
 * StandInServer. Background work finishes only when idle is called, so the helpers and tests poll
 * with idle before they assert.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.android.utlity.YolandaItemTouchHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/**
 * Tests that need a phone-sized window use the qualifiers w360dp-h640dp-xhdpi; at xhdpi's 2x
 * density that window is 720 by 1280 pixels, so touches land on what a phone would show.
 */
@RunWith(RobolectricTestRunner.class)
public class JobScreenTest {
    /**
     * The running application, which signIn casts to AppVariable; the test application must be
     * that type or the cast throws.
     */
    private Application ctx;
    /**
     * A new instance per test, built after StandIn.start; it prepares rows and reads back
     * statuses, notes, attachments and invoice items.
     */
    private ezMobileBL mBL;
    /**
     * Null until signIn runs. open and the filter set before rebuilding the job list both write to
     * it, so every test signs in first.
     */
    private AppVariable app;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // StandIn.start must run before the business object is built; tearDown stops it after
        // every test, whether the test passed or failed.
        StandIn.start(ctx);
        mBL = new ezMobileBL(ctx);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Downloads as the job list does and fills AppVariable as LoginActivity does. */
    private void signIn(String login, String password) {
        // The layout sync must succeed, so a failed download stops the test here rather than
        // failing later on an empty form.
        Sync sync = StandIn.download(ctx, login, password);
        assertTrue(sync.SyncLayoutFile(new StringBuilder(), new ArrayList<String>()));
        app = (AppVariable) ctx;
        // A non-numeric inspector id throws NumberFormatException, which fails the test at
        // sign-in.
        int id = Integer.parseInt(sync.mInspectorId);
        app.CurrentUser.InspectorId = id;
        app.CurrentUser.CurrentLogin = login;
        app.CurrentUser.CurrentPassword = password;
        // SyncFragment turns data validation on after a sync.
        mBL.UpdateInspector(CommonConstant.UserSettingColumns.DataValidation, "1", String.valueOf(id));
        // The inspector is loaded only after the update, so the app's copy already has data
        // validation on.
        app.LoadInspector(mBL.GetInspectorInfo(String.valueOf(id)));
        // The same version string is passed to Sync in the upload test.
        app.CurrentAPKVersion = "8.2.9";
    }

    /** Taps the job's row on the hub's job list and opens what that starts. */
    private ActivityController<JobDataActivity> fromList(String jobId) {
        // Registers Picasso's provider under the authority its manifest entry uses, so Picasso has
        // its context before the job list screen starts.
        Robolectric.setupContentProvider(PicassoProvider.class, ctx.getPackageName() + ".com.squareup.picasso");
        // The "fragment" extra makes the hub show its job list.
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class, new Intent().putExtra("fragment", "jobListFragment")).setup().get();
        RecyclerView list = hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.recyclerView1);
        // A RecyclerView creates no child rows until it is measured and laid out; the 1000 by 5000
        // pixel layout leaves room for every row, so the loop below can find each one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts ends every text with a bar, so "|9001|" matches only a TextView whose whole
            // text is the id and that has another text before it. A row showing "19001" does not
            // match. If no row matches, nothing starts and the next assertion fails.
            if (texts(list.getChildAt(i)).contains("|" + jobId + "|")) list.getChildAt(i).performClick();
        }
        // The list's click handler finishes the hub once it starts the job screen.
        assertTrue(hub.isFinishing());
        // The job screen is built from the intent the hub started, so it gets exactly the extras
        // the list put in.
        ActivityController<JobDataActivity> c = Robolectric.buildActivity(JobDataActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    /** Opens the job as JobListFragment's click handler does. */
    private ActivityController<JobDataActivity> open(String jobId, String tab) {
        // The header supplies the product, company and policy values that the list's click handler
        // copies into the app.
        Header header = mBL.GetHeaderInfo(jobId);
        app.InspectionId = jobId;
        app.productCode = header.ProductCode;
        app.CompanyId = String.valueOf(header.CompanyId);
        app.PolyNum = header.PlicyNumber;
        app.JobType = "";
        Intent intent = new Intent();
        // With no tab the extra is left out, and the activity chooses its own first tab.
        if (tab != null) intent.putExtra("fragment", tab);
        ActivityController<JobDataActivity> c = Robolectric.buildActivity(JobDataActivity.class, intent).setup();
        if (tab != null) {
            // The form is filled after setup returns. This loop polls up to 100 times (at least 5
            // seconds of sleeping) until FactorGroup has children. It is skipped when no tab is
            // given, because form reads the data fragment's view.
            for (int i = 0; i < 100 && form(c).getChildCount() == 0; i++) idle();
        }
        idle();
        return c;
    }

    /**
     * Lets background threads progress, then runs everything they and the screen posted to the
     * main looper.
     */
    private void idle() {
        try {
            // The sleep gives worker threads time to post their results before the main looper
            // queue is drained.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Turns the checked interrupt into an unchecked one, so tests need not declare it.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JobDataFragment data(ActivityController<JobDataActivity> c) {
        return c.get().getJobDataFragment();
    }

    private static ViewGroup form(ActivityController<JobDataActivity> c) {
        // FactorGroup is the container the data fragment fills with the form's groups and fields.
        return (ViewGroup) data(c).currentView.findViewById(R.id.FactorGroup);
    }

    private static View control(ActivityController<JobDataActivity> c, String group, String factor) {
        JobDataFragment f = data(c);
        // GetFactorInfo resolves the group and factor codes to a UniqueID. ctlTree maps that id to
        // an array whose first element is the field's view; radio scans the same array for
        // buttons.
        return (View) f.ctlTree.get(LayoutHelper.GetFactorInfo(group, factor, f.headerFactors, f.fieldGroups).UniqueID)[0];
    }

    /** Taps the middle of the view where it shows on the screen, scrolled into sight first as a user does: the touch goes to whatever lies there. */
    private void tap(Activity a, View v) {
        // The true flag asks for an immediate scroll, so the view is in place before its position
        // is read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        int[] at = new int[2];
        // Window coordinates are the ones the decor view uses for touch events.
        v.getLocationInWindow(at);
        View root = a.getWindow().getDecorView();
        // For example, a view at 40,300 that is 200 by 48 pixels is tapped at 140,324.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // A touch outside the window or on a hidden view would reach nothing and fail silently
        // later. This assertion fails instead, and its message names the view and the point.
        assertTrue(v + " at " + x + "," + y, v.isShown() && v.getWidth() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP at the same point 50 ms later, sent through the root, so whatever view
        // lies on top receives the tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers often post work, so idle runs it before the caller asserts.
        idle();
    }

    /** The next screen the activity started, past the system's permission requests. */
    private static String started(Activity a) {
        // Intents with no component are skipped. If the queue runs out before a component intent
        // is found, next becomes null and the loop throws NullPointerException.
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(a).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static int tab(Activity a) {
        // Returns the menu item id of the bottom navigation's selected tab.
        return ((BottomNavigationView) a.findViewById(R.id.navigation)).getSelectedItemId();
    }

    /**
     * Walks the views depth first and ends each TextView's text with a bar; EditText and Button
     * are TextViews, so their text is included. For example, a row holding "12" and then "3" gives
     * "12|3|".
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static RadioButton radio(ActivityController<JobDataActivity> c, String group, String factor, String text) {
        JobDataFragment f = data(c);
        for (Object o : f.ctlTree.get(LayoutHelper.GetFactorInfo(group, factor, f.headerFactors, f.fieldGroups).UniqueID)) {
            // Matches the button's label exactly; returns null when none matches, so check then
            // throws NullPointerException.
            if (o instanceof RadioButton && ((RadioButton) o).getText().toString().equals(text)) return (RadioButton) o;
        }
        return null;
    }

    private void check(ActivityController<JobDataActivity> c, String group, String factor, String text) {
        radio(c, group, factor, text).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void openingAJobShowsItsHeaderOnTheInfoTab() {
        signIn("alice", "alice123");
        // a GPS fix 0.0005 degrees north of job 9001's point
        Location near = new Location(LocationManager.GPS_PROVIDER);
        // 0.0005 degrees of latitude is about 55.7 m (at 111.3 km per degree), which is about 182
        // feet, as the assertion below expects.
        near.setLatitude(39.7995);
        near.setLongitude(-89.6440);
        near.setTime(System.currentTimeMillis());
        // The permission is granted before the screens start, so they can register for location
        // updates.
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(near);
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class, new Intent().putExtra("fragment", "jobListFragment")).setup().get();
        RecyclerView list = hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.recyclerView1);
        // Taps the first row's address view, as a user would open the nearest job.
        tap(hub, list.getChildAt(0).findViewById(R.id.addr));
        ActivityController<JobDataActivity> c = Robolectric.buildActivity(JobDataActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        // The distance is worked out from the simulated fix to the job's point.
        assertEquals("182 feet", ((TextView) c.get().findViewById(R.id.textViewDist)).getText().toString());
        // A job opened from the list starts on the info (header) tab.
        assertEquals(R.id.navigation_header, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                c.get().findViewById(R.id.navigation)).getSelectedItemId());
        String shown = texts(c.get().findViewById(R.id.frameLayout));
        // The header's street, survey type and due date are all shown in the frame.
        assertTrue(shown, shown.contains("12 Oak Street") && shown.contains("Exterior survey") && shown.contains("Due Date: 2030/01/15"));
    }

    @Test
    public void leavingTheJobScreenStopsItsLocationUpdatesUntilItIsBack() {
        signIn("alice", "alice123");
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Opens with no tab extra; the permission above lets the screen register its listeners.
        ActivityController<JobDataActivity> c = open("9001", null);
        LocationManager lm = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
        // Two update registrations while resumed. Pausing must remove both, and resuming must add
        // both again, or the count checks fail.
        assertEquals(2, shadowOf(lm).getLocationUpdateListeners().size());
        c.pause();
        assertEquals(0, shadowOf(lm).getLocationUpdateListeners().size());
        c.resume();
        assertEquals(2, shadowOf(lm).getLocationUpdateListeners().size());
    }

    @Test
    public void rejectingAJobSetsItsStatusAndDropsItFromTheOpenJobs() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = fromList("9001");
        c.get().findViewById(R.id.btnReject).performClick();
        // Confirms the reject dialog, which sets the status and closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("R", mBL.GetHeaderInfo("9001").Status);
        assertTrue(c.get().isFinishing());
        // Set before the hub is built, because the list reads the filter during setup.
        app.SearchByStatus = CommonConstant.JobFilterStatusCode.Active;
        // The hub is built from the intent the closing job screen started.
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.recyclerView1);
        // Two active jobs remain once 9001 is rejected.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The list is laid out first, so its rows exist for texts to read.
        assertFalse(texts(list).contains("|9001|"));
    }

    @Test
    public void dataTabShowsTheFormGroupsAndFields() {
        signIn("alice", "alice123");
        // Group headers, a field label and its radio labels must all be in the form's text.
        String shown = texts(form(open("9001", "jobDataFragment")));
        for (String s : new String[]{"General", "Roof", "Occupancy", "Remarks", "Roof condition", "Good", "Poor"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }

    @Test
    public void anOnLoadActionRunsTheUIFuncMethodByReflection() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        // Actions_25_EXT.xml calls setTodayDate on GEN_NOTE; no FuncEXT exists, so FuncBase runs.
        assertEquals(CommonConstant.mShortDateFormat.format(new Date()),
                ((EditText) control(c, "GEN", "NOTE")).getText().toString());
    }

    @Test
    public void aTypedValueIsSavedOnPauseAndReloaded() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        EditText note = (EditText) control(c, "GEN", "NOTE");
        // Focus, type and then leave the field, as a user would, before the screen is torn down.
        note.requestFocus();
        note.setText("Gate was open");
        note.clearFocus();
        // Pausing saves the value; the screen is then destroyed, so the reload reads only the
        // database.
        c.pause().stop().destroy();
        ActivityController<JobDataActivity> again = open("9001", "jobDataFragment");
        assertEquals("Gate was open", ((EditText) control(again, "GEN", "NOTE")).getText().toString());
        // Saving on pause does not complete the job.
        assertFalse("C".equals(mBL.GetHeaderInfo("9001").Status));
    }

    @Test
    public void anEmptyRequiredFieldBlocksCompletionAndIsListed() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        // Save and close with the required occupancy still empty.
        data(c).currentView.findViewById(R.id.btnSaveClose).performClick();
        idle();
        // Completion is blocked: the screen stays open and the status is not "C".
        assertFalse(c.get().isFinishing());
        assertFalse("C".equals(mBL.GetHeaderInfo("9001").Status));
        ListView errors = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewGroup);
        String shown = "";
        // getView with a null convertView builds each error row fresh, so its text can be read
        // without a layout pass.
        for (int i = 0; i < errors.getAdapter().getCount(); i++) shown += texts(errors.getAdapter().getView(i, null, errors));
        assertTrue(shown, shown.contains("Occupancy is required"));
    }

    @Test
    public void aDownloadedJobShowsTheValuesItCameWith() {
        signIn("alice", "alice123");
        // Job 9002 arrives with 3 bedrooms; a single EditText gives "3|".
        assertEquals("3|", texts(control(open("9002", "jobDataFragment"), "ROOMS", "BEDS")));
    }

    @Test
    public void completingAValidJobMarksItCompleteAndUploadsIt() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        // Chooses the required occupancy first, so validation passes.
        check(c, "GEN", "OCC", "Vacant");
        EditText remarks = (EditText) control(c, "GEN", "NOTE");
        // Tapping focuses the remarks field before the text is set, as typing would.
        tap(c.get(), remarks);
        remarks.setText("Gate was open");
        // Tapping save validates the form, stamps the times and completes the job.
        tap(c.get(), data(c).currentView.findViewById(R.id.btnSaveClose));
        assertTrue(c.get().isFinishing());
        assertEquals("C", mBL.GetHeaderInfo("9001").Status);
        // Built with the same login and app version that signIn used; the epoch dates are passed
        // for both date arguments.
        Sync sync = new Sync(ctx, "101", "alice", "alice123", new Date(0), "8.2.9", true, new Date(0), "501");
        ArrayList<Integer> count = new ArrayList<Integer>();
        // Upload must report success; the job then appears in what StandInServer recorded under
        // "job".
        assertTrue(sync.Upload(new StringBuilder(), count));
        String job = StandInServer.recorded("job").get(0);
        assertTrue(job, job.contains("<inspectionId>9001</inspectionId>") && job.contains("<f>OCC</f><x>Vacant</x>"));
        // the remark typed last, as the DB held it for the upload
        assertTrue(job, job.contains("<f>NOTE</f><x>Gate was open</x>"));
        // the enter and exit times the completion stamped
        String today = CommonConstant.mShortDateFormatSqlite.format(new Date());
        // The enter and exit fields start with today's date in the SQLite short date format.
        assertTrue(job, job.contains("<en>" + today) && job.contains("<ex>" + today));
    }

    @Test
    public void aRejectedJobStaysRejectedWhenItsScreenPauses() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        // Switches to the info tab, where the reject button is.
        tap(c.get(), c.get().findViewById(R.id.navigation_header));
        c.get().findViewById(R.id.btnReject).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("R", mBL.GetHeaderInfo("9001").Status);
        // Pausing saves the form; the status must still read "R" afterwards.
        c.pause();
        assertEquals("R", mBL.GetHeaderInfo("9001").Status);
    }

    @Test
    public void signingStoresTheSignatureFile() {
        // This login's job 9201 has a signature section, which the other jobs lack.
        signIn("carol", "carol789");
        ActivityController<JobDataActivity> c = open("9201", "jobDataFragment");
        View pad = data(c).currentView.findViewById(R.id.signature_pad);
        assertEquals(View.VISIBLE, data(c).currentView.findViewById(R.id.SignatureGroup).getVisibility());
        long t = SystemClock.uptimeMillis();
        // One stroke (down, two moves, up) sent straight to the pad, so no scroll or hit test is
        // involved.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 30, 0));
        // Accepting writes the drawing to a file.
        data(c).currentView.findViewById(R.id.btnAcceptSignature).performClick();
        idle();
        File f = new File(CommonConstant.PHOTO_PATH, "9201_acceptedSignatureByEZ2.jpg");
        // File.length is 0 for a missing file, so this also checks that the file exists.
        assertTrue(f.getPath(), f.length() > 0);
        // Exactly one attachment row is recorded for the signature.
        assertEquals(1, mBL.GetInspAtts("9201", true).size());
    }

    @Test
    public void theGroupListJumpsToTheChosenGroup() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        data(c).currentView.findViewById(R.id.btnGroups).performClick();
        // The groups button starts the group list for a result; this takes that request.
        Intent sort = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        ActivityController<JobGroupSortActivity> g = Robolectric.buildActivity(JobGroupSortActivity.class, sort).setup();
        androidx.recyclerview.widget.RecyclerView groups = g.get().findViewById(R.id.listViewData);
        groups.measure(0, 0);
        // Lays out the group list so its first row exists to click.
        groups.layout(0, 0, 1000, 1000);
        // Clicking a group's name chooses it and finishes the group list.
        groups.getChildAt(0).findViewById(R.id.textViewGroup).performClick();
        assertTrue(g.get().isFinishing());
        // Hands the group list's result back to the job screen, as the framework would.
        shadowOf(c.get()).receiveResult(sort, shadowOf(g.get()).getResultCode(), shadowOf(g.get()).getResultIntent());
        // Polls up to 20 times until the screen records the chosen group's code.
        for (int i = 0; i < 20 && data(c).currentPhotoLabel == null; i++) idle();
        assertEquals("GEN", data(c).currentPhotoLabel);
    }

    @Test
    public void aGroupMovedInTheGroupListKeepsItsNewPlace() throws InterruptedException {
        signIn("alice", "alice123");
        // the optional Roof group chosen for the job, as the form's group picker stores it
        mBL.InsertFactorGroup("9001", "ROOF", CommonConstant.mLongDateFormatSqlite.format(new Date()));
        ActivityController<JobDataActivity> c = open("9001", "jobDataFragment");
        // General comes before Roof in the form's own order.
        assertTrue(texts(form(c)).indexOf("General") < texts(form(c)).indexOf("Roof"));
        data(c).currentView.findViewById(R.id.btnGroups).performClick();
        Intent sort = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        ActivityController<JobGroupSortActivity> g = Robolectric.buildActivity(JobGroupSortActivity.class, sort).setup();
        RecyclerView groups = g.get().findViewById(R.id.listViewData);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        // the drag handle's move, as ItemTouchHelper reports it
        ((YolandaItemTouchHelper) groups.getItemDecorationAt(1)).getCallback()
                .onMove(groups, groups.findViewHolderForAdapterPosition(0), groups.findViewHolderForAdapterPosition(1));
        // shutdown accepts no new tasks but lets queued ones finish; awaitTermination waits up to
        // 10 seconds for them, so the new order is stored before the result is returned.
        g.get().singleThreadExecutor.shutdown();
        assertTrue(g.get().singleThreadExecutor.awaitTermination(10, TimeUnit.SECONDS));
        // Back finishes the group list with its result.
        g.get().findViewById(R.id.imageButtonBack).performClick();
        shadowOf(c.get()).receiveResult(sort, shadowOf(g.get()).getResultCode(), shadowOf(g.get()).getResultIntent());
        // Polls up to 40 times until the form is rebuilt with Roof first.
        for (int i = 0; i < 40 && texts(form(c)).indexOf("Roof") > texts(form(c)).indexOf("General"); i++) idle();
        assertTrue(texts(form(c)).indexOf("Roof") < texts(form(c)).indexOf("General"));
        // The order must still hold after the screen is destroyed and the job is reopened from the
        // database.
        c.pause().stop().destroy();
        String again = texts(form(open("9001", "jobDataFragment")));
        assertTrue(again, again.indexOf("Roof") < again.indexOf("General"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyDataTabButtonFitsAPhoneAndDoesItsJob() {
        signIn("alice", "alice123");
        ActivityController<JobDataActivity> c = fromList("9001");
        JobDataActivity a = c.get();
        // Switches tabs by tapping the bottom navigation, as a user would.
        tap(a, a.findViewById(R.id.navigation_data));
        // Waits up to 100 polls for the form to be built.
        for (int i = 0; i < 100 && form(c).getChildCount() == 0; i++) idle();
        // The fragment's root view, kept across tab switches, so these button references stay
        // valid.
        View bar = a.getJobDataFragment().currentView;
        tap(a, bar.findViewById(R.id.btnGroups));
        assertEquals(JobGroupSortActivity.class.getName(), started(a));
        tap(a, bar.findViewById(R.id.btnOptGroups));
        // The optional groups button opens a dialog titled "Groups".
        assertEquals("Groups", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(a, bar.findViewById(R.id.btnSaveClose));
        // With required fields empty, save shows the error list dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.listViewGroup) != null);
        ShadowDialog.getLatestDialog().dismiss();
        // The photo button switches to the photo tab.
        tap(a, bar.findViewById(R.id.btnTakePhoto));
        assertEquals(R.id.navigation_photo, tab(a));
        // Back on the data tab, tap asserts again that the bar's buttons are shown and inside the
        // window.
        tap(a, a.findViewById(R.id.navigation_data));
        tap(a, bar.findViewById(R.id.btnClose));
        // Close finishes the screen and returns to the job list.
        assertTrue(a.isFinishing());
        assertEquals(JobSyncActivity.class.getName(), started(a));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSwipeBringsTheAddedRoofGroupIntoViewAndTheJobCompletes() {
        signIn("alice", "alice123");
        // the form's own group order: one moved by an earlier test in the process-wide DB would put Roof first
        Header h = mBL.GetHeaderInfo("9001");
        // Clears the stored group order for this job's property, company, form company and product
        // code, joined with ";;@;;" in the same way as the stored key.
        mBL.DeleteFctGrpSort(new ArrayList<String>(Arrays.asList(h.PropertyId + ";;@;;" + h.CompanyId + ";;@;;" + h.FormCoId + ";;@;;" + h.ProductCode)));
        ActivityController<JobDataActivity> c = fromList("9001");
        JobDataActivity a = c.get();
        tap(a, a.findViewById(R.id.navigation_data));
        for (int i = 0; i < 100 && form(c).getChildCount() == 0; i++) idle();
        tap(a, data(c).currentView.findViewById(R.id.btnOptGroups));
        android.app.AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
        // Selects the first optional group, which is Roof, then confirms with OK.
        groups.getListView().performItemClick(null, 0, 0);
        groups.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Tapping occupancy makes the required General field valid.
        tap(a, radio(c, "GEN", "OCC", "Vacant"));
        RadioButton poor = radio(c, "ROOF", "RCOND", "Poor");
        Rect shown = new Rect();
        // Before the swipe, the Poor button is off screen or only partly visible.
        assertFalse(poor.getGlobalVisibleRect(shown) && shown.height() == poor.getHeight());
        // a slow swipe up the form as it shows, from just above the bottom bar to just under the toolbar
        View root = a.getWindow().getDecorView();
        int[] top = new int[2], bar = new int[2];
        data(c).currentView.findViewById(R.id.scrollView1).getLocationInWindow(top);
        a.findViewById(R.id.navigation).getLocationInWindow(bar);
        // Starts 10 pixels in from the right edge and 10 pixels above the bottom bar.
        float x = root.getWidth() - 10, y = bar[1] - 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each a tenth of the way up. For example, with the bar at 1200 and the scroll
        // view at 200, y starts at 1190 and moves 98 pixels a step, reaching 210, where UP is
        // sent.
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y - i * (y - top[1] - 10) / 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, top[1] + 10, 0));
        // Lets any fling or scroll posted by the swipe settle before the check.
        idle();
        // The whole height of Poor is now visible.
        assertTrue(shown.toString(), poor.getGlobalVisibleRect(shown) && shown.height() == poor.getHeight());
        tap(a, poor);
        tap(a, data(c).currentView.findViewById(R.id.btnSaveClose));
        // With Roof's required condition answered, save completes the job.
        assertEquals("C", mBL.GetHeaderInfo("9001").Status);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyInfoTabBarButtonFitsAPhoneAndDoesItsJob() {
        signIn("alice", "alice123");
        // an office note on the job not read yet, as the note sync stores it
        RepNote note = new RepNote();
        note.InspectionId = "9001";
        note.Log = "Call the owner";
        mBL.SaveRepNote(note, false);
        JobDataActivity a = fromList("9001").get();
        // The map icon starts the map screen for this one job.
        tap(a, a.findViewById(R.id.mapIcon));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(BasicMapsActivity.class.getName(), map.getComponent().getClassName());
        // The job id list ends each id with a comma.
        assertEquals("9001,", map.getStringExtra(CommonConstant.IntentExtraKey.JobIds));
        tap(a, a.findViewById(R.id.btnRepNoteDot));
        // The dot and the note button both open the job's notes.
        assertEquals(JobNotesActivity.class.getName(), started(a));
        tap(a, a.findViewById(R.id.btnRepNote));
        assertEquals(JobNotesActivity.class.getName(), started(a));
        tap(a, a.findViewById(R.id.btnIncomplete));
        assertEquals("Mark this job incomplete?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cancelling the incomplete prompt leaves the job as it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(a, a.findViewById(R.id.btnReject));
        assertEquals("Reject this job?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the reject prompt also leaves the status at "N".
        assertEquals("N", mBL.GetHeaderInfo("9001").Status);
        // Start job switches to the data tab and stamps the enter date.
        tap(a, a.findViewById(R.id.btnStartJob));
        assertEquals(R.id.navigation_data, tab(a));
        // The enter date is no longer the value the header arrived with.
        assertFalse(mBL.GetHeaderInfo("9001").StrEnterDate.equals("0001/01/01 00:00:00"));
        tap(a, a.findViewById(R.id.navigation_header));
        // Close finishes the screen. The controller never destroys it, so the later delete tap
        // still reaches its views.
        tap(a, a.findViewById(R.id.btnClose));
        assertTrue(a.isFinishing());
        assertEquals(JobSyncActivity.class.getName(), started(a));
        tap(a, a.findViewById(R.id.btnDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(JobSyncActivity.class.getName(), started(a));
        // Confirming delete removes the job from the database and returns to the list.
        assertFalse(mBL.GetAllJobId().contains("9001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theInfoTabOpensTheCodeOfConductAndThePropertyNote() {
        signIn("alice", "alice123");
        JobDataActivity a = fromList("9001").get();
        TextView link = a.findViewById(R.id.textConduct);
        assertEquals("Code of Conduct", link.getText().toString());
        tap(a, link);
        // The code-of-conduct link opens the conduct screen.
        assertEquals(conduct.class.getName(), started(a));
        tap(a, a.findViewById(R.id.btnPropNote));
        // The property note button starts the note editor for a result.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        // The note editor shows its editing dialog as soon as it is set up.
        JobNoteActivity n = Robolectric.buildActivity(JobNoteActivity.class, edit).setup().get();
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editTextMultiLine)).setText("Dog in the yard");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK saves the note and finishes the editor.
        assertTrue(n.isFinishing());
        String saved = "";
        // Joins each note as Type:Log|, so one type-and-text pair can be matched.
        for (RepNote r : mBL.GetRepNotesById("9001")) saved += r.Type + ":" + r.Log + "|";
        // The property note is stored with type 12.
        assertTrue(saved, saved.contains("12:Dog in the yard|"));
        // Returning the editor's result makes the info tab show the new note.
        shadowOf(a).receiveResult(edit, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        idle();
        assertEquals("Dog in the yard", ((TextView) a.findViewById(R.id.editTextPropNote)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theJobsServiceItemsAreTimedOnTheInfoTabAndReachTheServer() throws Exception {
        signIn("alice", "alice123");
        // an office note pushed to the phone first (its time is given in US/Pacific)
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("101@fcm.googleapis.com")
                .addData("noteType", "10").addData("inspectionId", "9002").addData("inspLogId", "7002").addData("title", "Office")
                .addData("body", "Gate code 4711").addData("inspectorId", "900").addData("riskId", "0").addData("wTimeStamp", "12/18/2029 11:00:00").build());
        JobDataActivity a = fromList("9002").get();
        // Opens the service items section on the info tab.
        tap(a, a.findViewById(R.id.btnServiceType));
        RecyclerView items = a.findViewById(R.id.fragment3).findViewById(R.id.list);
        assertTrue(texts(items), texts(items).contains("|LAWN||Front and back lawn|") && texts(items).contains("|GUTTER||All gutters|"));
        View row = items.getChildAt(0);
        // the row's texts lie apart from its button, above it (the next row's button does not follow them)
        for (int id : new int[]{R.id.item_serviceType, R.id.item_serviceType_description, R.id.textViewItemId}) {
            // Each text view's bottom edge must be at or above the top of the row's Start button.
            assertTrue(row.findViewById(id).getBottom() <= row.findViewById(R.id.buttonStart).getTop());
        }
        // Start, Pause, Resume and Done in that order, each a real tap that must be visible,
        // leaves the item status at "D".
        for (int id : new int[]{R.id.buttonStart, R.id.buttonPause, R.id.buttonResume, R.id.buttonDone}) tap(a, row.findViewById(id));
        assertEquals("D", mBL.getRvroInvoiceItems("9002").get(0).status);
        ImageView done = row.findViewById(R.id.imageViewDone);
        // The done mark is shown with an image and a non-zero width.
        assertTrue(done.isShown() && done.getDrawable() != null && done.getWidth() > 0);
        // Pressing Start on an item also stamps the job's enter date.
        assertFalse(mBL.GetHeaderInfo("9002").StrEnterDate.equals("0001/01/01 00:00:00"));
        // each press sends the times not sent yet in the background
        for (int i = 0; i < 200 && mBL.getRvroInvoiceItemsDetails().size() > 0; i++) idle();
        assertEquals(0, mBL.getRvroInvoiceItemsDetails().size());
        // Joins every recorded item-detail request body, so the tags can be searched in one
        // string.
        String sent = String.join("", StandInServer.recorded("itemdetail"));
        assertTrue(sent, sent.contains("<r>9002</r><it>1</it><st>LAWN</st>"));
        // the start was stored and sent with the phone's clock time
        Matcher start = Pattern.compile("<sd>([^<]+)</sd>").matcher(sent);
        assertTrue(sent, start.find());
        // The stored start date and the one sent are the same string.
        assertEquals(start.group(1), mBL.getRvroInvoiceItemsDetailsById("9002", "LAWN").get(0).startDate);
        // Parsed in the same pattern with Locale.US; the difference from now is in milliseconds.
        long off = new SimpleDateFormat(CommonConstant.mLongDateFormatStr2, Locale.US).parse(start.group(1)).getTime() - System.currentTimeMillis();
        // The start was taken from the device clock, so it is within one minute of now.
        assertTrue(start.group(1), Math.abs(off) < 60000);
    }
}
