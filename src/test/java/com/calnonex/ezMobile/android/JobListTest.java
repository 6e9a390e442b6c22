package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.android.utlity.DefaultItemTouchHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import standin.StandInServer;


/** The Jobs and Sync tabs of the hub against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JobListTest {
    private AppVariable app;
    private JobSyncActivity hub;

    @Before
    public void setUp() throws Exception {
        app = (AppVariable) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        StandIn.start(app);
        hub = signInToHub("alice", "alice123");
    }

    @After
    public void tearDown() {
        StandIn.stop();
        new ezMobileBL(app).DeleteAllDataForSwitchUser(); // the next login goes to the server again
    }

    /** Polls for up to 30 s; the looper clock moves with it, so snackbars replace each other as on a device. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1500 rounds of 20 ms give the 30 s limit. The real sleep lets work on other threads
        // progress, while idleFor moves the main looper's clock by the same 20 ms.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more, so running out of time fails the test rather than
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Signs in on the login screen and opens the hub it starts. */
    static JobSyncActivity signInToHub(String login, String password) throws InterruptedException {
        // The login screen's next started intent is the hub's, and the hub is built from it and
        // brought up.
        return Robolectric.buildActivity(JobSyncActivity.class, shadowOf(LoginActivityTest.login(login, password)).getNextStartedActivity()).setup().get();
    }

    /** The view of the hub's tab on screen. */
    static View shownTab(JobSyncActivity hub) {
        // Switching tabs replaces the fragment in frameLayout, so views must be looked up again
        // after each tab change.
        return hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
    }

    /**
     * The adapter's count is read, so no layout pass is needed, unlike row.
     */
    static int rows(JobSyncActivity hub) {
        return ((RecyclerView) shownTab(hub).findViewById(R.id.recyclerView1)).getAdapter().getItemCount();
    }

    static void tab(JobSyncActivity hub, int id) {
        ((BottomNavigationView) hub.findViewById(R.id.navigation)).setSelectedItemId(id);
        // Idling runs the fragment switch that selecting a tab posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Jobs tab's pull to refresh. */
    static void pullDown(JobSyncActivity hub) throws InterruptedException {
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Alice's seeded jobs are three, so the pull ends with this snackbar and three rows.
        waitFor(() -> shows(hub.getWindow().getDecorView(), "3 jobs downloaded"));
        assertEquals(3, rows(hub));
        // as a user reads the result before the next pull: a second snackbar while this one shows could stay queued
        waitFor(() -> !shows(hub.getWindow().getDecorView(), "3 jobs downloaded"));
    }

    /** Picks an item of the Jobs tab's gear menu. */
    static void gear(JobSyncActivity hub, int id) {
        shownTab(hub).findViewById(R.id.btnMore).performClick();
        // The latest popup is the one btnMore just opened, and the item runs as if tapped.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View v, String text) {
        // Depth first: a TextView whose whole text equals the target matches; a ViewGroup matches
        // if any of its descendants does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Opens the filter panel, picks the row at position and returns the filter button's text. */
    private String filter(int position) {
        Button button = shownTab(hub).findViewById(R.id.buttonFilter);
        button.performClick();
        ((ListView) shownTab(hub).findViewById(R.id.expandableListView)).performItemClick(null, position, 0);
        // Idling lets the filter's choice reach the button's label before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return button.getText().toString();
    }

    @Test
    public void pullDownListsJobsAndFilterAndSearchNarrowIt() throws Exception {
        // Before any pull the list is empty, and the filter and sort buttons show their defaults.
        assertEquals(0, rows(hub));
        assertEquals("All", ((Button) shownTab(hub).findViewById(R.id.buttonFilter)).getText().toString());
        assertEquals("Sort Number", ((Button) shownTab(hub).findViewById(R.id.buttonSort)).getText().toString());
        pullDown(hub);
        new ezMobileBL(app).CompleteJob("9001", "C", null, "501");
        // Leaving the Jobs tab and coming back rebuilds it from the database, so 9001's new status
        // shows.
        tab(hub, R.id.navigation_home);
        tab(hub, R.id.navigation_dashboard);
        // Row 2 is Saved with 1 job (9001), row 1 is Active with 2, and row 0 is All with 3. Each
        // label ends with its count.
        assertEquals("Saved (1)", filter(2));
        assertEquals(1, rows(hub));
        assertEquals("Active (2)", filter(1));
        assertEquals(2, rows(hub));
        assertEquals("All (3)", filter(0));

        shownTab(hub).findViewById(R.id.imageButtonSearch).performClick();
        Intent search = shadowOf(hub).getNextStartedActivityForResult().intent;
        SearchJobsByAddrActivity s = Robolectric.buildActivity(SearchJobsByAddrActivity.class, search).setup().get();
        ((EditText) s.findViewById(R.id.etAddr)).setText("Elm");
        s.findViewById(R.id.btnHeaderSearch).performClick();
        // The search screen's result is handed to the hub by hand. Afterwards only the "Elm" match
        // is listed, and the filter reads "All" with no count.
        shadowOf(hub).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All", ((Button) shownTab(hub).findViewById(R.id.buttonFilter)).getText().toString());
        assertEquals(1, rows(hub));
    }

    /** The id of the row at position, with the list laid out as on screen. */
    private String row(int position) {
        RecyclerView rv = shownTab(hub).findViewById(R.id.recyclerView1);
        // Without measure and layout, findViewHolderForAdapterPosition finds no holder for the
        // position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pkID)).getText().toString();
    }

    @Test
    public void dragReordersJobsAndTheOrderStaysAfterReloadAndDownload() throws Exception {
        pullDown(hub);
        assertEquals("9001", row(0));
        RecyclerView rv = shownTab(hub).findViewById(R.id.recyclerView1);
        int helpers = 0;
        ItemTouchHelper.Callback drag = null;
        // The count checks that a single DefaultItemTouchHelper is attached and keeps its callback
        // for the simulated drag.
        for (int i = 0; i < rv.getItemDecorationCount(); i++)
            if (rv.getItemDecorationAt(i) instanceof DefaultItemTouchHelper) {
                helpers++;
                drag = ((DefaultItemTouchHelper) rv.getItemDecorationAt(i)).getCallback();
            }
        assertEquals(1, helpers);
        assertTrue(drag.isLongPressDragEnabled());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0), second = rv.findViewHolderForAdapterPosition(1);
        // onMove then onMoved act as the helper would when the first row is dragged onto the
        // second.
        assertTrue(drag.onMove(rv, first, second));
        drag.onMoved(rv, first, 0, second, 1, 0, 0);
        assertEquals("9002", row(0));
        ezMobileBL bl = new ezMobileBL(app);
        // The new order is saved after the move, so the test polls until 9001 has SortNum 2; 9002
        // then holds 1.
        waitFor(() -> bl.GetHeaderInfo("9001").SortNum == 2);
        assertEquals(1, bl.GetHeaderInfo("9002").SortNum);
        tab(hub, R.id.navigation_home);
        tab(hub, R.id.navigation_dashboard);
        assertEquals("9002", row(0));
        assertEquals("9001", row(1));
        // the next download keeps the order dragged here
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The second download brings no new job and leaves the dragged order in place.
        waitFor(() -> shows(hub.getWindow().getDecorView(), "No job to download"));
        assertEquals("9002", row(0));
    }

    @Test
    public void hourlyReminderUploadsCompletedJobs() throws Exception {
        tab(hub, R.id.navigation_notifications);
        // Turns the reminder on from that tab before the jobs are downloaded and 9001 is
        // completed.
        hub.findViewById(R.id.checkBoxReminder).performClick();
        tab(hub, R.id.navigation_dashboard);
        pullDown(hub);
        new ezMobileBL(app).CompleteJob("9001", "C", null, "501");
        assertEquals("All (3)", filter(0));
        Fragment jobs = hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertEquals(null, jobs.getChildFragmentManager().findFragmentByTag("dialog"));
        // Moving the looper clock one hour fires the reminder, which shows a dialog tagged
        // "dialog" in the Jobs fragment's child manager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        DialogFragment reminder = (DialogFragment) jobs.getChildFragmentManager().findFragmentByTag("dialog");
        // The message counts the one completed job.
        assertEquals("You have 1 urgent job ready to be uploaded. Upload now?",
                ((TextView) reminder.getDialog().findViewById(R.id.textViewMessage)).getText().toString());
        reminder.getDialog().findViewById(R.id.buttonYes).performClick();
        waitFor(() -> shows(hub.getWindow().getDecorView(), "1 job uploaded"));
        assertEquals(1, StandInServer.recorded("job").size());
        assertTrue(StandInServer.recorded("job").get(0).contains("<inspectionId>9001</inspectionId>"));
    }

    /** CheckLastFeedback after an upload: for the companies it names (dave's 12344), 10 uploads and 72 hours after the last prompt. */
    @Test
    public void rateDialogShowsAfterUpload() throws Exception {
        new ezMobileBL(app).DeleteAllDataForSwitchUser(); // alice switches user
        hub = signInToHub("dave", "dave246");
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> shows(hub.getWindow().getDecorView(), "1 job downloaded"));
        // The snackbar must disappear again, so the upload's snackbar is not held in the queue
        // behind it.
        waitFor(() -> !shows(hub.getWindow().getDecorView(), "1 job downloaded"));
        new ezMobileBL(app).CompleteJob("9301", "C", null, "12344");
        // Sets both conditions: 10 uploads, and a last prompt 73 hours ago written in
        // mLongDateFormat2, which is past the 72-hour mark.
        app.getSharedPreferences("MobileRate", 0).edit().putInt("uploadJobCount", 10)
                .putString("lastRatePopTime", CommonConstant.mLongDateFormat2.format(new Date(System.currentTimeMillis() - 73L * 3600000))).commit();
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> shows(hub.getWindow().getDecorView(), "1 job uploaded"));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.findViewById(R.id.ratingBar).isShown());
        assertTrue(((TextView) rate.findViewById(R.id.textView19)).getText().length() > 0);
        // Showing the prompt resets the upload count to 0.
        assertEquals(0, app.getSharedPreferences("MobileRate", 0).getInt("uploadJobCount", -1));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // The comment box is shown once stars are set.
        assertTrue(rate.findViewById(R.id.editTextComment).isShown());
        ((EditText) rate.findViewById(R.id.editTextComment)).setText("Quick to use");
        rate.findViewById(R.id.buttonSend).performClick();
        // The rating is kept locally under 104 until it is sent.
        assertEquals(4, new ezMobileBL(app).GetAppRating(104).get(0).stars);
        // the next sync's sign-in hands the rating on
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // The next pull-up signs in again, and the rating reaches the server with <s>, <rv> and
        // <c> fields.
        waitFor(() -> StandInServer.recorded("rating").size() == 1);
        assertTrue(StandInServer.recorded("rating").get(0).contains("<s>4</s><rv>N</rv><c>Quick to use</c>"));
    }

    /** dave's role (ID) may start a topic: "New" on the messages screen that the Jobs tab's Note button opens. */
    @Test
    public void aDispatcherStartsATopic() throws Exception {
        new ezMobileBL(app).DeleteAllDataForSwitchUser(); // alice switches user
        hub = signInToHub("dave", "dave246");
        shownTab(hub).findViewById(R.id.imageButtonNote).performClick();
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The New button is visible for dave and opens the topic screen, where the topic field
        // shows.
        assertTrue(messages.findViewById(R.id.btnNew).isShown());
        messages.findViewById(R.id.btnNew).performClick();
        JobNotesActivity topic = Robolectric.buildActivity(JobNotesActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        assertTrue(topic.findViewById(R.id.editTextTopic).isShown());
    }

    @Test
    public void aJobTheOfficeSendsBackShowsUnderNeedMoreData() throws Exception {
        pullDown(hub);
        ezMobileBL bl = new ezMobileBL(app);
        bl.CompleteJob("9003", "C", null, "501"); // its seed needs the remarks it lacks
        SwipeToLoadLayout swipe = shownTab(hub).findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        // The server records the job it was sent (one record), yet the pull-up ends with "No job
        // to upload".
        waitFor(() -> shows(hub.getWindow().getDecorView(), "No job to upload"));
        assertEquals(1, StandInServer.recorded("job").size());
        // The summary's photo button opens the hub listing the jobs sent back, here 9003 alone.
        SyncSummaryActivity2 summary = Robolectric.buildActivity(SyncSummaryActivity2.class).setup().get();
        summary.findViewById(R.id.imageButtonPhoto).performClick();
        JobSyncActivity jobs = Robolectric.buildActivity(JobSyncActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        RecyclerView list = shownTab(jobs).findViewById(R.id.recyclerView1);
        // Measuring with 0, 0 leaves the size unspecified. The tall layout then binds the rows, so
        // shows can find 9003's text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, rows(jobs));
        assertTrue(shows(list, "9003"));
        // with its remark filled and completed again, the office takes it
        waitFor(() -> !shows(hub.getWindow().getDecorView(), "No job to upload"));
        JobFactor note = new JobFactor();
        note.InspectionId = "9003";
        note.FctGrpCode = "GEN";
        note.PrcFctCode = "NOTE";
        note.Value = "Roof checked";
        // Saving a NOTE value in the GEN group gives the job the remark its seed required.
        bl.SaveInsptn(new ArrayList<>(Arrays.asList(note)));
        bl.CompleteJob("9003", "C", null, "501");
        swipe.setLoadingMore(true);
        waitFor(() -> shows(hub.getWindow().getDecorView(), "1 job uploaded"));
    }

    /** Nothing to upload records no count: the pull-up still ends with its message. */
    @Test
    public void pullUpWithNothingToUploadSaysSo() throws Exception {
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> shows(hub.getWindow().getDecorView(), "No job to upload"));
    }

    @Test
    public void refusedPasswordOnSyncTabReturnsToLogin() throws Exception {
        // Only the password held in memory changes, so the next server sign-in is refused.
        app.CurrentUser.CurrentPassword = "changed";
        tab(hub, R.id.navigation_home);
        // The progress dialog is kept, so the test can wait for a newer dialog, the refusal.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        hub.findViewById(R.id.buttonDown).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your login name or password is not valid.", shadowOf(d).getMessage().toString());
        // Accepting the message sends the user back to login, and the hub finishes.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Started intents without a component are skipped until the explicit one that opens the
        // login screen.
        Intent next = shadowOf(hub).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }
}
