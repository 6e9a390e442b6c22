/*
 * Carries out each step of syncing the device with the server as its own public method, which the
 * caller runs in turn. A step wraps the user's identity and last sync times, plus its own data, in
 * an XML <q> body and POSTs it with Basic authentication. The answer is accepted only when
 * CommonUtility.CheckResponse reports no error; it is then read with small DOM helpers or a SAX
 * handler and stored. SyncRepInfo replaces the ids that every later request sends, and the
 * downloads replace the sync times with the server's. Result flags stay in public fields.
 */
package com.calnonex.ezMobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Base64;

import com.calnonex.ezMobile.android.utlity.formParseHandle2;
import com.calnonex.ezMobile.android.utlity.formUIParseHandle;
import com.calnonex.ezMobile.android.utlity.historyPhotoParseHandle;
import com.calnonex.ezMobile.android.utlity.topicNoteParseHandle;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.CommonHelper;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.InspST;
import com.calnonex.ezMobile.dataEntity.Inspector;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.MapAddress;
import com.calnonex.ezMobile.dataEntity.MobileAppRating;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Payment;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItems;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItemsDetails;
import com.calnonex.ezMobile.dataEntity.Recipient;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.RepNote_Recipient;
import com.calnonex.ezMobile.dataEntity.ReportIssue;
import com.calnonex.ezMobile.dataEntity.Route;
import com.calnonex.ezMobile.dataEntity.RoutePoint;
import com.calnonex.ezMobile.dataEntity.SyncSummaryReUpload;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * The app's client of its sync server (protocol: top of stubs/server/standin/StandInServer.java).
 * What is sent comes from the local database and what comes back is stored there, both through
 * ezMobileBL. No method throws: a failure returns false, with the message in syncMessage and the log.
 */
public class Sync {
    /** route batch id -> name, and option code -> value, from the last SyncRepInfo */
    public static HashMap<String, String> mRoutings = new HashMap<>();
    /**
     * Both maps are static, so every Sync instance shares them. SyncRepInfo clears each one before
     * refilling it, and a failure partway through leaves only the entries read up to that point.
     */
    public static HashMap<String, String> mOptions = new HashMap<>();

    /**
     * Sent as <i> and <co> in every request; SyncRepInfo overwrites both with the ids the server
     * reports.
     */
    public String mInspectorId;
    public String mCompanyId;
    /**
     * Sent as <ls> and <lf> in every request, as an empty element while null. DownloadJobs and the
     * form downloads set them to the server's <t>.
     */
    public Date mLastSyncTime;
    public Date mLastFormSyncTime;
    /**
     * Sent as <hd>, 1 for true and 0 for false.
     */
    public boolean mHaveData;
    /**
     * DownloadJobs sets this from the number of new jobs. mNewJobUploaded only ever becomes true
     * here, once any job's data is accepted, even for a job the office sends back.
     */
    public boolean mNewJobDownloaded = false;
    public boolean mNewJobUploaded = false;
    public boolean mFinished = false;
    /**
     * Cleared only when the server answers HTTP 401, and never set back to true by this class.
     */
    public boolean mSyncLogin = true;
    /**
     * Holds the last failure message, or the no-jobs note from an upload with nothing to send. A
     * later success does not clear it.
     */
    public String syncMessage = "";

    /** the columns of the server's inspector, job and product rows, as ezMobileBL stores them */
    private static final String INSPECTOR_COLS = "inspectorId,companyId,firstName,lastName,title,login,password,savePWD,role,status,"
            + "counter,appDay,phone,sig,email,workPhone,ContractorCode,ABCCode,plan,onTeam,country";
    private static final String JOB_COLS = "inspectionId,clientInspId,companyId,ownerCoId,productCode,description,inspectorId,status,"
            + "POLNUM,ADDR,CITY,STATE,ZIP,county,Latitude,Longitude,DueDate,DueRealRep,windowStartDate,issuedDate,dispatchDate,"
            + "InspectedDate,note,serviceCode,routeName,HistoricalInspectionId,QC,photoCompleted,propertyNote,redoNote,aspen,ppbit,"
            + "ppbid,propertyId,propertyName,INSPH2,cleaningFee,riskId,onTeam,teamMember,upc,isScheduling,schedulTime,sortNum,attachmentCount";
    private static final String PRODUCT_COLS = "companyId,productCode,productName,wTimeStamp,VerificationLevel,SelAllGroups,"
            + "disableGrpSel,signature,status,autoDateStamp,autoTimeStamp,industryType,Disclosure,NeedSignature,CanSkipSignature,"
            + "newJobOnApp,sendECT,avdOption";

    private Context mContext;
    private ezMobileBL mBL;
    private String mLogin;
    private String mPassword;
    private String mApkVersion;
    private String mUrl;

    public Sync(Context ctx, String inspectorId, String login, String password, Date lastSyncTime,
                String apkVersion, boolean haveData, Date lastFormSyncTime, String companyId) {
        // Using the application context lets this object outlive the caller's screen without
        // holding on to it.
        mContext = ctx.getApplicationContext();
        mBL = new ezMobileBL(mContext);
        mInspectorId = inspectorId;
        mLogin = login;
        mPassword = password;
        mLastSyncTime = lastSyncTime;
        mApkVersion = apkVersion;
        mHaveData = haveData;
        mLastFormSyncTime = lastFormSyncTime;
        mCompanyId = companyId;
        // Read once here, so a change to the stored URL reaches only Sync objects created after
        // that change.
        mUrl = mContext.getSharedPreferences("SyncUrl", Context.MODE_PRIVATE)
                .getString("url", CommonConstant.MASTER_SITE_DOMAIN);
    }

