/*
 * Tests job notes, issue reports, alerts and push notes against StandIn under Robolectric. Setup
 * downloads the account's data and fills the application object as a login would, so each activity
 * can be built directly from an intent. The tests drive the screens by clicks, wait on the main
 * looper while background work runs, and then check both the requests StandInServer recorded and
 * the rows that were drawn. The layout, texts and rowWithText helpers give lists a fixed size
 * first, because a RecyclerView only holds the rows it has laid out.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Job notes, report an issue, alerts and push notes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private AppVariable app;

    @Before
    public void setUp() throws Exception {
        app = (AppVariable) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class); // the platform starts the manifest's providers
        StandIn.start(app);
        // Fills the local database for this account, so the settings loaded below must come after
        // it.
        StandIn.download(app, "alice", "alice123");
        // as LoginActivity does after a login
        app.CurrentUser.InspectorId = 101;
        app.CurrentUser.CurrentLogin = "alice";
        app.CurrentUser.CurrentPassword = "alice123";
        // Copies the stored settings for inspector 101 into the application object, as the screens
        // expect after a login.
        app.LoadInspector(new ezMobileBL(app).GetInspectorInfo("101"));
        app.CurrentAPKVersion = "8.2.9";
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void noteReachesServerAndOfficeReplyShowsAfterSync() throws Exception {
        JobNotesActivity notes = openJobNotes();
        assertEquals(View.GONE, notes.findViewById(R.id.editTextTopic).getVisibility()); // a job's conversation has no topic field
        pickFirstRecipient(notes);
        ((EditText) notes.findViewById(R.id.editTextNote)).setText("Ladder needed at the back");
        View screen = notes.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888))); // the screen has been drawn
        // Sending runs in the background, so success is seen only through the toast that waitFor
        // polls for.
        notes.findViewById(R.id.imageButtonSend).performClick();
        waitFor(() -> "Message sent.".equals(ShadowToast.getTextOfLatestToast()));

        // recorded gives the bodies the server received for the kind "note"; a size of one means a
        // single send and no retry.
        List<String> sent = StandInServer.recorded("note");
        assertEquals(1, sent.size());
        // The body is the failure message, so a mismatch prints what was sent. The body must hold
        // both the typed text and the 9001 element.
        assertTrue(sent.get(0), sent.get(0).contains("Ladder needed at the back") && sent.get(0).contains("<r>9001</r>"));

        // the office's note came back with the sync: its topic is listed and opens its conversation
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView topics = list.findViewById(R.id.recyclerView);
        // Without a measure and layout the list has no children, so rowWithText would find
        // nothing.
        layout(topics);
        // The match is by prefix, so the title may carry more text after the topic.
        rowWithText(topics, R.id.textViewTitle, "Visit planning").performClick();
        JobNotesActivity reply = Robolectric.buildActivity(JobNotesActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Only the office's reply is in that topic's history; the note sent above went to the
        // job's own conversation.
        assertEquals(Arrays.asList("Please call the owner before the visit."), texts(reply.findViewById(R.id.recyclerViewNoteHistory), R.id.textViewMsg));
    }

    @Test
    public void emptyNoteOrNoRecipientIsNotSent() {
        JobNotesActivity notes = openJobNotes();
        ((EditText) notes.findViewById(R.id.editTextNote)).setText("Who gets this?");
        notes.findViewById(R.id.imageButtonSend).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "Please choose a recipient"
        // Dismissing the dialog leaves the screen free, so the next click is tested on its own.
        ShadowDialog.getLatestDialog().dismiss();

        pickFirstRecipient(notes);
        ((EditText) notes.findViewById(R.id.editTextNote)).setText("   ");
        notes.findViewById(R.id.imageButtonSend).performClick();
        idle();
        // The progress view stays hidden, which shows that no send started.
        assertEquals(View.GONE, notes.findViewById(R.id.downloadView).getVisibility());
        // Neither the local note table nor the history list gained a row.
        assertTrue(new ezMobileBL(app).GetRepNotes().isEmpty());
        assertEquals(0, texts(notes.findViewById(R.id.recyclerViewNoteHistory), R.id.textViewMsg).size());
    }

    @Test
    public void issueWithPhotoReachesServer() throws Exception {
        // The attachment built below copies InspectionId and SelectedStage from the application
        // object, so the job is set first.
        app.InspectionId = "9001";
        ReportIssueActivity issue = Robolectric.buildActivity(ReportIssueActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        RecyclerView gallery = issue.findViewById(R.id.gallery2);
        layout(gallery);
        // The first tile in the gallery is the one that starts the camera.
        gallery.getChildAt(0).performClick(); // the take-photo tile
        // The camera request is kept so the result can be delivered below with the same intent and
        // request code 1.
        Intent camera = shadowOf(issue).getNextStartedActivityForResult().intent;
        assertTrue(camera.getBooleanExtra("fromReportIssue", false));

        // the camera hands back the photo it took
        new File(CommonConstant.PHOTO_PATH).mkdirs();
        // Any bytes would do; the server's copy is compared with this array byte for byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The file sits under PHOTO_PATH with the name the attachment carries, so the upload can
        // find it.
        try (FileOutputStream out = new FileOutputStream(new File(CommonConstant.PHOTO_PATH, "9001_RI_1.jpg"))) {
            out.write(jpeg);
        }
        JobAttachment att = new JobAttachment();
        att.InspectionId = app.InspectionId;
        att.Stage = app.SelectedStage;
        att.Name = "9001_RI_1.jpg";
        // This is the result the camera would return: request code 1 and a photoList holding the
        // one attachment.
        shadowOf(issue).receiveResult(camera, 1, new Intent().putExtra("photoList", new ArrayList<>(Arrays.asList(att))));

        ((EditText) issue.findViewById(R.id.editTextNote)).setText("Fence is down on the north side");
        issue.findViewById(R.id.buttonSendReport).performClick();
        // The activity finishes once the report has been sent; waitFor fails after 15 seconds.
        waitFor(issue::isFinishing);

        // 1004 is the result code the report screen gives its caller.
        assertEquals(1004, shadowOf(issue).getResultCode());
        List<String> issues = StandInServer.recorded("issue");
        assertEquals(1, issues.size());
        assertTrue(issues.get(0), issues.get(0).contains("Fence is down on the north side") && issues.get(0).contains("<oi>9001</oi>"));
        // The photo is uploaded under the kind "issuephoto" with its own file name and bytes that
        // are unchanged.
        assertTrue(Arrays.equals(jpeg, StandInServer.file("issuephoto", "9001_RI_1.jpg")));
    }

    @Test
    public void alertFromServerShowsAndOpens() throws Exception {
        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class).setup().get();
        ListView list = alerts.findViewById(R.id.listViewAlertNews);
        // The alert list is filled in the background, so the test waits until it holds exactly one
        // item.
        waitFor(() -> list.getAdapter().getCount() == 1);
        layout(list);
        assertEquals("New photo rules", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());

        // The row can be clicked only after layout has created it as a child.
        list.getChildAt(0).performClick();
        Activity content = Robolectric.buildActivity(AlertContentActivity.class,
                shadowOf(alerts).getNextStartedActivity()).setup().get();
        assertEquals("From January every exterior job needs a street view photo.",
                ((TextView) content.findViewById(R.id.textViewContent)).getText().toString());
    }

    @Test
    public void pushNoteOpensItsConversation() throws Exception {
        // Each row holds an inspection id, an inspLogId and the note body.
        String[][] pushes = {{"9001", "7001", "The owner is home after 3 pm."}, {"9002", "7002", "The gate code is 4711."}};
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Both pushes carry the same sender, title and time, so only the ids and body tell them
        // apart.
        for (String[] p : pushes)
            fcm.onMessageReceived(new RemoteMessage.Builder("101@fcm.googleapis.com")
                    .addData("noteType", "10").addData("inspectionId", p[0]).addData("inspLogId", p[1])
                    .addData("title", "Office").addData("body", p[2])
                    .addData("inspectorId", "900").addData("riskId", "0").addData("wTimeStamp", "2029/12/18 11:00:00").build());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications remain, so the second push did not replace the first.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (pushes[0][2].equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
                n.contentIntent.send(); // the user taps the older one
        idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        // The tap may start other activities first, so they are skipped until the notes screen. If
        // it never appears, started is null and the next line throws.
        while (started != null && !started.getComponent().getClassName().equals(JobNotesActivity.class.getName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("9001", started.getStringExtra("inspectionId"));
        JobNotesActivity notes = Robolectric.buildActivity(JobNotesActivity.class, started).setup().get();
        // Only the tapped job's note is shown, not the 9002 body.
        assertEquals(Arrays.asList("The owner is home after 3 pm."), texts(notes.findViewById(R.id.recyclerViewNoteHistory), R.id.textViewMsg));
    }

    /** The job's conversation, opened as the job screen does. */
    private JobNotesActivity openJobNotes() {
        // The intent extras are the ones used when opening from a job header with topic 0.
        app.InspectionId = "9001";
        Intent intent = new Intent().putExtra("from", "header").putExtra("inspectionId", "9001").putExtra("topicId", "0")
                .putExtra("topic", "Exterior survey").putExtra("topicLocalId", "0");
        return Robolectric.buildActivity(JobNotesActivity.class, intent).setup().get();
    }

    private void pickFirstRecipient(JobNotesActivity notes) {
        // The add button opens the recipient dialog, which getLatestDialog then returns.
        notes.findViewById(R.id.imageButtonAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView recipients = dialog.findViewById(R.id.recyclerView1);
        layout(recipients);
        // Ticks the first row only; that row exists only after the layout above.
        recipients.getChildAt(0).findViewById(R.id.checkBoxRecipient).performClick();
        dialog.findViewById(R.id.btnDialogOk).performClick();
        // A filled To field shows the choice was applied when OK was clicked.
        assertTrue(((TextView) notes.findViewById(R.id.textViewTo)).getText().length() > 0);
    }

    private static void layout(ViewGroup v) {
        idle();
        // A fixed area of 1080 by 1920 gives the view a size, so a list binds the rows that fit;
        // rows past that area are not children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns only laid-out rows, which is enough for the short histories used here.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static View rowWithText(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(id)).getText().toString().startsWith(text)) return rv.getChildAt(i);
        }
        // Throws an AssertionError so the test fails naming the missing row.
        throw new AssertionError("no row " + text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 300 times, every 50 ms, about 15 seconds, and runs the main looper each time so
     * posted results arrive.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The final check fails with "timed out" if the condition never held.
        assertTrue("timed out", done.getAsBoolean());
    }
}
