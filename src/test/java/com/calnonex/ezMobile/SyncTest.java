package com.calnonex.ezMobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.ReportIssue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Context ctx;
    /**
     * Opened on the same context as Sync, so it reads back what a sync stored and seeds what an
     * upload will send.
     */
    private ezMobileBL mBL;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        StandIn.start(ctx);
        mBL = new ezMobileBL(ctx);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * The same fixed arguments StandIn.download uses; only the credentials vary between tests.
     */
    private Sync sync(String login, String password) {
        return new Sync(ctx, "0", login, password, new Date(0), "8.2.9", false, new Date(0), "");
    }

    /**
     * The remaining filter arguments stay empty; the tests use this to list every job of an
     * inspector in "sortNum" order.
     */
    private ArrayList<String> jobIds(int inspectorId) {
        ArrayList<String> ids = new ArrayList<>();
        // loadJobs hands back plain objects, so each one is cast to Header to read its id.
        for (Object h : mBL.loadJobs(inspectorId, "", "", "sortNum", "", "", "", "", "", "")) ids.add(((Header) h).InspectionId);
        return ids;
    }

    @Test
    public void loginHandshakeChecksThePassword() {
        // With a refused password the handshake returns false, mSyncLogin stays false, the
        // inspector id keeps the "0" it was built with, and syncMessage carries the refusal.
        Sync bad = sync("alice", "wrong");
        assertFalse(bad.SyncRepInfo(new StringBuilder(), new ArrayList<String>()));
        assertFalse(bad.mSyncLogin);
        assertEquals("0", bad.mInspectorId);
        assertTrue(bad.syncMessage.contains("not valid"));

        Sync good = sync("alice", "alice123");
        assertTrue(good.SyncRepInfo(new StringBuilder(), new ArrayList<String>()));
        assertTrue(good.mSyncLogin);
        assertEquals(101, Integer.parseInt(good.mInspectorId));
        assertEquals("501", good.mCompanyId);
        // A good handshake also stores the inspector's record and options locally, so these
        // lookups work before any download.
        assertEquals("alice", mBL.GetInspectorInfo("101").Login);
        assertEquals("IN", ((Option) mBL.GetOption("101", "Indutry").get(0)).Value);
    }

    @Test
    public void downloadBringsOnlyTheInspectorsFormsAndJobsByRoute() {
        Sync s = sync("alice", "alice123");
        StringBuilder log = new StringBuilder();
        assertTrue(s.SyncRepInfo(log, new ArrayList<String>()));
        // Routes are known from the handshake alone. Alice has two, keyed by route id, and route
        // "12" is named "South batch".
        HashMap<String, String> routes = s.GetRoutes();
        assertEquals(2, routes.size());
        assertEquals("South batch", routes.get("12"));
        // DownLoad stores company 501's forms: two products, and an EXT factor group that contains
        // ROOF.
        assertTrue(log.toString(), s.DownLoad(log, new Date(0)));
        assertEquals(2, mBL.GetProducts("501").size());
        assertTrue(mBL.GetFactorGroup("EXT", "501").containsKey("ROOF"));

        // Passing "<r>12</r>" limits the download to route 12, which holds only job 9002.
        assertTrue(log.toString(), s.DownloadJobs("<r>12</r>", log, new ArrayList<String>()));
        assertEquals("[9002]", jobIds(101).toString());
        ArrayList<Integer> count = new ArrayList<>();
        // With an empty route filter, the first element of count receives the number of jobs newly
        // stored. Here that is 2: job 9002 was already present, so only 9001 and 9003 are added,
        // for three in all.
        assertTrue(log.toString(), s.DownloadJobs("", log, count, new ArrayList<String>()));
        assertEquals("[9001, 9002, 9003]", jobIds(101).toString());
        assertEquals(2, (int) count.get(0));
        // Inspector 102 gets none of these jobs, so stored jobs belong to the inspector who
        // downloaded them.
        assertTrue(jobIds(102).isEmpty());
        assertEquals("12 Oak Street", mBL.GetHeaderInfo("9001").Addr);
        // Bob sees only route 12, so the routes depend on who signs in.
        Sync bob = sync("bob", "bob456");
        assertTrue(bob.SyncRepInfo(log, new ArrayList<String>()));
        assertEquals("[12]", bob.GetRoutes().keySet().toString());
    }

    @Test
    public void completedJobUploadsValuesAndPhotosAndARejectedOneItsStatus() throws Exception {
        Sync s = StandIn.download(ctx, "alice", "alice123");
        // The factor group is stamped with the current time. That stamp is what makes 9001 count
        // as inspected now for the two-day rule checked at the end.
        mBL.InsertFactorGroup("9001", "GEN", CommonConstant.mLongDateFormatSqlite.format(new Date()));
        JobFactor value = new JobFactor();
        value.InspectionId = "9001";
        value.FctGrpCode = "GEN";
        value.PrcFctCode = "OCC";
        value.Value = "V";
        ArrayList<JobFactor> values = new ArrayList<>();
        values.add(value);
        mBL.SaveInsptn(values);
        byte[] photo = {1, 2, 3, 4};
        new File(CommonConstant.PHOTO_PATH).mkdirs();
        // The file name matches the attachment's Name below, so the upload finds the photo on
        // disk.
        FileOutputStream out = new FileOutputStream(new File(CommonConstant.PHOTO_PATH, "9001_1.jpg"));
        out.write(photo);
        out.close();
        JobAttachment att = new JobAttachment();
        att.InspectionId = "9001";
        att.Name = "9001_1.jpg";
        att.Stage = "FRONT";
        att.Type = "Picture";
        ArrayList<JobAttachment> atts = new ArrayList<>();
        atts.add(att);
        mBL.SaveInspAtt(atts);
        mBL.CompleteJob("9001", "C", null, "501");
        mBL.CompleteJob("9002", "R", null, "501");
        // Only the completed job 9001 is listed for upload, although Upload later sends the
        // rejected 9002 as well.
        assertEquals(1, mBL.GetJobsForUpload("101", "").size());
        // Built directly as inspector 101 with a wrong password. Upload fails at sign-in,
        // mSyncLogin goes false, and the completed job stays queued.
        Sync bad = new Sync(ctx, "101", "alice", "wrong", new Date(0), "8.2.9", true, new Date(0), "501");
        assertFalse(bad.Upload(new StringBuilder()));
        assertFalse(bad.mSyncLogin);
        assertEquals(1, mBL.GetJobsForUpload("101", "").size());

        StringBuilder log = new StringBuilder();
        ArrayList<Integer> count = new ArrayList<>();
        // The first element of count becomes the number of jobs sent: 2, the completed job and the
        // rejected one.
        assertTrue(log.toString(), s.Upload(log, count));
        assertEquals(2, (int) count.get(0));
        assertEquals(2, StandInServer.recorded("job").size());
        // The rejected job is the second record and carries its id with status R.
        assertTrue(StandInServer.recorded("job").get(1).contains("<inspectionId>9002</inspectionId><st>R</st>"));
        String job = StandInServer.recorded("job").get(0);
        // The completed job is sent first, with the saved value as an <f>/<x> pair.
        assertTrue(job, job.contains("<inspectionId>9001</inspectionId>") && job.contains("<f>OCC</f><x>V</x>"));
        // The server holds byte for byte the file written above.
        assertArrayEquals(photo, StandInServer.file("photo", "9001_1.jpg"));
        assertTrue(mBL.GetJobsForUpload("101", "").isEmpty());
        assertFalse(jobIds(101).contains("9001"));
        // the delay rule: 9001, inspected now, stays for two days; 9002, rejected uninspected, leaves the phone
        assertTrue(mBL.GetAllJobId().contains("9001"));
        assertFalse(mBL.GetAllJobId().contains("9002"));
    }

    @Test
    public void layoutFilesAreStoredAndThoseMarkedDeletedRemoved() throws Exception {
        Sync s = sync("alice", "alice123");
        // Seeds a layout file on disk and registers it in the stored form-UI map, as if an earlier
        // sync had fetched it.
        File old = new File(CommonConstant.CONFIG_PATH, "OLDFORM.xml");
        old.getParentFile().mkdirs();
        new FileOutputStream(old).close();
        HashMap<String, String> stored = new HashMap<>();
        stored.put("OLDFORM.xml", "a1");
        mBL.SaveFormUI(stored);

        // This pass deletes the files the server marks deleted and writes the new ones. It also
        // replaces the stored map with the server's values, so OLDFORM.xml leaves both the disk
        // and the map.
        assertTrue(s.SyncLayoutFile(new StringBuilder(), new ArrayList<String>()));
        assertFalse(old.exists());
        assertTrue(new String(Files.readAllBytes(new File(CommonConstant.CONFIG_PATH, "EXT.xml").toPath()), "UTF-8").contains("code=\"ROOF\""));
        HashMap<String, String> formUI = mBL.GetFormUI();
        // The stored values are whatever the server sends for each file and are compared as
        // literal strings.
        assertEquals("e1a7", formUI.get("EXT.xml"));
        assertEquals("0b3c", formUI.get("INT.xml"));
        assertFalse(formUI.containsKey("OLDFORM.xml"));
    }

    @Test
    public void unchangedLayoutFilesAreNotFetchedAgain() {
        Sync s = sync("alice", "alice123");
        // The first pass fills the stored map. SyncLayoutFile6 then finds every file unchanged,
        // and the names it fetches, gathered in fetched, stay empty.
        assertTrue(s.SyncLayoutFile(new StringBuilder(), new ArrayList<String>()));
        ArrayList<String> fetched = new ArrayList<>();
        assertTrue(s.SyncLayoutFile6(new StringBuilder(), fetched));
        assertTrue(fetched.toString(), fetched.isEmpty());
    }

    @Test
    public void jobNoteIsSentOnceAndOfficeNotesArrive() {
        Sync s = StandIn.download(ctx, "alice", "alice123");
        RepNote note = new RepNote();
        note.InspectionId = "9001";
        note.Log = "Owner not at home";
        note.Writer = "Alice Adams";
        note.Type = "10";
        note.TimeStamp = CommonUtility.CurrentDate2();
        // The note starts with a GUID as its log id; after sending, that id is expected to become
        // numeric.
        note.InspLogId = CommonUtility.GUID();
        note.InspectorId = "101";
        note.RiskId = "0";
        note.topicId = "0";
        note.topicLocalId = "0";
        note.isReader = 1;
        mBL.SaveRepNote(note, false);

        // The first sync sends the note and brings the office's note. The office note arrives
        // unread, so one unread note is counted.
        assertTrue(s.SyncJobNote(new StringBuilder()));
        assertEquals(1, mBL.getUnreadeNote().size());
        // The office notes are stored under id "0", as GetRepNotesById("0") shows below. This
        // marks them read.
        mBL.UpdateRepNotesReader("0");
        // The second sync sends nothing new, so the server still records one note.
        assertTrue(s.SyncJobNote(new StringBuilder()));
        assertTrue(mBL.getUnreadeNote().isEmpty());
        assertEquals(1, StandInServer.recorded("note").size());
        assertTrue(StandInServer.recorded("note").get(0).contains("Owner not at home"));
        // After sending, the local note's InspLogId holds a numeric id instead of the GUID it was
        // saved with.
        assertTrue(CommonUtility.isNumeric(mBL.GetRepNotesById("9001").get(0).InspLogId));
        boolean office = false;
        for (RepNote n : mBL.GetRepNotesById("0")) office |= n.Log.equals("Please call the owner before the visit.");
        assertTrue(office);
    }

    @Test
    public void reportedIssueIsSentOnce() {
        Sync s = StandIn.download(ctx, "alice", "alice123");
        mBL.SaveReportIssue(new ReportIssue(9002, 0, "Dog in the yard", "", "1"));
        assertTrue(s.SyncReportIssue(new StringBuilder()));
        List<String> sent = StandInServer.recorded("issue");
        // The issue is checked in the last recorded payload with its <oi>, <ni> and <nt> fields.
        assertTrue(sent.get(sent.size() - 1).contains("<oi>9002</oi><ni>0</ni><nt>Dog in the yard</nt>"));
        // A second sync sends nothing more, and the local issue list is left empty.
        assertTrue(s.SyncReportIssue(new StringBuilder()));
        assertEquals(sent.size(), StandInServer.recorded("issue").size());
        assertTrue(mBL.GetReportIssue().isEmpty());
    }

    @Test
    public void alertMessageBringsTheNewsOnlyWithRightCredentials() throws Exception {
        // SyncAlertMessage returns the server's reply stream. With good credentials that reply
        // holds the news item's title.
        assertTrue(read(sync("alice", "alice123").SyncAlertMessage(new StringBuilder())).contains("<title>New photo rules</title>"));
        Sync bad = sync("alice", "nope");
        // With a wrong password the reply lacks the "eziNews" text, and the login flag drops.
        assertFalse(read(bad.SyncAlertMessage(new StringBuilder())).contains("eziNews"));
        assertFalse(bad.mSyncLogin);
    }

    /**
     * Reads the whole stream in 4096-byte chunks until read returns -1 (or 0), then decodes the
     * bytes as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