    /** Runs the database patches the server has for this user since the last one. */
    public boolean SyncPatchScript(StringBuilder sb) {
        sb.append("\nChecking for database updates...");
        try {
            // The last patch time goes up as <pt>.
            Element r = post("PatchScript", tag("pt", mBL.GetLastPatchTime(mInspectorId)), sb);
            if (r == null) return false;
            // Scripts run one by one in document order. A missing <ps> gives an empty list, so
            // there is nothing to run.
            for (Element p : list(child(r, "ps"), "p")) {
                mBL.PatchSql(p.getTextContent());
            }
            // The time advances only after every script has run. If one throws, the catch returns
            // false and the old time is sent again on the next call.
            mBL.UpdateLastPatchTime(serverTime(r), mInspectorId);
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Login handshake: stores the user's profile, options, route batches and message recipients; sends the app ratings not sent yet. */
    @SuppressWarnings("unchecked")
    public boolean SyncRepInfo(StringBuilder sb, ArrayList list) {
        sb.append("\nSigning in as " + mLogin + "...");
        try {
            // No extra data is needed: the user is identified by the <q> fields and the Basic
            // authentication header that call adds.
            Element r = post("RepInfo", "", sb);
            if (r == null) return false;
            Element me = child(r, "r");
            // From here on, every request carries these server ids instead of the ones passed to
            // the constructor.
            mInspectorId = text(me, "inspectorId");
            mCompanyId = text(me, "companyId");
            // When GetInspectorInfo gives back an empty id for this user, a minimal row with the
            // local login and password is inserted first. The full profile is written right after.
            if (mBL.GetInspectorInfo(mInspectorId).InspectorId.length() == 0) {
                Inspector ins = new Inspector();
                ins.InspectorId = mInspectorId;
                ins.CompanyId = mCompanyId;
                ins.Login = mLogin;
                ins.Password = mPassword;
                ArrayList<Inspector> lst = new ArrayList<>();
                lst.add(ins);
                mBL.InsertInspector(lst);
            }
            // row() fills the login and password columns from this object, so the stored
            // credentials are the ones used to sign in, never values from the server.
            mBL.UpdateInspector(row(me, INSPECTOR_COLS));

            ArrayList<Option> options = new ArrayList<>();
            mOptions.clear();
            for (Element o : list(child(r, "os"), "o")) {
                Option option = new Option();
                option.InspectorId = mInspectorId;
                option.Code = text(o, "c");
                option.Value = text(o, "v");
                options.add(option);
                // A code that appears twice keeps its last value in the map, while the list passed
                // to SaveOption holds both entries.
                mOptions.put(option.Code, option.Value);
            }
            mBL.SaveOption(options);
            mRoutings.clear();
            for (Element rt : list(child(r, "rts"), "rt")) {
                mRoutings.put(text(rt, "id"), text(rt, "n"));
            }
            ArrayList<Recipient> recipients = new ArrayList<>();
            for (Element rc : list(child(r, "rcs"), "rc")) {
                Recipient recipient = new Recipient();
                recipient.InspectorId = text(rc, "id");
                recipient.FirstName = text(rc, "fn");
                recipient.LastName = text(rc, "ln");
                recipient.Role = text(rc, "ro");
                // Every recipient gets the response's server time, read from the root rather than
                // from its own element.
                recipient.WTimeStamp = text(r, "t");
                recipients.add(recipient);
            }
            mBL.updateRecipient(recipients);
            // parseInt throws on an id that is not a whole number, and the catch turns that into a
            // failed sign-in.
            ArrayList<MobileAppRating> ratings = mBL.GetPendingSyncRecords(Integer.parseInt(mInspectorId));
            if (ratings.size() > 0) {
                StringBuilder xml = new StringBuilder("<rts>");
                for (MobileAppRating rating : ratings) {
                    xml.append("<rt>").append(tag("id", rating.rateId)).append(tag("s", rating.stars)).append(tag("rv", rating.reviewed))
                            .append(tag("c", rating.comments)).append(tag("d", rating.lastFeedbackDate)).append("</rt>");
                }
                // Ratings are flagged as synced only after the server accepts them. On failure
                // they stay pending and are sent again at the next sign-in.
                if (post("Ratings", xml + "</rts>", sb) == null) return false;
                for (MobileAppRating rating : ratings) {
                    rating.syncFlag = "Y";
                    mBL.UpdateAppRating(rating);
                }
            }
            // Added only when every step above succeeded.
            list.add("Signed in as " + text(me, "firstName") + " " + text(me, "lastName"));
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    public boolean SyncLayoutFile(StringBuilder sb, ArrayList<String> list) {
        ArrayList<String> files = new ArrayList<>();
        // The downloaded names are collected and then dropped; only the success line reaches list.
        if (!SyncLayoutFile6(sb, files)) return false;
        list.add("Layout files synced");
        return true;
    }

    /** Fetches the layout files that are new or changed (their names go into newFiles), drops those marked "d". */
    public boolean SyncLayoutFile6(StringBuilder sb, ArrayList<String> newFiles) {
        sb.append("\nSyncing layout files...");
        try {
            byte[] res = request("LayoutFiles", "", sb);
            if (res == null) return false;
            // The current name-to-value map of stored layout files, which the handler receives
            // together with the server's list.
            HashMap<String, String> formUIs = mBL.GetFormUI();
            if (formUIs == null) formUIs = new HashMap<>();
            formUIParseHandle handle = new formUIParseHandle(sb, formUIs);
            SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(res), handle);
            new File(CommonConstant.CONFIG_PATH).mkdirs();
            for (Map.Entry<String, String> f : handle.fileList.entrySet()) {
                // Goes through call rather than request: the answer is the file itself, written as
                // received without CheckResponse.
                byte[] content = call("LayoutFile", "", ("<q>" + tag("n", f.getKey()) + "</q>").getBytes("UTF-8"), sb);
                if (content == null) return false;
                // Overwrites any file of the same name.
                FileOutputStream fos = new FileOutputStream(new File(CommonConstant.CONFIG_PATH, f.getKey()));
                fos.write(content);
                fos.close();
                // The entry changes only after its file is written. A failure returns before
                // DeleteFormUI, so the table keeps its old list even for files already replaced.
                formUIs.put(f.getKey(), f.getValue());
                newFiles.add(f.getKey());
            }
            // The keys are copied first, because removing from the map while iterating over its
            // own key set would throw ConcurrentModificationException.
            ArrayList<String> names = new ArrayList<>(formUIs.keySet());
            for (String name : names) {
                // Any entry whose file is not in CONFIG_PATH is dropped, so the saved table lists
                // only files present on disk.
                if (!new File(CommonConstant.CONFIG_PATH, name).exists()) formUIs.remove(name);
            }
            // The whole table is replaced rather than updated row by row.
            mBL.DeleteFormUI();
            mBL.SaveFormUI(formUIs);
            sb.append("\nDownloaded " + newFiles.size() + " layout file(s)");
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    public boolean SyncJobs(StringBuilder sb, Date lastFormSyncTime, ArrayList<String> list) {
        return SyncJobs(sb, lastFormSyncTime, list, new CommonHelper());
    }

    /** Uploads the finished jobs; with helper.needCheck it also tells whether the user's industry is mortgage. */
    public boolean SyncJobs(StringBuilder sb, Date lastFormSyncTime, ArrayList<String> list, CommonHelper helper) {
        mLastFormSyncTime = lastFormSyncTime;
        if (helper.needCheck) {
            ArrayList<Option> option = mBL.GetOption(mInspectorId, "Indutry");
            // Exactly one stored option gives its value. None or several give "-", which fails
            // both tests below.
            String value = option.size() == 1 ? option.get(0).Value : "-";
            // Worked cases: "" gives true. "MI" becomes "|MI|", which is found in "|MI|PP|", so
            // true. "M" becomes "|M|", which is not found, so false. The bars keep part of a code
            // from matching.
            helper.isMorgian = value.equals("") || "|MI|PP|".contains("|" + value + "|");
        }
        list.add("Uploading jobs...");
        ArrayList<Integer> count = new ArrayList<>();
        if (!Upload(sb, count)) return false;
        // count stays empty when nothing was uploaded, so 0 is shown.
        list.add((count.size() > 0 ? count.get(0) : 0) + " job(s) uploaded");
        return true;
    }

    public boolean Upload(StringBuilder sb) {
        return Upload(sb, new ArrayList<Integer>());
    }

    /**
     * Uploads every job ready for upload and the rejected ones; count gets the number uploaded when
     * there was any (jobs sent back not counted). A job the office sends back stays for "Need More
     * Data Or Photos"; uploaded jobs leave the phone once GetDelayJobs hands them over.
     */
    public boolean Upload(StringBuilder sb, ArrayList<Integer> count) {
        try {
            ArrayList<Header> jobs = mBL.GetJobsForUpload(mInspectorId,
                    CommonUtility.getUploadIncompleteList(mContext, mInspectorId));
            // Rejected jobs follow the ready ones and go through the same upload.
            jobs.addAll(mBL.GetJobsForReject());
            return upload(jobs, sb, count);
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    public boolean UploadSingleJob(StringBuilder sb, String inspectionId) {
        try {
            return upload(mBL.GetJobsForUpload(mInspectorId, inspectionId,
                    CommonUtility.getUploadIncompleteList(mContext, mInspectorId)), sb, new ArrayList<Integer>());
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the jobs' photos; reUpload also sends those already moved to the backup folder. */
    public boolean UploadPhotos(ArrayList<Header> jobs, StringBuilder sb, boolean reUpload) {
        try {
            // Stops at the first job whose photos fail. Photos of the jobs before it have already
            // been sent and moved.
            for (Header job : jobs) {
                if (!uploadPhotos(job, reUpload, sb)) return false;
            }
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the videos recorded for the user's jobs. */
    public boolean UploadVideos(StringBuilder sb) {
        try {
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.VIDEO_PATH;
            // The raw list holds Header objects, which are cast one by one below.
            ArrayList jobs = mBL.GetJobsByInsptor(mInspectorId);
            for (Object job : jobs) {
                for (JobAttachment a : mBL.GetInspAtts4Video(((Header) job).InspectionId)) {
                    File f = new File(folder, a.Name);
                    // A video whose file is missing is skipped. Sent videos stay in the folder, so
                    // a later call sends them again.
                    if (f.exists() && !sendFile("video", a, f, sb)) return false;
                }
            }
            sb.append("\nVideos uploaded");
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Downloads the companies, products and forms changed since lastFormSyncTime. */
    public boolean DownLoad(StringBuilder sb, Date lastFormSyncTime) {
        return forms(sb, lastFormSyncTime, false);
    }

    /** Deletes the local forms and downloads all of them again. */
    public boolean ResetForm(StringBuilder sb, Date lastFormSyncTime) {
        return forms(sb, lastFormSyncTime, true);
    }

    /** Asks the server to send the form of a job's product again (the next DownLoad brings it). */
    public boolean SyncHideForm(StringBuilder sb, String companyId, String ownerCoid, String productCode, String formCoid) {
        sb.append("\nRequesting form " + productCode + "...");
        // Returns true as soon as the server accepts the request; nothing is stored locally.
        return post("HideForm", tag("cid", companyId) + tag("oc", ownerCoid) + tag("pc", productCode)
                + tag("fc", formCoid), sb) != null;
    }

    public boolean DownloadJobs(String routeFilter, StringBuilder sb, ArrayList<String> list) {
        // The count of new jobs is collected and discarded.
        return DownloadJobs(routeFilter, sb, new ArrayList<Integer>(), list);
    }

    /**
     * Downloads the user's open jobs, of one route batch when routeFilter is "&lt;r&gt;id&lt;/r&gt;"
     * (id 0 or "" = all): new ones are added, stored ones not changed here are updated but keep their
     * sort number (those changed here get the due dates and keep the values entered here), each with
     * its values, prompt values, service types and service items not stored yet; then the photos of
     * their history jobs.
     */
    public boolean DownloadJobs(String routeFilter, StringBuilder sb, ArrayList<Integer> count, ArrayList<String> list) {
        sb.append("\nDownloading jobs...");
        list.add("Downloading jobs...");
        try {
            // routeFilter is appended unescaped inside <q>, so it must be well-formed XML or
            // empty.
            Element r = post("Jobs", routeFilter, sb);
            if (r == null) return false;
            ArrayList local = mBL.GetAllJobId();
            StringBuilder added = new StringBuilder(), changed = new StringBuilder(), due = new StringBuilder();
            int n = 0;
            for (Element j : list(child(r, "js"), "j")) {
                // Each row is prefixed with the "!@#%" separator, so two new jobs give added =
                // "!@#%row1!@#%row2". Stored jobs also send their id and due dates to
                // UpdateDueDate.
                boolean isNew = !local.contains(text(j, "inspectionId"));
                (isNew ? added : changed).append("!@#%").append(row(j, JOB_COLS));
                if (!isNew) due.append("!@#%").append(row(j, "inspectionId,DueDate,DueRealRep"));
                if (isNew) n++;
            }
            if (added.length() > 0) mBL.InsertInspection(added.toString());
            // The ids UpdateInspection returns are wrapped in commas, so the ",id," test below
            // matches whole ids only; in ",12,345," the id 45 is not found.
            String updated = "," + (changed.length() > 0 ? mBL.UpdateInspection(changed.toString()) : "") + ",";
            if (due.length() > 0) mBL.UpdateDueDate(due.toString());
            ArrayList<JobFactor> values = new ArrayList<>(), kept = new ArrayList<>(), prompts = new ArrayList<>();
            ArrayList<RVROInvoiceItems> items = new ArrayList<>();
            // A second pass over the same jobs, because which stored jobs UpdateInspection updated
            // is known only after the first pass.
            for (Element j : list(child(r, "js"), "j")) {
                String id = text(j, "inspectionId");
                // local was read before the insert, so a job added by this call is never own. Own
                // jobs are stored jobs missing from the updated list; their values go through
                // SyncInsptn with true instead of Insertinsptn.
                boolean own = local.contains(id) && !updated.contains("," + id + ",");
                (own ? kept : values).addAll(values(id, child(j, "vs")));
                prompts.addAll(values(id, child(j, "pvs")));
                ArrayList<InspST> types = new ArrayList<>();
                for (Element st : list(child(j, "sts"), "st")) {
                    InspST t = new InspST();
                    t.ServiceType = text(st, "t");
                    t.Instructions = text(st, "in");
                    t.Priority = text(st, "p");
                    t.IssueId = text(st, "is");
                    types.add(t);
                }
                // Service types are saved per job, and only when the job has any.
                if (types.size() > 0) mBL.SaveInspST(types, id);
                StringBuilder stored = new StringBuilder(",");
                // Same comma wrapping as above: an item is added only when its id is not stored
                // yet, so stored items are never changed here.
                for (RVROInvoiceItems it : mBL.getRvroInvoiceItems(id)) stored.append(it.itemId).append(",");
                for (Element e : list(child(j, "its"), "it")) {
                    RVROInvoiceItems it = new RVROInvoiceItems();
                    it.inspectionId = id;
                    it.itemId = text(e, "id");
                    it.serviceType = text(e, "st");
                    it.description = text(e, "d");
                    it.sortServiceType = text(e, "ss");
                    it.status = text(e, "s");
                    it.serviceNote = text(e, "nt");
                    if (!stored.toString().contains("," + it.itemId + ",")) items.add(it);
                }
            }
            // All values, prompt values and new items are written after the loop, in one batch
            // each.
            mBL.Insertinsptn(values, false);
            mBL.SyncInsptn(kept, true);
            mBL.Insertinsptnprompt(prompts, false);
            mBL.saveRvroInvoiceItems(items);
            ArrayList<String> history = mBL.GetHistoryJobList();
            if (history.size() > 0) {
                StringBuilder hs = new StringBuilder("<hs>");
                for (String id : history) hs.append(tag("id", id));
                // One request asks for the photos of every history job at once.
                byte[] res = request("HistoryPhotos", hs + "</hs>", sb);
                if (res == null) return false;
                ArrayList<JobAttachment> atts = new ArrayList<>();
                SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(res),
                        new historyPhotoParseHandle(sb, atts));
                // Each history job's attachments from the server are deleted before the new list
                // is saved. The saved set therefore replaces the old one rather than adding to it.
                for (String id : history) mBL.DelInspAttFromWeb(id);
                mBL.SaveInspAtt(atts);
                for (Object job : mBL.GetJobsByInsptor(mInspectorId)) {
                    // HistoryInspectionId is compared as a string because the history list holds
                    // strings.
                    if (history.contains(String.valueOf(((Header) job).HistoryInspectionId))) {
                        mBL.updateHeaderDownloadHistoryPhoto("1", ((Header) job).InspectionId);
                    }
                }
            }
            // The time comes from the Jobs response, not the history one. If the history request
            // fails above, the method returns first and the old time is sent again on the next
            // call.
            mLastSyncTime = serverTime(r);
            mBL.UpdateLastSyncTime(mLastSyncTime, mInspectorId);
            mNewJobDownloaded = n > 0;
            count.add(n);
            sb.append("\nDownloaded " + n + " job(s)");
            list.add(n + " job(s) downloaded");
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** The route batches of the last SyncRepInfo (id -> name); never null. */
    public HashMap<String, String> GetRoutes() {
        // Returns a copy, so a caller changing it does not change the shared static map.
        return new HashMap<>(mRoutings);
    }

    /** Sends the GPS track points and the logged mileage trips not yet synced. */
    public boolean SyncRoutePoint(StringBuilder sb) {
        try {
            ArrayList<RoutePoint> points = mBL.GetRoutePoints();
            ArrayList<Route> trips = mBL.GetRoutesForSync(Route.RouteType.Logged.value, 0);
            // With nothing to send, this returns true without contacting the server.
            if (points.size() == 0 && trips.size() == 0) return true;
            StringBuilder xml = new StringBuilder("<pts>");
            // Tracks the newest CreateTime sent, starting from the epoch. It is passed to
            // UpdateRoutePointsToSynced only after the server accepts the batch.
            Date last = new Date(0);
            for (RoutePoint p : points) {
                xml.append("<pt>").append(tag("rid", p.RouteId)).append(tag("ct", date(p.CreateTime))).append(tag("lat", p.Lat))
                        .append(tag("lng", p.Lng)).append(tag("ha", p.HAccuracy)).append(tag("sp", p.Speed)).append("</pt>");
                if (p.CreateTime.after(last)) last = p.CreateTime;
            }
            xml.append("</pts><trs>");
            for (Route t : trips) {
                xml.append("<tr>").append(tag("id", t.RouteId)).append(tag("st", t.StrStartTime)).append(tag("et", t.StrEndTime))
                        .append(tag("sl", t.StartLocation)).append(tag("el", t.EndLocation)).append(tag("mi", t.Miles)).append("</tr>");
            }
            if (post("RoutePoints", xml + "</trs>", sb) == null) return false;
            if (points.size() > 0) mBL.UpdateRoutePointsToSynced(last);
            // Each trip gets status 1 only after the server has accepted the batch.
            for (Route t : trips) mBL.UpdateRouteStatus(t.RouteId, 1);
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the times the user entered and left job sites. */
    public boolean SyncHKForm(StringBuilder sb) {
        try {
            ArrayList<Header> jobs = mBL.GetJobsForDateSync();
            if (jobs.size() == 0) return true;
            StringBuilder xml = new StringBuilder("<dts>");
            for (Header h : jobs) {
                xml.append("<d>").append(tag("id", h.InspectionId)).append(tag("ms", h.ManualStart))
                        .append(tag("en", h.EnterDateSynced == 0 ? h.StrEnterDate : "")).append(tag("ex", h.DateSynced == 0 ? h.StrExitDate : "")).append("</d>");
            }
            if (post("HKForm", xml + "</dts>", sb) == null) return false;
            for (Header h : jobs) {
                // Any non-empty date is flagged as synced, including one flagged before.
                if (!h.StrEnterDate.equals("")) mBL.UpdateEnterDateSynced(h.InspectionId);
                if (!h.StrExitDate.equals("")) mBL.UpdateDateSynced(h.InspectionId);
            }
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the service notes of a job's service items. */
    public boolean SyncRVROServiceNote(StringBuilder sb, String inspectionId) {
        try {
            // Every item of the job is sent, and the request goes out even when there are none.
            StringBuilder xml = new StringBuilder("<sns>");
            for (RVROInvoiceItems item : mBL.getRvroInvoiceItems(inspectionId)) {
                xml.append("<sn>").append(tag("r", item.inspectionId)).append(tag("it", item.itemId)).append(tag("st", item.serviceType))
                        .append(tag("s", item.status)).append(tag("nt", item.serviceNote)).append("</sn>");
            }
            return post("ServiceNotes", xml + "</sns>", sb) != null;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the service item start/end records not yet synced and stores the server's detail ids. */
    public boolean SyncRVROItemsDetailsForm(StringBuilder sb) {
        try {
            ArrayList<RVROInvoiceItemsDetails> details = mBL.getRvroInvoiceItemsDetails();
            if (details.size() == 0) return true;
            StringBuilder xml = new StringBuilder("<ds>");
            for (RVROInvoiceItemsDetails d : details) {
                xml.append("<d>").append(tag("id", d.id)).append(tag("r", d.inspectionId)).append(tag("it", d.itemId))
                        .append(tag("st", d.serviceType)).append(tag("sd", d.startDate)).append(tag("ed", d.endDate))
                        .append(tag("du", d.duration)).append("</d>");
            }
            Element r = post("ItemsDetails", xml + "</ds>", sb);
            if (r == null) return false;
            // The server returns each local detail id with its own detail id, di, which is stored
            // against it.
            for (Element d : list(child(r, "ds"), "d")) mBL.updateRvroInvoiceItemsDetails(text(d, "id"), text(d, "di"));
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the user's new notes and stores the office's notes and topics. */
    public boolean SyncJobNote(StringBuilder sb) {
        try {
            String lt = mBL.getCodeTable("lastTopicSyncTime");
            // lastTopicSyncTime is stored in the mLongDateFormat2 pattern and resent in the
            // server's pattern. An empty value sends an empty <lt>, and an unparsable one throws
            // into the catch.
            StringBuilder xml = new StringBuilder(tag("lt", lt.isEmpty() ? "" : date(CommonConstant.mLongDateFormat2.parse(lt)))).append("<ns>");
            ArrayList<RepNote> notes = mBL.GetRepNotes();
            notes.addAll(mBL.GetTopicRepNotes());
            // Sent notes are kept by local id, to match them with the ids the server returns.
            HashMap<String, RepNote> sent = new HashMap<>();
            for (RepNote n : notes) {
                // notes written here carry a local log id until the server gives theirs (a number)
                if (n.InspLogId.equals("") || CommonUtility.isNumeric(n.InspLogId)) continue;
                sent.put(n.InspLogId, n);
                xml.append("<n>").append(tag("il", n.InspLogId)).append(tag("r", n.InspectionId)).append(tag("l", n.Log))
                        .append(tag("ty", n.Type)).append(tag("w", n.TimeStamp)).append(tag("wr", n.Writer))
                        .append(tag("rk", n.RiskId)).append(tag("ti", n.topicId)).append(tag("tl", n.topicLocalId))
                        .append(tag("tn", n.topicNote)).append("<rcs>");
                for (RepNote_Recipient rc : mBL.GetRepNotesRecipient(n.InspLogId)) xml.append(tag("rc", rc.InspectorId));
                xml.append("</rcs></n>");
            }
            byte[] res = request("Notes", xml + "</ns>", sb);
            if (res == null) return false;
            // Each <nid> pairs a local id (lid) with the server's note id (wid) and topic id (wt).
            // An unknown lid is skipped.
            for (Element n : list(child(dom(res), "nids"), "nid")) {
                RepNote note = sent.get(text(n, "lid"));
                if (note == null) continue;
                mBL.updateRepNoteId(note.InspLogId, text(n, "wid"));
                if (!note.topicId.equals(text(n, "wt"))) mBL.updateTopicId(note.topicLocalId, text(n, "wt"));
            }
            // The same answer is parsed a second time by the SAX handler, which is given mBL to
            // store the office's notes and topics.
            SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(res), new topicNoteParseHandle(sb, mBL));
            sb.append("\n" + sent.size() + " note(s) sent");
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the reported issues not yet sent and stores the issue ids the server gives them. */
    public boolean SyncReportIssue(StringBuilder sb) {
        try {
            ArrayList<ReportIssue> issues = mBL.GetReportIssue();
            if (issues.size() == 0) return true;
            StringBuilder xml = new StringBuilder("<iss>");
            for (ReportIssue i : issues) {
                xml.append("<is>").append(tag("id", i.Id)).append(tag("oi", i.OriInspectionId)).append(tag("ni", i.NewInspectionId))
                        .append(tag("nt", i.Note)).append(tag("st", i.Stage)).append(tag("ect", i.insph2))
                        .append(tag("at", i.actionType)).append(tag("w", i.wTimeStamp)).append("</is>");
            }
            Element r = post("Issues", xml + "</iss>", sb);
            if (r == null) return false;
            // Each returned issue is matched to the sent ones by id, and its ni and ii values are
            // stored.
            for (Element i : list(child(r, "iss"), "is")) {
                for (ReportIssue issue : issues) {
                    if (issue.Id.equals(text(i, "id"))) {
                        mBL.UpdateReportIssue(issue.Id, text(i, "ni"), text(i, "ii"));
                    }
                }
            }
            // Counts every issue sent, whether or not the server matched it.
            sb.append("\n" + issues.size() + " issue(s) sent");
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends the photos of reported issues not yet sent. */
    public boolean SyncReportIssuePhoto(StringBuilder sb) {
        try {
            for (JobAttachment a : mBL.GetReportIssuePhoto()) {
                // Looks in the photo folder, then the backup folder. A photo found in neither is
                // skipped and keeps its status.
                File f = photoFile(a.Name, true);
                if (f == null) continue;
                if (!sendFile("issuephoto", a, f, sb)) return false;
                // Marked "S" only after the server accepts the file.
                a.ReportStatus = "S";
                mBL.UpdateReportPhoto(a);
            }
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** The news for the user, as the server's XML (an empty document when it cannot be had). */
    public InputStream SyncAlertMessage(StringBuilder sb) {
        byte[] res = request("News", "", sb);
        // On failure the caller still gets a parseable empty document, and the reason is in
        // syncMessage.
        return new ByteArrayInputStream(res != null ? res : "<ez/>".getBytes());
    }

    /** Sends the app's log files. */
    public boolean SyncExceptionLog() {
        // A local builder: the caller sees no messages beyond syncMessage and the log.
        StringBuilder sb = new StringBuilder();
        try {
            File[] logs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.LOG_PATH).listFiles();
            // listFiles gives null when the folder is missing or cannot be read, and that counts
            // as nothing to send.
            if (logs == null) return true;
            for (File f : logs) {
                JobAttachment a = new JobAttachment();
                a.Name = f.getName();
                // Only plain files are sent and subfolders are skipped. The attachment carries
                // just the file name.
                if (f.isFile() && !sendFile("log", a, f, sb)) return false;
            }
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** Sends a copy of the database under fileName. */
    public boolean SyncDB(InputStream inputStream, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // The whole stream is read into memory before sending.
            byte[] content = read(inputStream);
            inputStream.close();
            return upload("db", "&n=" + URLEncoder.encode(fileName, "UTF-8"), content, sb);
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    // ---- jobs, forms ----

    private boolean upload(ArrayList<Header> jobs, StringBuilder sb, ArrayList<Integer> count) throws Exception {
        sb.append("\nUploading " + jobs.size() + " job(s)...");
        int sentBack = 0;
        for (Header job : jobs) {
            String id = job.InspectionId;
            // One UploadJob request per job, carrying its status, dates, comments, location,
            // selected groups, values, N/A notes, payment items and corrected address. tag escapes
            // every value.
            StringBuilder xml = new StringBuilder("<js><j>").append(tag("inspectionId", id)).append(tag("st", job.Status))
                    .append(tag("pc", job.PhotoCompleted)).append(tag("idt", job.StrInspectedDate)).append(tag("cm", job.Comments))
                    .append(tag("ect", job.Insph2)).append(tag("tz", job.TimeZone)).append(tag("lat", job.Latitude))
                    .append(tag("lng", job.Longitude)).append(tag("en", job.StrEnterDate)).append(tag("ex", job.StrExitDate)).append("<fgs>");
            for (Object g : mBL.GetInspFG(id)) xml.append(tag("fg", ((JobFactorGroup) g).FactorGroupCode));
            xml.append("</fgs><vs>");
            for (Object o : mBL.GetFullFactorInfo(job.ProductCode, id, "", job.FormCoId)) {
                JobFactor f = (JobFactor) o;
                // Only fields with a value are sent.
                if (f.Value.length() > 0) xml.append("<v>").append(tag("g", f.FctGrpCode)).append(tag("f", f.PrcFctCode))
                        .append(tag("x", f.Value)).append("</v>");
            }
            xml.append("</vs><nas>");
            for (Object o : mBL.GetAllInspNa(id)) {
                xml.append("<na>").append(tag("g", ((InspNa) o).fctGrpCod)).append(tag("x", ((InspNa) o).content)).append("</na>");
            }
            xml.append("</nas><pys>");
            for (Payment p : mBL.GetPaymentById(id)) {
                xml.append("<py>").append(tag("it", p.ItemId)).append(tag("st", p.ServiceType)).append(tag("ck", p.IsChecked)).append("</py>");
            }
            MapAddress ma = mBL.GetMapAddress(id);
            xml.append("</pys><ma>").append(tag("na", ma.NewAddress)).append(tag("ad", ma.Address)).append(tag("ci", ma.City))
                    .append(tag("sa", ma.State)).append(tag("zp", ma.Zip)).append("</ma></j></js>");
            Element r = post("UploadJob", xml.toString(), sb);
            // A job's photos go right after its data. A failure stops the loop, leaving earlier
            // jobs uploaded and the rest for next time.
            if (r == null || !uploadPhotos(job, false, sb)) return false;
            ArrayList<SyncSummaryReUpload> back = new ArrayList<>();
            // Each <vf> is a reason the office sent the job back; none means it was accepted.
            for (Element vf : list(child(r, "vfs"), "vf")) {
                SyncSummaryReUpload s = new SyncSummaryReUpload();
                s.InspectionId = id;
                s.InspectorId = Integer.parseInt(mInspectorId);
                s.Type = text(vf, "ty");
                s.Status = text(vf, "st");
                s.POLNUM = job.PlicyNumber;
                s.InspectedDate = job.InspectedDate;
                s.Address = job.Addr;
                s.SyncDate = new Date();
                back.add(s);
            }
            // Set as soon as any job's data is accepted, whether it is sent back or not.
            mNewJobUploaded = true;
            if (back.size() > 0) {
                // sent back by the office: it stays on the phone under "Need More Data Or Photos"
                mBL.InsertValidationFailedJobsByIDs(back);
                sentBack++;
                sb.append("\nJob " + job.PlicyNumber + " needs more data: " + back.get(0).Status);
                // continue skips the deletion steps below, so the job stays on the phone.
                continue;
            }
            mBL.DeleteValidationSucceedJobsByIDs(id);
            // The job is only marked here; deletion happens below through GetDelayJobs.
            mBL.SetDelayDeleteJobsByIDs(id);
            sb.append("\nJob " + job.PlicyNumber + " uploaded");
        }
        String old = mBL.GetDelayJobs();
        if (old.length() > 0) mBL.DeleteJobsByIDs(old);
        SharedPreferences rate = mContext.getSharedPreferences("MobileRate", Context.MODE_PRIVATE);
        // uploadJobCount grows by every job sent, sent-back ones included; for example, 3 stored
        // plus 2 sent gives 5. lastRatePopTime is rewritten with its current value, or with now
        // when it was never set. commit writes synchronously.
        rate.edit().putInt("uploadJobCount", rate.getInt("uploadJobCount", 0) + jobs.size())
                .putString("lastRatePopTime", rate.getString("lastRatePopTime", CommonConstant.mLongDateFormat2.format(new Date()))).commit();
        // With 4 jobs sent and 1 sent back, count gets 3. An empty list adds nothing and sets
        // syncMessage instead.
        if (jobs.size() > 0) count.add(jobs.size() - sentBack);
        else syncMessage = "No jobs ready to upload.";
        return true;
    }

    /** Sends a job's local photos and moves them to the backup folder. */
    private boolean uploadPhotos(Header job, boolean reUpload, StringBuilder sb) throws IOException {
        for (JobAttachment a : mBL.GetInspAtts(job.InspectionId, true)) {
            File f = photoFile(a.Name, reUpload);
            // A photo that is not on disk is skipped without failing.
            if (f == null) continue;
            if (!sendFile("photo", a, f, sb)) return false;
            // The parent is compared as a string with the same constant photoFile uses, so a photo
            // already taken from the backup folder is not moved again.
            if (!f.getParent().equals(CommonConstant.PHOTO_BACKUP_PATH)) {
                new File(CommonConstant.PHOTO_BACKUP_PATH).mkdirs();
                f.renameTo(new File(CommonConstant.PHOTO_BACKUP_PATH, a.Name));
            }
        }
        return true;
    }

    private boolean forms(StringBuilder sb, Date lastFormSyncTime, boolean reset) {
        sb.append("\nDownloading forms...");
        mLastFormSyncTime = lastFormSyncTime;
        try {
            // rs is 1 for a reset and 0 otherwise.
            byte[] res = request("Forms", tag("rs", reset ? 1 : 0), sb);
            if (res == null) return false;
            // Local forms are deleted only after the server's answer has passed CheckResponse, so
            // a failed request leaves them in place.
            if (reset) mBL.DeleteForms();
            Element r = dom(res);
            ArrayList<String> companies = new ArrayList<>();
            for (Element c : list(child(r, "cos"), "cm")) companies.add(row(c, "companyId,companyName,wTimeStamp"));
            mBL.InsertCompanies(companies);
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<String> products = new ArrayList<>();
            for (Element p : list(child(r, "prs"), "pr")) {
                // Keys are companyId and productCode, used to delete the old product rows before
                // the new ones are inserted.
                keys.add(row(p, "companyId,productCode"));
                products.add(row(p, PRODUCT_COLS));
            }
            // With no products in the answer, no form data is parsed or saved, but the form sync
            // time still moves forward.
            if (products.size() > 0) {
                mBL.DeleteProducts(keys);
                mBL.InsertProducts(products);
                formParseHandle2 handle = new formParseHandle2(sb, products);
                // The same answer is parsed again with SAX. The handler gathers the rows to delete
                // and to insert for each form table, and downloadForms writes them together.
                SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(res), handle);
                if (!mBL.downloadForms(handle.fctGrpSqlParamsDelete, handle.prcFctSqlParamsDelete, handle.etDataSqlParamsDelete,
                        handle.stageSqlParamsDelete, handle.subStageSqlParamsDelete, handle.formRankSqlParamsDelete,
                        handle.fctGrpSqlParams, handle.prcFctSqlParams, handle.etDataSqlParams, handle.stageSqlParams,
                        handle.subStageSqlParams, handle.formRankSqlParams, reset)) {
                    return fail(sb, "The forms could not be saved.");
                }
            }
            // The new sync time is stored only after the forms have been saved.
            mLastFormSyncTime = serverTime(r);
            mBL.UpdateLastFormSyncTime(mLastFormSyncTime, mInspectorId);
            return true;
        } catch (Exception e) {
            return fail(sb, e);
        }
    }

    /** A job's field values from the server: &lt;v&gt;&lt;g&gt;group&lt;/g&gt;&lt;f&gt;field&lt;/f&gt;&lt;x&gt;value&lt;/x&gt;&lt;/v&gt;. */
    private static ArrayList<JobFactor> values(String inspectionId, Element vs) {
        ArrayList<JobFactor> values = new ArrayList<>();
        // A missing <vs> or <pvs> gives an empty list.
        for (Element v : list(vs, "v")) {
            JobFactor f = new JobFactor();
            f.InspectionId = inspectionId;
            f.FctGrpCode = text(v, "g");
            f.PrcFctCode = text(v, "f");
            f.Value = text(v, "x");
            values.add(f);
        }
        return values;
    }

    /** The fields of a server row as the ezMobileBL row methods take them: ";;@;;"-separated, in cols order. */
    private String row(Element e, String cols) {
        StringBuilder row = new StringBuilder();
        for (String col : cols.split(",")) {
            // The login and password columns always take this object's values. Any other column
            // missing from the element becomes "", so column positions stay fixed.
            String v = col.equals("login") ? mLogin : col.equals("password") ? mPassword : text(e, col);
            // Example: cols "a,b" with <a>1</a> and no <b> gives "1;;@;;".
            row.append(row.length() > 0 ? ";;@;;" : "").append(v);
        }
        return row.toString();
    }

    // ---- files ----

    /** The photo in the photo folder, else (when backup) in the backup folder; null if neither has it. */
    private static File photoFile(String name, boolean backup) {
        File f = new File(CommonConstant.PHOTO_PATH, name);
        // The backup folder is tried only when backup is true.
        if (!f.exists() && backup) f = new File(CommonConstant.PHOTO_BACKUP_PATH, name);
        return f.exists() ? f : null;
    }

    private boolean sendFile(String kind, JobAttachment a, File f, StringBuilder sb) throws IOException {
        FileInputStream in = new FileInputStream(f);
        byte[] content = read(in);
        in.close();
        // Metadata travels in the query string, with each value URL-encoded; the body is the raw
        // file.
        String meta = "&r=" + URLEncoder.encode(a.InspectionId, "UTF-8") + "&n=" + URLEncoder.encode(a.Name, "UTF-8")
                + "&s=" + URLEncoder.encode(a.Stage, "UTF-8") + "&rp=" + URLEncoder.encode(a.ReportId, "UTF-8")
                + "&il=" + URLEncoder.encode(a.InspLogId, "UTF-8") + "&tk=" + URLEncoder.encode(a.TakenOnString, "UTF-8")
                + "&lat=" + URLEncoder.encode(a.Lat, "UTF-8") + "&lng=" + URLEncoder.encode(a.Lng, "UTF-8");
        return upload(kind, meta, content, sb);
    }

    private boolean upload(String kind, String meta, byte[] content, StringBuilder sb) {
        // Upload answers are checked the same way as <q> requests, but no <q> body is sent.
        byte[] res = call("UploadFile", "?k=" + kind + meta, content, sb);
        if (res == null) return false;
        String m = CommonUtility.CheckResponse(new ByteArrayInputStream(res));
        // An empty message means success; otherwise fail records it and the expression yields
        // false.
        return m.isEmpty() || fail(sb, m);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop ends when read returns -1 at end of stream; with a non-empty buffer, read does
        // not return 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- protocol ----

    /** A &lt;q&gt; request; the response root once CheckResponse finds it ok, else null. */
    private Element post(String method, String data, StringBuilder sb) {
        byte[] res = request(method, data, sb);
        return res == null ? null : dom(res);
    }

    private byte[] request(String method, String data, StringBuilder sb) {
        // Every request carries these five fields ahead of the step's own data; null sync times go
        // as empty elements.
        String q = "<q>" + tag("i", mInspectorId) + tag("co", mCompanyId) + tag("ls", date(mLastSyncTime))
                + tag("lf", date(mLastFormSyncTime)) + tag("hd", mHaveData ? 1 : 0) + data + "</q>";
        try {
            byte[] res = call(method, "", q.getBytes("UTF-8"), sb);
            if (res == null) return null;
            String m = CommonUtility.CheckResponse(new ByteArrayInputStream(res));
            // An empty message from CheckResponse means the answer is accepted; otherwise the
            // message is recorded and null is returned.
            if (m.isEmpty()) return res;
            fail(sb, m);
        } catch (IOException e) {
            fail(sb, e);
        }
        return null;
    }

    /** POSTs to /sync/method; the body on HTTP 200, else null with the server's message. */
    private byte[] call(String method, String query, byte[] body, StringBuilder sb) {
        try {
            // The query, if any, is appended right after the method name.
            HttpURLConnection con = (HttpURLConnection) new URL(mUrl + "/sync/" + method + query).openConnection();
            // Allows 30 seconds to connect and 120 seconds of read timeout before the call throws
            // into the catch.
            con.setConnectTimeout(30000);
            con.setReadTimeout(120000);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            // NO_WRAP keeps the encoded credentials on one line. Android's default Base64 flags
            // end the output with a newline, which would break the header.
            con.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeToString((mLogin + ":" + mPassword).getBytes("UTF-8"), Base64.NO_WRAP));
            con.setRequestProperty("X-Apk-Version", mApkVersion);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            OutputStream os = con.getOutputStream();
            os.write(body);
            os.close();
            int code = con.getResponseCode();
            // Non-200 answers are read from the error stream, which may be null; a null stream
            // becomes an empty body.
            InputStream is = code == HttpURLConnection.HTTP_OK ? con.getInputStream() : con.getErrorStream();
            byte[] res = is == null ? new byte[0] : read(is);
            // The connection is closed before the status is acted on, since the whole body is
            // already in res.
            con.disconnect();
            if (code == HttpURLConnection.HTTP_OK) return res;
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) mSyncLogin = false;
            Document d = CommonUtility.GenerateXML(new ByteArrayInputStream(res));
            // Server exception text in an <ex> element is also added to the log builder.
            if (d != null && d.getElementsByTagName("ex").getLength() > 0) {
                sb.append("\nServer side has exception\n").append(d.getElementsByTagName("ex").item(0).getTextContent());
            }
            String m = CommonUtility.CheckResponse(new ByteArrayInputStream(res));
            // Uses the server's message when CheckResponse finds one, otherwise the bare status,
            // for example "The server answered 500".
            fail(sb, m.isEmpty() ? "The server answered " + code : m);
        } catch (Exception e) {
            fail(sb, e);
        }
        return null;
    }

    private boolean fail(StringBuilder sb, String message) {
        // Always returns false, so callers can write return fail(...).
        syncMessage = message;
        sb.append("\n").append(message);
        return false;
    }

    private boolean fail(StringBuilder sb, Exception e) {
        // The full exception goes to the log; the user sees only its message.
        CommonUtility.WriteLog("Sync Error: %s", e);
        return fail(sb, "Sync failed: " + e.getMessage());
    }

    private Date serverTime(Element r) {
        try {
            // Parses the server's <t> in the yyyy/MM/dd HH:mm:ss pattern. A missing or unreadable
            // value falls back to the device's current time.
            return CommonConstant.mLongDateFormatSqlite.parse(text(r, "t"));
        } catch (Exception e) {
            return new Date();
        }
    }

    private static Element dom(byte[] xml) {
        return CommonUtility.GenerateXML(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private static ArrayList<Element> list(Element parent, String name) {
        ArrayList<Element> result = new ArrayList<>();
        // Only direct children are searched, not deeper descendants. A null parent gives an empty
        // list, so absent sections lead to empty loops.
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) result.add((Element) n);
        }
        return result;
    }

    private static Element child(Element parent, String name) {
        ArrayList<Element> l = list(parent, name);
        // The first matching child, or null.
        return l.size() > 0 ? l.get(0) : null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        // A missing element reads as "", never null.
        return e == null ? "" : e.getTextContent();
    }

    private static String date(Date d) {
        // A null date is sent as an empty element rather than failing.
        return d == null ? "" : CommonConstant.mLongDateFormatSqlite.format(d);
    }

    private static String tag(String name, Object value) {
        // & is replaced first, so the & of &lt; and &gt; is not escaped again; "a<b&c" becomes
        // "a&lt;b&amp;c". null gives an empty element.
        String v = value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }
}
