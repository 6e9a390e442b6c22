package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnonex.ezMobile.android.JobListTest.gear;
import static com.calnonex.ezMobile.android.JobListTest.pullDown;
import static com.calnonex.ezMobile.android.JobListTest.shownTab;
import static com.calnonex.ezMobile.android.JobListTest.shows;
import static com.calnonex.ezMobile.android.JobListTest.signInToHub;
import static com.calnonex.ezMobile.android.JobListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.android.customView.SyncSummaryButton2;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;

/** The hub's gear menu jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {
    private AppVariable app;
    private JobSyncActivity hub;

    @Before
    public void setUp() throws Exception {
        app = (AppVariable) RuntimeEnvironment.getApplication();
        // Robolectric starts no content provider by itself, so Picasso's provider is set up here
        // under the package name plus ".com.squareup.picasso", before the hub shows images.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        StandIn.start(app);
        hub = signInToHub("alice", "alice123");
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void gearResetFormsDownloadsFormsAgain() throws Exception {
        ezMobileBL bl = new ezMobileBL(app);
        // Forms are cleared first, so a count of 2 afterwards can only come from the reset.
        bl.DeleteForms();
        assertEquals(0, bl.GetProducts("501").size());
        gear(hub, R.id.btnResetForm);
        // The reset ends with a toast, so the test polls until that text is the latest toast.
        waitFor(() -> "Reset Forms Succeeded.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, bl.GetProducts("501").size());
    }

    @Test
    public void gearSummaryCountsDownloadedJobs() throws Exception {
        pullDown(hub);
        gear(hub, R.id.btnSync1);
        // Started intents without a component are skipped until the first explicit one, which is
        // the summary screen.
        Intent next = shadowOf(hub).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(hub).getNextStartedActivity();
        SyncSummaryActivity2 s = Robolectric.buildActivity(SyncSummaryActivity2.class, next).setup().get();
        // After the pull both counters read 3, the three downloaded jobs.
        assertEquals("3", ((SyncSummaryButton2) s.findViewById(R.id.imageButtonActive)).getText());
        assertEquals("3", ((SyncSummaryButton2) s.findViewById(R.id.imageButtonDownload)).getText());
    }

    @Test
    public void completedWithin2DaysReuploadsTheJobsPhotos() throws Exception {
        pullDown(hub);
        ezMobileBL bl = new ezMobileBL(app);
        new File(CommonConstant.PHOTO_PATH).mkdirs();
        // A photo on disk plus an attachment record, completed just now, so the upload sends one
        // photo.
        Files.write(new File(CommonConstant.PHOTO_PATH, "p9001.jpg").toPath(), new byte[]{1, 2, 3});
        JobAttachment a = new JobAttachment();
        a.InspectionId = "9001";
        a.Stage = "FRONT";
        a.Name = "p9001.jpg";
        bl.SaveInspAtt(new ArrayList<>(Collections.singletonList(a)));
        bl.CompleteJob("9001", "C", null, "501");
        ((SwipeToLoadLayout) shownTab(hub).findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Pulling up starts the upload. The snackbar text marks the end, and by then one photo has
        // been recorded.
        waitFor(() -> shows(hub.getWindow().getDecorView(), "1 job uploaded"));
        assertEquals(1, StandInServer.recorded("photo").size());

        shownTab(hub).findViewById(R.id.buttonFilter).performClick();
        ((ListView) shownTab(hub).findViewById(R.id.expandableListView)).performItemClick(null, 4, 0);
        // Filter row 4 opens the upload-jobs screen for jobs completed within two days. Idling
        // lets the click's work reach the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(hub).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(hub).getNextStartedActivity();
        UploadJobsActivity u = Robolectric.buildActivity(UploadJobsActivity.class, next).setup().get();
        RecyclerView rv = u.findViewById(R.id.recyclerView1);
        // A RecyclerView has no child views until it is measured and laid out. The exact 1080 by
        // 2000 size gives the first row a view for getChildAt(0).
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.jobPhoto).performClick();
        // Confirms the re-upload in the dialog the photo button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btDialogYes).performClick();
        waitFor(() -> "Job photos were uploaded successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The second photo record is the same p9001.jpg sent again.
        assertEquals(2, StandInServer.recorded("photo").size());
        assertTrue(StandInServer.recorded("photo").get(1).contains("p9001.jpg"));
    }

    /** Play services cannot run here, so the map never becomes ready: the screen opens with the listed jobs. */
    @Test
    public void mapButtonOpensMapOfListedJobs() throws Exception {
        pullDown(hub);
        ((RadioGroup) shownTab(hub).findViewById(R.id.radioGroup)).check(R.id.radioButtonMap);
        // Checking the map button starts the map screen for a result. Its JobIds extra lists the
        // three shown jobs, separated by commas.
        Intent map = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(BasicMapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(3, map.getStringExtra(CommonConstant.IntentExtraKey.JobIds).split(",").length);
        BasicMapsActivity m = Robolectric.buildActivity(BasicMapsActivity.class, map).setup().get();
        // Close finishes the map screen.
        m.findViewById(R.id.btnClose).performClick();
        assertTrue(m.isFinishing());
    }
}
