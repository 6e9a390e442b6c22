/*
 * Tests ezMobileBL directly against the app's database. setUp starts StandIn and wipes local data,
 * and download() fills it with alice's data, inspector 101. Each test then calls ezMobileBL and
 * compares job ids, factor values, form groups, options or inspector ids. jobs() and uploads()
 * read back the job list and the upload selection. job() builds extra rows for InsertInspection,
 * and values() turns factor lists into ordered code-to-value maps that the tests compare as
 * strings.
 */
package com.calnonex.ezMobile.businessLogic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.dataEntity.SubStage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** ezMobileBL on the app's database, filled by a download of alice's data from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EzMobileBLTest {
    private Context mCtx;
    private ezMobileBL mBL;

    @Before
    public void setUp() throws Exception {
        mCtx = RuntimeEnvironment.getApplication();
        StandIn.start(mCtx);
        mBL = new ezMobileBL(mCtx);
        mBL.DeleteAllDataForSwitchUser(); // the shared DB helper outlives a test
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private void download() {
        StandIn.download(mCtx, "alice", "alice123");
    }

    /** the job list as JobListFragment loads it */
    private List<String> jobs(String status, String addr, String sort) {
        List<String> ids = new ArrayList<>();
        // Inspector 101 is alice's. Filters not given are passed as "".
        for (Object h : mBL.loadJobs(101, status, addr, sort, "", "", "", "", "", "")) ids.add(((Header) h).InspectionId);
        return ids;
    }

    /** the jobs Sync.Upload picks */
    private List<String> uploads() {
        List<String> ids = new ArrayList<>();
        // The upload selection also depends on the option list that CommonUtility reads for 101,
        // which the incomplete-job test changes.
        for (Header h : mBL.GetJobsForUpload("101", CommonUtility.getUploadIncompleteList(mCtx, "101"))) ids.add(h.InspectionId);
        return ids;
    }

    private static Map<String, String> values(List<?> factors) {
        // Insertion order is kept, so the toString comparisons also check factor order. A repeated
        // code would keep its first position with the last value.
        Map<String, String> m = new LinkedHashMap<>();
        for (Object o : factors) m.put(((JobFactor) o).PrcFctCode, ((JobFactor) o).Value);
        return m;
    }

    /** a job row as Sync hands it to InsertInspection (fields in its column order, up to DueRealRep) */
    private static String job(String id, String addr, int dueInDays) {
        // The due date is now plus dueInDays days (86400000 ms a day), computed in long
        // arithmetic. For example, -1 gives yesterday and 2 gives the day after tomorrow; both due
        // fields get the same value.
        String due = CommonConstant.mLongDateFormatSqlite.format(new Date(System.currentTimeMillis() + dueInDays * 86400000L));
        // The 18 fields are joined with ";;@;;". The row is for inspector 101 with status "N",
        // product 501 and form EXT.
        return String.join(";;@;;", id, "", "501", "501", "EXT", "Extra", "101", "N", "POL-" + id, addr,
                "", "", "", "", "", "", due, due);
    }

    @Test
    public void jobListFiltersSortsAndCountsAgree() {
        download();
        // Two rows separated by "!@#%": 9004 due yesterday and 9005 due in two days, which adds
        // five jobs to alice's three.
        mBL.InsertInspection(job("9004", "1 Late Lane", -1) + "!@#%" + job("9005", "2 Soon Street", 2));

        assertEquals(asList("9001", "9002", "9003", "9004", "9005"), jobs("", "", "sortNum"));
        // Sorting by property name first puts "1 Late Lane" and "2 Soon Street" ahead of the
        // downloaded jobs.
        assertEquals(asList("9004", "9005", "9002", "9001", "9003"), jobs("", "", "propertyName,sortNum"));
        // The address filter ignores case: "oak STREET" still matches 9001 and 9003.
        assertEquals(asList("9001", "9003"), jobs("", "oak STREET", "sortNum"));
        // Only the overdue 9004 passes "D", while "D3" also takes 9005, which is due in two days.
        assertEquals(asList("9004"), jobs("D", "", "sortNum"));
        assertEquals(asList("9004", "9005"), jobs("D3", "", "sortNum"));
        assertEquals(asList(), jobs("Y", "", "sortNum"));
        // 5 statuses × 2 addresses give 10 checks that the list length equals GetJobListCount for
        // the same filters.
        for (String status : asList("", "N", "Y", "D", "D3")) {
            for (String addr : asList("", "street")) {
                assertEquals(status + "/" + addr, jobs(status, addr, "").size(), mBL.GetJobListCount(101, status, addr, "", "", "", ""));
            }
        }
        assertEquals(0, mBL.GetJobListCount(102, "", "", "", "", "", ""));
    }

    @Test
    public void completeJobMovesItToSavedAndToUploadAndAReDownloadKeepsIt() {
        download();
        // A fresh download holds nothing to upload.
        assertEquals(asList(), uploads());

        mBL.CompleteJob("9001", "C", null, "501");
        // After downloading again, 9001 stays completed ("Y") instead of returning to the
        // not-started list. Its InspectedDate must lie within the last minute.
        download();

        assertEquals(asList("9002", "9003"), jobs("N", "", "sortNum"));
        assertEquals(asList("9002", "9003"), jobs(CommonConstant.JobFilterStatusCode.NotStart, "", "sortNum"));
        assertEquals(asList("9001"), jobs("Y", "", "sortNum"));
        assertEquals(asList("9001"), jobs(CommonConstant.JobFilterStatusCode.ReadyToUpload, "", "sortNum"));
        assertEquals(asList("9001"), uploads());
        long age = System.currentTimeMillis() - mBL.GetHeaderInfo("9001").InspectedDate.getTime();
        assertTrue(String.valueOf(age), age >= 0 && age < 60000);
    }

    @Test
    public void incompleteJobIsUploadedOnlyForProductsInTheIncompleteUploadList() {
        download();
        // Status "I" with a date leaves 9002 in the "N" list as well as in "Y". The date is stored
        // reformatted, so "12/01/2029 10:00:00" reads back as "2029/12/01 10:00:00".
        mBL.CompleteJob("9002", "I", "12/01/2029 10:00:00", "501");
        assertEquals(asList("9001", "9002", "9003"), jobs("N", "", "sortNum"));
        assertEquals(asList("9002"), jobs("Y", "", "sortNum"));
        assertEquals("2029/12/01 10:00:00", mBL.GetHeaderInfo("9002").StrInspectedDate);
        assertEquals(asList(), uploads());

        // Until "|INT|" is listed in UploadIncompleteJob, the incomplete 9002 is not picked for
        // upload.
        mBL.UpdatOption("101", "UploadIncompleteJob", "|INT|");

        assertEquals(asList("9002"), uploads());
        String list = CommonUtility.getUploadIncompleteList(mCtx, "101");
        // The three-argument overload narrows to one inspection: 9002 is found, and 9001, never
        // completed here, is not.
        assertEquals(1, mBL.GetJobsForUpload("101", "9002", list).size());
        assertEquals(0, mBL.GetJobsForUpload("101", "9001", list).size());
    }

    @Test
    public void formValuesAreSavedReplacedAndShownAsOptionText() {
        download();
        ArrayList form = mBL.GetFullFactorInfo("EXT", "9001", "", 501);
        // With group "" all three factors come back, in this order.
        assertEquals(asList("OCC", "NOTE", "RCOND"), new ArrayList<>(values(form).keySet()));
        ((JobFactor) form.get(0)).Value = "V";
        ((JobFactor) form.get(2)).Value = "P";
        mBL.SaveInsptn(form);
        ((JobFactor) form.get(0)).Value = "|O|V|";
        // Saving only OCC replaces its value and leaves the RCOND=P of the earlier save in place.
        mBL.SaveInsptn(new ArrayList<>(form.subList(0, 1)));

        assertEquals("{OCC=|O|V|, NOTE=, RCOND=P}", values(mBL.GetFullFactorInfo("EXT", "9001", "", 501)).toString());
        // Group ROOF limits the factors to RCOND. Job 9003 was never saved, so its values are
        // empty.
        assertEquals("{RCOND=P}", values(mBL.GetFullFactorInfo("EXT", "9001", "ROOF", 501)).toString());
        assertEquals("{OCC=, NOTE=, RCOND=}", values(mBL.GetFullFactorInfo("EXT", "9003", "", 501)).toString());
        ArrayList groups = mBL.GetDataGroupInfo("EXT", "9001", "501");
        // The option codes "|O|V|" read back as their option names, "Occupied,Vacant". RCOND keeps
        // its raw "P".
        assertEquals("{OCC=Occupied,Vacant}", values(((JobFactorGroup) groups.get(0)).JobFactors).toString());
        assertEquals("{RCOND=P}", values(((JobFactorGroup) groups.get(1)).JobFactors).toString());

        ((JobFactor) form.get(1)).Value = "Gate open";
        // Insertinsptn with only NOTE and false clears OCC and RCOND, so it replaces the job's
        // saved values instead of merging into them.
        mBL.Insertinsptn(new ArrayList<>(form.subList(1, 2)), false);
        assertEquals("{OCC=, NOTE=Gate open, RCOND=}", values(mBL.GetFullFactorInfo("EXT", "9001", "", 501)).toString());
    }

    @Test
    public void downloadedFormsAreReadBackAndReplacedPerProduct() {
        download();
        List<String> groups = new ArrayList<>();
        for (Object g : mBL.GetGroupsByProdCD("EXT", "501")) groups.add(((JobFactorGroup) g).FactorGroupCode);
        // Alice's download gives EXT on product 501 the groups GEN and ROOF. Stage FRONT has
        // substage FL, and STREET has none.
        assertEquals(asList("GEN", "ROOF"), groups);
        ArrayList<Stage> stages = mBL.GetAllStages("501", "EXT");
        assertEquals("[FRONT, STREET]", asList(stages.get(0).StageCode, stages.get(1).StageCode).toString());
        assertEquals("FL", ((SubStage) stages.get(0).SubStage.get(0)).SubStageCode);
        assertEquals(0, stages.get(1).SubStage.size());

        // Keys take the form "501;;@;;INT", product and form. The rows passed add one group (HALL)
        // and one stage (DOOR) for INT.
        HashSet<String> key = new HashSet<>(asList("501;;@;;INT")), none = new HashSet<>();
        assertTrue(mBL.downloadForms(key, key, key, key, key, key,
                new HashSet<>(asList("HALL;;@;;Hall;;@;;0;;@;;1;;@;;1;;@;;0;;@;;;;@;;501;;@;;INT;;@;;01/02/2024 10:00:00")),
                none, none, new HashSet<>(asList("DOOR;;@;;Front door;;@;;1;;@;;501;;@;;INT")), none, none, false));

        ArrayList intGroups = mBL.GetGroupsByProdCD("INT", "501");
        assertEquals(1, intGroups.size());
        assertEquals("Hall", ((JobFactorGroup) intGroups.get(0)).FactorGroupName);
        assertEquals("DOOR", mBL.GetAllStages("501", "INT").get(0).StageCode);
        // No factor rows were passed, so 9002 has no INT factors. EXT still has its 2 groups,
        // which shows the replacement was limited to the keyed product and form.
        assertEquals(0, mBL.GetFullFactorInfo("INT", "9002", "", 501).size());
        assertEquals(2, mBL.GetGroupsByProdCD("EXT", "501").size());
    }

    @Test
    public void offlineLoginChecksTheStoredUser() {
        // Before any download no user is stored, giving 0. Afterwards a wrong password gives -1,
        // and so does "ALICE", since the name must match exactly.
        assertEquals(0, mBL.GetInspectorId("alice", "alice123"));
        download();
        assertEquals(-1, mBL.GetInspectorId("alice", "wrong"));
        assertEquals(-1, mBL.GetInspectorId("ALICE", "alice123"));
        assertEquals(101, mBL.GetInspectorId("alice", "alice123"));
    }

    @Test
    public void optionsAreInsertedUpdatedAndReadPerInspector() {
        download();
        // The name "" lists all options. The insert adds exactly one, and the update changes it in
        // place rather than adding a second "routing" row.
        int downloaded = mBL.GetOption("101", "").size();
        mBL.InsertOption("101", "routing", "0");
        assertFalse(mBL.hasRouting(101));
        mBL.UpdatOption("101", "routing", "1");

        assertTrue(mBL.hasRouting(101));
        assertEquals(1, mBL.GetOption("101", "routing").size());
        assertEquals(downloaded + 1, mBL.GetOption("101", "").size());
        // Options belong to one inspector, so inspector 102 sees none.
        assertEquals(Collections.emptyList(), mBL.GetOption("102", "routing"));
    }

    @Test
    public void deleteAllJobsKeepsFormsAndUser() {
        download();
        ArrayList form = mBL.GetFullFactorInfo("EXT", "9001", "", 501);
        ((JobFactor) form.get(0)).Value = "V";
        mBL.SaveInsptn(form);

        // Jobs and their saved values go: the list and total become empty, and OCC reads "". Form
        // groups and the stored login for 101 stay.
        mBL.DeleteAllJobs();

        assertEquals(asList(), jobs("", "", ""));
        assertEquals(0, mBL.GetTotalJobCount());
        assertEquals("", values(mBL.GetFullFactorInfo("EXT", "9001", "", 501)).get("OCC"));
        assertEquals(2, mBL.GetGroupsByProdCD("EXT", "501").size());
        assertEquals(101, mBL.GetInspectorId("alice", "alice123"));
    }
}
