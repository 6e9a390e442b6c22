/*
 * Gives screens and sync code one data-access object over the app's SQLite database, obtained
 * through AndroidSqliteDBHelper.getInstance. Small protected helpers (query, first, scalar, count,
 * exec, inTransaction, inList and the column readers str/num/dbl/date) turn SQL and cursors into
 * entity objects, and nearly every public method is one statement or one transaction built from
 * them. Server data arrives either as entity lists or as strings with rows split by "!@#%" and
 * fields by ";;@;;". Bulk form writes can instead go through DBHelperForBatch via batch and
 * inBatch. Missing columns and NULLs read as "", 0 or epoch 0, so entity fields are never null
 * after a read.
 */
package com.calnonex.ezMobile.dataAccessor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.dataEntity.AlertNews;
import com.calnonex.ezMobile.dataEntity.AppLog;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.FctGrpSort;
import com.calnonex.ezMobile.dataEntity.FormRank;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.InspST;
import com.calnonex.ezMobile.dataEntity.Inspector;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.JobPrcFactor;
import com.calnonex.ezMobile.dataEntity.JobSignature;
import com.calnonex.ezMobile.dataEntity.MapAddress;
import com.calnonex.ezMobile.dataEntity.MobileAppRating;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Payment;
import com.calnonex.ezMobile.dataEntity.Product;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItemsDetails;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceStartEndTime;
import com.calnonex.ezMobile.dataEntity.Recipient;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.RepNote_Recipient;
import com.calnonex.ezMobile.dataEntity.Route;
import com.calnonex.ezMobile.dataEntity.RoutePoint;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.dataEntity.SubStage;
import com.calnonex.ezMobile.zjw.data.dao.OptionDao;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Data layer on the app's one shared database (schema of CommonUtility.GetAllTableScripts plus
 * ezMobileBL.PatchDB). Dates are stored as CommonConstant.mLongDateFormatSqlite text.
 * Job states in header: status N (new) / A / I (saved, incomplete) / C (complete) / R (rejected);
 * photoCompleted C or Y = ready to upload; syncStatus SYNC_UPLOADED = uploaded, kept until
 * GetDelayJobs hands it over for deletion.
 */
public class DBHelper {
	/**
	 * Filters written as ifnull(syncStatus,'')<>? treat a NULL status as not uploaded.
	 */
	protected static final String SYNC_UPLOADED = "3";
	/** the job tables cleared with their header row */
	protected static final String[] JOB_TABLES = {"insptn", "insptnPrompt", "inspNa", "inspNaPrompt", "inspFG", "inspSig",
			"inspAtt", "MapAddress", "InspST", "payment", "JobGroupInstance", "RepNote", "rvroInvoiceItems",
			"rvroInvoiceItemsDetails", "rvroInvoiceStartEndTime", "header"};
	/** form tables; a form is keyed "companyId;;@;;productCode" (as formParseHandle2 writes it) */
	protected static final String[] FORM_TABLES = {"fctGrp", "prcFct", "ETData", "formRank", "stage", "subStage"};

	/**
	 * The application context, so this object never holds an activity; it is also passed to
	 * DBHelperForBatch and the Kotlin DAOs.
	 */
	protected Context mContext;
	protected AndroidSqliteDBHelper mHelper;

	public DBHelper(Context context) {
		mContext = context.getApplicationContext();
		// Every DBHelper asks the same factory with the database name from CommonConstant, so all
		// instances work on one database file.
		mHelper = AndroidSqliteDBHelper.getInstance(mContext, CommonConstant.DataBase.Name, null, 15);
	}

	protected SQLiteDatabase getDb() {
		// Also used for reads; SQLiteOpenHelper returns the database it already opened, so calling
		// this per statement is cheap.
		return mHelper.getWritableDatabase();
	}

	/** The shared helper stays open for its other users (as BaseDao.close). */
	public void close() {
	}

	/**
	 * Maps the cursor's current row to one object; it must not move the cursor, because query
	 * advances it.
	 */
	protected interface RowReader<T> {
		T read(Cursor c);
	}

	protected <T> ArrayList<T> query(RowReader<T> reader, String sql, String... args) {
		ArrayList<T> list = new ArrayList<T>();
		// The finally block closes the cursor even when a reader throws; the whole result is read
		// into the list before returning.
		Cursor c = getDb().rawQuery(sql, args);
		try {
			while (c.moveToNext()) list.add(reader.read(c));
		} finally {
			c.close();
		}
		return list;
	}

	/** first row or null */
	protected <T> T first(RowReader<T> reader, String sql, String... args) {
		ArrayList<T> list = query(reader, sql, args);
		// Still reads every row and keeps the first; an empty result gives null, which the public
		// getters turn into empty entities.
		return list.size() > 0 ? list.get(0) : null;
	}

	/** first column of the first row as text, "" when there is none */
	protected String scalar(String sql, String... args) {
		// A NULL first column also comes back as "". For example, select max(wTimeStamp) over no
		// rows gives "".
		String s = first(c -> c.getString(0), sql, args);
		return s == null ? "" : s;
	}

	protected int count(String sql, String... args) {
		// No row gives 0, and a NULL first column also reads as 0.
		Integer n = first(c -> c.getInt(0), sql, args);
		return n == null ? 0 : n;
	}

	protected ArrayList<String> strings(String sql, String... args) {
		return query(c -> c.getString(0), sql, args);
	}

	protected void exec(String sql, Object... args) {
		// Arguments bind as objects, so ints and doubles keep their SQLite type and null binds as
		// NULL.
		getDb().execSQL(sql, args);
	}

	/** runs work in one transaction */
	protected void inTransaction(Runnable work) {
		SQLiteDatabase db = getDb();
		// setTransactionSuccessful runs only when work returns normally, so an exception makes
		// endTransaction roll back and then propagates. Nested calls, such as DeleteMultipleGroup
		// calling DeleteFactorGroupValue, join the outer transaction.
		db.beginTransaction();
		try {
			work.run();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** "(?,?,..)" for a comma separated id list (quotes and blanks dropped); the ids go to args */
	protected static String inList(String ids, List<String> args) {
		// One placeholder per non-blank id: "'12', 7,,'9'" gives "(?,?,?)" and adds 12, 7 and 9 to
		// args. No ids at all gives "()", which SQLite accepts as a list that matches nothing.
		StringBuilder sb = new StringBuilder("(");
		for (String id : ids.split(",")) {
			id = id.replace("'", "").trim();
			if (id.equals("")) continue;
			// sb starts as "(", so a length above 1 means a placeholder is already present and a
			// comma is needed.
			sb.append(sb.length() > 1 ? ",?" : "?");
			args.add(id);
		}
		return sb.append(")").toString();
	}

	protected static String inList(Collection<String> ids, List<String> args) {
		// Joining and re-splitting means an id that contains a comma is split, and quotes are
		// stripped, just as in the String form.
		return inList(String.join(",", ids), args);
	}

	protected static String[] arr(List<String> args) {
		return args.toArray(new String[0]);
	}

	protected static String str(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		// A missing column (index -1) or a NULL reads as "", so one reader can serve queries that
		// select different column sets.
		return i < 0 || c.isNull(i) ? "" : c.getString(i);
	}

	protected static int num(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 || c.isNull(i) ? 0 : c.getInt(i);
	}

	protected static double dbl(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 || c.isNull(i) ? 0 : c.getDouble(i);
	}

	/** parses stored date text (mLongDateFormatSqlite, its short form, or mLongDateFormat2); null if none */
	protected static Date toDate(String s) {
		// Anything shorter than 10 characters, the length of a date alone, counts as no date.
		if (s == null || s.length() < 10) return null;
		try {
			// A '/' or '-' at index 4 marks year-first text. Dashes become slashes and a 'T'
			// becomes a space, so ISO-style text fits the slash format. Exactly 10 characters
			// means a date without a time.
			if (s.charAt(4) == '/' || s.charAt(4) == '-') {
				s = s.replace('-', '/').replace('T', ' ');
				return (s.length() == 10 ? CommonConstant.mShortDateFormatSqlite : CommonConstant.mLongDateFormatSqlite).parse(s);
			}
			return CommonConstant.mLongDateFormat2.parse(s);
		} catch (ParseException e) {
			// Unparseable text gives null rather than an exception, so one bad value loses only
			// that date.
			return null;
		}
	}

	protected static Date date(Cursor c, String col) {
		Date d = toDate(str(c, col));
		// A missing date becomes epoch 0 instead of null; callers check the raw Str* text to tell
		// "no date" apart, as GetDelayJobs does.
		return d == null ? new Date(0) : d;
	}

	protected static String toDbDate(Date d) {
		// Null stays null, so the column is stored as SQL NULL.
		return d == null ? null : CommonConstant.mLongDateFormatSqlite.format(d);
	}

	/** date text given by a caller, stored in the DB format */
	protected static String dbDate(String s) {
		Date d = toDate(s);
		// Text that is not a recognisable date is stored as given rather than dropped.
		return d == null ? s : toDbDate(d);
	}

	protected static Date daysFromToday(int days) {
		// Midnight today in the device's time zone, moved by whole days: -2 gives the start of the
		// day before yesterday, and month ends roll over through Calendar.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}

	protected static boolean isToday(Date d) {
		// Half-open range: from midnight today up to, but not including, midnight tomorrow.
		return d != null && !d.before(daysFromToday(0)) && d.before(daysFromToday(1));
	}

	/** DBHelperForBatch in a begun transaction: call End() after the work, close() always */
	protected DBHelperForBatch batch() {
		// The caller owns the returned batch: End() after the work, and close() even on failure,
		// as inBatch does.
		DBHelperForBatch b = new DBHelperForBatch(mContext);
		b.Begin();
		return b;
	}

	/** header columns of the rows given to InsertInspection/UpdateInspection, in field order */
	protected static final String[] HEADER_COLS = ("inspectionId,clientInspId,companyId,ownerCoId,productCode,description,inspectorId,status,POLNUM,ADDR,CITY,STATE,ZIP,"
			+ "county,Latitude,Longitude,DueDate,DueRealRep,windowStartDate,issuedDate,dispatchDate,InspectedDate,note,serviceCode,routeName,HistoricalInspectionId,QC,"
			+ "photoCompleted,propertyNote,redoNote,aspen,ppbit,ppbid,propertyId,propertyName,INSPH2,cleaningFee,riskId,onTeam,teamMember,upc,isScheduling,schedulTime,"
			+ "sortNum,attachmentCount").split(",");
	/**
	 * Names are wrapped in commas so that contains(",col,") matches whole names only; ",DueDate,"
	 * is not found inside ",DueRealRep,".
	 */
	protected static final String HEADER_DATES = ",DueDate,DueRealRep,windowStartDate,issuedDate,dispatchDate,InspectedDate,";

	/** the ";;@;;" fields of one row as values of the columns (as many as the row has; dates in DB format) */
	protected static ContentValues rowValues(String row, String[] cols) {
		// The -1 limit keeps trailing empty fields, so an empty last column is written as ""
		// rather than left out.
		String[] f = row.split(";;@;;", -1);
		ContentValues v = new ContentValues();
		// Fields beyond cols are ignored. A short row leaves its remaining columns out of the
		// values, so an update keeps what is stored there.
		for (int i = 0; i < cols.length && i < f.length; i++) {
			// Only the header date columns are converted. Every other column, including insptr
			// columns passed through updateRows, is stored verbatim.
			v.put(cols[i], HEADER_DATES.contains("," + cols[i] + ",") ? dbDate(f[i]) : f[i]);
		}
		return v;
	}

	/** updates existing rows keyed by their first field, leaving keptCols as stored; returns the keys written, comma separated */
	protected String updateRows(String table, String rows, String[] cols, String extraWhere, String... keptCols) {
		StringBuilder ids = new StringBuilder();
		// All rows are updated in one transaction, so a failure rolls every row back.
		inTransaction(() -> {
			// Empty segments from leading, trailing or doubled separators are skipped.
			for (String row : rows.split("!@#%")) {
				if (row.equals("")) continue;
				ContentValues v = rowValues(row, cols);
				// The first column is the key: it is taken out of the values, so it only appears
				// in the where clause.
				String id = v.getAsString(cols[0]);
				v.remove(cols[0]);
				// keptCols are removed so their stored values survive; UpdateInspection uses this
				// to keep the local sortNum.
				for (String kept : keptCols) v.remove(kept);
				// A row holding only its key has nothing to set and is skipped. An id is returned
				// only when its update matched a row, so rows for jobs 5 and 8, where only 5 is
				// stored (and passes extraWhere), give "5".
				if (v.size() > 0 && getDb().update(table, v, cols[0] + "=?" + extraWhere, new String[]{id}) > 0) ids.append(ids.length() > 0 ? "," : "").append(id);
			}
		});
		return ids.toString();
	}

	/** work handed to DBHelperForBatch, in its transaction */
	protected void inBatch(java.util.function.Consumer<DBHelperForBatch> work) {
		DBHelperForBatch b = batch();
		try {
			// End() is skipped when work throws, while close() runs in either case.
			work.accept(b);
			b.End();
		} finally {
			b.close();
		}
	}

	/** one field value of a job */
	protected void insertValue(String table, String conflict, String inspectionId, String prcFctCode, String fctGrpCode, String value, String now) {
		// conflict is inserted into "insert or ...": "replace" overwrites a stored value that
		// collides on the table's keys, and "ignore" keeps it.
		exec("insert or " + conflict + " into " + table + " (inspectionId,prcFctCode,fctGrpCode,value,wTimeStamp) values (?,?,?,?,?)", inspectionId, prcFctCode, fctGrpCode, value, now);
	}

	protected static String orZero(String s) {
		// Null or empty becomes "0", the value that the topic queries treat as no topic.
		return s == null || s.equals("") ? "0" : s;
	}

	protected static String orNull(String s) {
		// Empty text becomes NULL, so sync-time columns are stored as NULL rather than "".
		return s == null || s.equals("") ? null : s;
	}

	protected void updateHeader(String set, String inspectionId, Object... args) {
		// The job id is appended as the last bind argument, so set may hold any number of ? before
		// it. updateHeader("a=?, b=?", id, x, y) binds x, y, then id.
		Object[] a = Arrays.copyOf(args, args.length + 1);
		a[args.length] = inspectionId;
		exec("update header set " + set + " where inspectionId=?", a);
	}

	protected boolean updated(String table, String col, Object value, String where, String... args) {
		ContentValues v = new ContentValues();
		// The value is stored as its String form, so 2 becomes "2". The result is true when at
		// least one row matched; saveCodeTable and SaveTopicNotes fall back to an insert when it
		// is false.
		v.put(col, String.valueOf(value));
		return getDb().update(table, v, where, args) > 0;
	}

	/** " and col like %text%" (case-insensitive contains) when text is given */
	protected static void like(StringBuilder where, List<String> args, String col, String text) {
		// Blank or null text adds no condition.
		if (text == null || text.trim().equals("")) return;
		where.append(" and ").append(col).append(" like ? escape '\\'");
		// The backslash is escaped first, then % and _, so the user's text matches literally:
		// "50%_off" becomes "%50\%\_off%". SQLite's LIKE ignores case for ASCII letters only.
		args.add("%" + text.trim().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%");
	}

	/**
	 * photoTaken counts the job's attachments that are not videos, treating a NULL type as a
	 * photo. The product join is a left join, so a job whose product is not stored still returns,
	 * with empty product fields.
	 */
	protected static final String JOB_SELECT = "select h.*, p.productName, p.industryType,"
			+ " (select count(*) from inspAtt t where t.inspectionId=h.inspectionId and ifnull(t.type,'')<>'Video') photoTaken"
			+ " from header h left join product p on p.productCode=h.productCode and p.companyId=h.companyId";

	protected ArrayList<Header> jobs(String where, String... args) {
		// where follows " where " directly, so callers may append an order by clause to it, as
		// GetDelayJobsLast2Days and SelectAllForJobList do.
		return query(DBHelper::readHeader, JOB_SELECT + " where " + where, args);
	}

	/**
	 * Fills a Header from one JOB_SELECT row; columns missing from the select read as "" or 0, and
	 * dates as epoch 0. FormCoId starts equal to CompanyId.
	 */
	protected static Header readHeader(Cursor c) {
		Header h = new Header();
		h.InspectionId = str(c, "inspectionId");
		h.CompanyId = num(c, "companyId");
		h.FormCoId = h.CompanyId;
		h.OwnerCoId = num(c, "ownerCoId");
		h.ProductCode = str(c, "productCode");
		h.Description = str(c, "description");
		h.InspectorId = num(c, "inspectorId");
		h.Status = str(c, "status");
		h.IsChanged = str(c, "isChanged");
		h.SortNum = num(c, "sortNum");
		h.PlicyNumber = str(c, "POLNUM");
		h.City = str(c, "CITY");
		h.Addr = str(c, "ADDR");
		h.State = str(c, "STATE");
		h.Zip = str(c, "ZIP");
		h.Longitude = str(c, "Longitude");
		h.Latitude = str(c, "Latitude");
		h.Note = str(c, "note");
		h.PhotoCountOnServer = num(c, "attachmentCount");
		h.ServiceCode = str(c, "serviceCode");
		h.RouteName = str(c, "routeName");
		h.HistoryInspectionId = num(c, "HistoricalInspectionId");
		h.QC = num(c, "QC");
		h.PhotoCompleted = str(c, "photoCompleted");
		h.PropertyNote = str(c, "propertyNote");
		h.RedoNote = str(c, "redoNote");
		h.Aspen = num(c, "aspen");
		h.PPbid = num(c, "ppbid");
		h.county = str(c, "county");
		h.PropertyId = str(c, "propertyId");
		h.DateSynced = num(c, "dateSynced");
		h.EnterDateSynced = num(c, "enterDateSynced");
		h.ManualStart = num(c, "manualStart");
		h.PropertyName = str(c, "propertyName");
		h.Insph2 = str(c, "INSPH2");
		h.cleaningFee = dbl(c, "cleaningFee");
		h.RiskId = str(c, "riskId");
		// onTeam and upc are assigned only when non-empty, so otherwise the Header keeps the value
		// it was initialised with.
		if (!str(c, "onTeam").equals("")) h.onTeam = str(c, "onTeam");
		h.teamMember = str(c, "teamMember");
		if (!str(c, "upc").equals("")) h.upc = str(c, "upc");
		h.isScheduling = num(c, "isScheduling");
		h.schedulTime = str(c, "schedulTime");
		h.TimeZone = str(c, "timeZone");
		h.productName = str(c, "productName");
		h.industryType = str(c, "industryType");
		h.PhotoTaken = num(c, "photoTaken");
		h.WindowStartDate = date(c, "windowStartDate");
		h.DueDate = date(c, "DueDate");
		h.DueRealRep = date(c, "DueRealRep");
		h.InspectedDate = date(c, "InspectedDate");
		h.IssuedDate = date(c, "issuedDate");
		h.DispatchDate = date(c, "dispatchDate");
		h.EnterDate = date(c, "enterDate");
		h.ExitDate = date(c, "exitDate");
		// The Str* fields keep the raw stored text next to the parsed Date, which is epoch 0 when
		// the text is missing.
		h.StrWindowStartDate = str(c, "windowStartDate");
		h.StrDueDate = str(c, "DueDate");
		h.StrDueRealRep = str(c, "DueRealRep");
		h.StrInspectedDate = str(c, "InspectedDate");
		h.StrIssuedDate = str(c, "issuedDate");
		// a job not entered or left yet reads as the default date JobDataFragment and the service items look for
		h.StrEnterDate = str(c, "enterDate").equals("") ? "0001/01/01 00:00:00" : str(c, "enterDate");
		h.StrExitDate = str(c, "exitDate").equals("") ? "0001/01/01 00:00:00" : str(c, "exitDate");
		return h;
	}

	/**
	 * Reads rows of both inspAtt and issueAtt. TakenOn, ReportId and IssueId keep their initial
	 * values when the column is empty or unparseable.
	 */
	protected static JobAttachment readAtt(Cursor c) {
		JobAttachment a = new JobAttachment();
		a.Id = num(c, "id");
		a.InspectionId = str(c, "inspectionId");
		a.Name = str(c, "name");
		a.Size = str(c, "size");
		a.Type = str(c, "type");
		a.Stage = str(c, "stage");
		a.SourceTag = str(c, "sourceTag");
		a.IsCard = str(c, "isCard");
		a.Lat = str(c, "lat");
		a.Lng = str(c, "lng");
		Date d = toDate(str(c, "takenOn"));
		if (d != null) a.TakenOn = d;
		a.TakenOnString = str(c, "takenOnString");
		a.Desc = str(c, "desc");
		if (!str(c, "reportId").equals("")) a.ReportId = str(c, "reportId");
		a.ReportStatus = str(c, "reportStatus");
		a.FieldCode = str(c, "fieldCode");
		a.InspLogId = str(c, "inspLogId");
		if (!str(c, "issueId").equals("")) a.IssueId = str(c, "issueId");
		a.OrgWidth = num(c, "OrgWidth");
		a.OrgHeight = num(c, "OrgHeight");
		return a;
	}

	protected static Inspector readInspector(Cursor c) {
		Inspector i = new Inspector();
		i.InspectorId = str(c, "inspectorId");
		i.CompanyId = str(c, "companyId");
		i.FirstName = str(c, "firstName");
		i.LastName = str(c, "lastName");
		i.Title = str(c, "title");
		i.Login = str(c, "login");
		i.Password = str(c, "password");
		i.SavePWD = str(c, "savePWD");
		i.Role = str(c, "role");
		i.Status = str(c, "status");
		i.Counter = str(c, "counter");
		i.LastSyncTime = str(c, "lastSyncTime");
		i.LastFormSyncTime = str(c, "lastFormSyncTime");
		i.LastPatchScriptTime = str(c, "lastPatchScript");
		i.AppDay = str(c, "appDay");
		i.Phone = str(c, "phone");
		i.SelPhotoStage = num(c, "selPhotoStage");
		i.DataValidation = num(c, "dataValidation");
		i.AutoFocus = num(c, "autoFocus");
		// saveToAlbum is read only when the column exists, so on a database without it the
		// Inspector's initial value is not overwritten with 0.
		if (c.getColumnIndex("saveToAlbum") >= 0) i.SaveToAlbum = num(c, "saveToAlbum");
		i.Sig = str(c, "sig");
		i.Email = str(c, "email");
		i.WorkPhone = str(c, "workPhone");
		i.ContractorCode = str(c, "ContractorCode");
		i.ABCCode = str(c, "ABCCode");
		i.Country = str(c, "country");
		i.plan = str(c, "plan");
		return i;
	}

	/** prcFct row (f.*) with the value fv and prompt value pv */
	protected static JobFactor readFactor(Cursor c) {
		JobFactor f = new JobFactor();
		f.FctGrpCode = str(c, "fctGrpCode");
		f.PrcFctCode = str(c, "prcFctCode");
		f.ProductCode = str(c, "productCode");
		f.CompanyId = str(c, "companyId");
		f.Type = str(c, "type");
		f.Description = str(c, "description");
		f.IsRequired = str(c, "isRequired");
		f.KeyFactor = str(c, "keyFactor");
		f.DataType = str(c, "dataType");
		f.MaxLength = num(c, "maxLength");
		f.IsEncrypt = num(c, "isEncrypt");
		f.AVDOption = str(c, "avdOption");
		f.Formula = str(c, "formula");
		f.Value = str(c, "fv");
		// OriginalValue keeps the value as loaded, so later edits can be compared against it.
		f.OriginalValue = f.Value;
		f.PropValue = str(c, "pv");
		return f;
	}

	protected static JobFactorGroup readGroup(Cursor c) {
		JobFactorGroup g = new JobFactorGroup(str(c, "fctGrpCode"), str(c, "fctGrpName"));
		g.HasNote = num(c, "hasNote");
		g.IsRequired = num(c, "isRequired");
		g.InstanceType = num(c, "instanceType");
		g.avdOption = str(c, "avdOption");
		return g;
	}

	protected static ETData readETData(Cursor c) {
		ETData e = new ETData(str(c, "value"), str(c, "text"));
		e.PrcFctCode = str(c, "prcFctCode");
		e.FctGrpCode = str(c, "fctGrpCode");
		e.ProductCode = str(c, "productCode");
		e.CompanyId = str(c, "companyId");
		e.PriorityNum = str(c, "priorityNum");
		e.WTimeStamp = str(c, "wTimeStamp");
		return e;
	}

	protected static Product readProduct(Cursor c) {
		Product p = new Product();
		p.Code = str(c, "productCode");
		p.Name = str(c, "productName");
		p.VerificationLevel = num(c, "VerificationLevel");
		p.SelAllGroups = num(c, "SelAllGroups");
		p.DisableGroupSel = num(c, "disableGrpSel");
		p.industryType = str(c, "industryType");
		p.signature = num(c, "signature");
		p.status = str(c, "status");
		// Only a stored 1 means on; any other value, including NULL, means off.
		p.autoDateStamp = num(c, "autoDateStamp") == 1;
		p.autoTimeStamp = num(c, "autoTimeStamp") == 1;
		p.Disclosure = str(c, "Disclosure");
		p.NeedSignature = num(c, "NeedSignature");
		p.CanSkipSignature = num(c, "CanSkipSignature");
		p.newJobOnApp = num(c, "newJobOnApp");
		p.sendECT = num(c, "sendECT");
		p.avdOptions = str(c, "avdOption");
		// null when missing or unparseable; checkProductNeedSync then treats the product as
		// needing a download.
		p.wTimeStamp = toDate(str(c, "wTimeStamp"));
		return p;
	}

	/** RepNote row, with the job number POLNUM when joined */
	protected static RepNote readRepNote(Cursor c) {
		RepNote n = new RepNote();
		n.InspectionId = str(c, "InspectionId");
		n.PlicyNumber = str(c, "POLNUM");
		n.Log = str(c, "Log");
		n.Writer = str(c, "Writer");
		n.Type = str(c, "Type");
		n.TimeStamp = str(c, "TimeStamp");
		n.isReader = num(c, "isReader");
		n.InspLogId = str(c, "inspLogId");
		n.InspectorId = str(c, "inspectorId");
		n.RiskId = str(c, "riskId");
		n.topicId = str(c, "topicId");
		n.topicNote = str(c, "topicNote");
		n.topicLocalId = str(c, "topicLocalId");
		return n;
	}

	protected static RoutePoint readRoutePoint(Cursor c) {
		RoutePoint p = new RoutePoint();
		p.RouteId = str(c, "routeId");
		// createTime is read twice: once parsed, as epoch 0 when missing, and once as raw text.
		p.CreateTime = date(c, "createTime");
		p.StrCreateTime = str(c, "createTime");
		p.Lat = str(c, "lat");
		p.Lng = str(c, "lng");
		p.HAccuracy = str(c, "hAccuracy");
		p.Speed = str(c, "speed");
		p.RelatedRouteId = str(c, "relatedRouteId");
		p.Synced = num(c, "synced");
		return p;
	}

	protected static Route readRoute(Cursor c) {
		Route r = new Route();
		r.RouteId = str(c, "routeId");
		r.StartTime = date(c, "startTime");
		r.StrStartTime = str(c, "startTime");
		r.EndTime = date(c, "endTime");
		r.StrEndTime = str(c, "endTime");
		r.StartLocation = str(c, "startLocation");
		r.EndLocation = str(c, "endLocation");
		r.StartCLLocation = str(c, "startCLLocation");
		r.EndCLLocation = str(c, "endCLLocation");
		r.Miles = dbl(c, "miles");
		r.Amount = dbl(c, "amount");
		r.Type = num(c, "type");
		r.Synced = num(c, "synced");
		return r;
	}

	protected static PropertyPhoto readPropertyPhoto(Cursor c) {
		PropertyPhoto p = new PropertyPhoto();
		p.Id = str(c, "id");
		p.PropertyId = str(c, "propertyId");
		p.FileName = str(c, "fileName");
		p.FileDescription = str(c, "fileDescription");
		p.StageCode = str(c, "stageCode");
		p.UpdateDate = str(c, "updateDate");
		p.StageDesc = str(c, "stageDesc");
		return p;
	}

	protected static MobileAppRating readAppRating(Cursor c) {
		MobileAppRating r = new MobileAppRating();
		r.rateId = str(c, "rateId");
		r.InspectorId = num(c, "inspectorId");
		r.lastFeedbackDate = str(c, "lastFeedbackDate");
		r.stars = num(c, "stars");
		r.reviewed = str(c, "reviewed");
		r.comments = str(c, "comments");
		r.syncFlag = str(c, "syncFlag");
		r.wTimeStamp = date(c, "wTimeStamp");
		return r;
	}

	protected static RVROInvoiceStartEndTime readStartEndTime(Cursor c) {
		RVROInvoiceStartEndTime t = new RVROInvoiceStartEndTime();
		t.id = str(c, "id");
		t.isSynced = str(c, "synced");
		t.inspectionId = str(c, "inspectionId");
		t.detailsId = str(c, "detailsId");
		t.serviceType = str(c, "serviceType");
		t.startDate = str(c, "startDate");
		t.endDate = str(c, "endDate");
		t.duration = str(c, "duration");
		t.status = str(c, "status");
		t.msg = str(c, "msg");
		return t;
	}

	protected static RVROInvoiceItemsDetails readItemsDetails(Cursor c) {
		RVROInvoiceItemsDetails d = new RVROInvoiceItemsDetails();
		d.id = str(c, "id");
		d.isSynced = str(c, "synced");
		d.inspectionId = str(c, "inspectionId");
		d.itemId = str(c, "itemId");
		d.detailsId = str(c, "detailsId");
		d.serviceType = str(c, "serviceType");
		d.startDate = str(c, "startDate");
		d.endDate = str(c, "endDate");
		d.duration = str(c, "duration");
		return d;
	}

	protected static Recipient readRecipient(Cursor c) {
		Recipient r = new Recipient();
		r.InspectorId = str(c, "inspectorId");
		r.FirstName = str(c, "firstName");
		r.LastName = str(c, "lastName");
		r.Role = str(c, "role");
		r.TempUser = str(c, "tempUser");
		// The recipient's time stamp lives in the wTimeDate column.
		r.WTimeStamp = str(c, "wTimeDate");
		return r;
	}

	protected static InspNa readInspNa(Cursor c) {
		InspNa n = new InspNa();
		n.inspectionId = str(c, "inspectionId");
		n.fctGrpCod = str(c, "fctGrpCode");
		n.GroupName = str(c, "fctGrpName");
		n.content = str(c, "content");
		// pcontent is the alias GetAllInspNa gives the prompt note; other queries lack it, so
		// contentPropValue reads "".
		n.contentPropValue = str(c, "pcontent");
		return n;
	}

	protected static com.calnonex.ezMobile.dataEntity.TopicNote readTopicNote(Cursor c) {
		com.calnonex.ezMobile.dataEntity.TopicNote t = new com.calnonex.ezMobile.dataEntity.TopicNote();
		t.id = num(c, "id");
		t.topicId = str(c, "topicId");
		t.type = str(c, "type");
		t.topicNote = str(c, "topicNote");
		t.wTimeStamp = str(c, "wTimeStamp");
		return t;
	}

	/** rows of a form key "companyId;;@;;productCode": where clause + args */
	protected static String[] formKey(Object key) {
		// Splits the key and pads or cuts it to two parts: "12;;@;;P1" gives {"12","P1"}. A key
		// without the separator gives a null productCode, which binds as NULL and matches no row.
		return Arrays.copyOf(key.toString().split(";;@;;", -1), 2);
	}

	protected void deleteForms(String table, Collection<?> keys) {
		for (Object key : keys) {
			// Each key runs its own delete; callers wrap the loop in a transaction.
			exec("delete from " + table + " where companyId=? and productCode=?", (Object[]) formKey(key));
		}
	}

	public void addRvroInvoiceItemsDetails(RVROInvoiceItemsDetails d) {
		// The synced value is stored as given; getRvroInvoiceItemsDetails picks up rows whose
		// synced is 0 or NULL.
		exec("insert into rvroInvoiceItemsDetails (id,synced,inspectionId,detailsId,itemId,serviceType,startDate,endDate,duration) values (?,?,?,?,?,?,?,?,?)",
				d.id, d.isSynced, d.inspectionId, d.detailsId, d.itemId, d.serviceType, d.startDate, d.endDate, d.duration);
	}

	public void ChangePassword(int inspectorId, String password) {
		exec("update insptr set password=? where inspectorId=?", password, inspectorId);
	}

	public boolean CheckColumnExists(String table, String column) {
		return count("select count(*) from pragma_table_info(?) where name=? collate nocase", table, column) > 0;
	}

	/** true when the product is not stored yet or is older than the server's time stamp */
	public boolean checkProductNeedSync(String companyId, String prdCode, Date productTimestamp) {
		Product p = first(DBHelper::readProduct, "select * from product where companyId=? and productCode=?", companyId, prdCode);
		// A stored product with no parseable time stamp also counts as stale. A null server time
		// stamp triggers a sync only for missing or undated products.
		return p == null || p.wTimeStamp == null || (productTimestamp != null && p.wTimeStamp.before(productTimestamp));
	}

	/** number of stored attachments of the job with this file name */
	public int CheckSendPhoto(String fileName, String inspectionId) {
		// Counts rows rather than testing existence, so duplicates of one file name all count.
		return count("select count(*) from inspAtt where name=? and inspectionId=?", fileName, inspectionId);
	}

	public boolean CheckTableExists(String table) {
		// Also case-insensitive, so "Header" finds header.
		return count("select count(*) from sqlite_master where type='table' and name=? collate nocase", table) > 0;
	}

	/** completeType C (complete) or I (incomplete) becomes the job status and photo state */
	public void CompleteJob(String inspectionId, String completeType, String inspectedDate) {
		ContentValues v = new ContentValues();
		// The same code goes into status and photoCompleted, so a C job counts as ready for upload
		// through either column.
		v.put("status", completeType);
		v.put("photoCompleted", completeType);
		// isChanged 1 marks the job as edited on the device, so UpdateInspection stops overwriting
		// it with server data. An empty inspectedDate leaves the stored date alone.
		v.put("isChanged", 1);
		if (inspectedDate != null && !inspectedDate.equals("")) v.put("InspectedDate", dbDate(inspectedDate));
		getDb().update("header", v, "inspectionId=?", new String[]{inspectionId});
	}

	/** photo-only completion; the comments go to the job's COMMENTS note */
	public void CompleteJobPhoto(String inspectionId, String completeType, String comments, String inspectedDate) {
		// Unlike CompleteJob, the status is left unchanged. The comment is written with insert or
		// replace under CommonConstant.CommonFactor.COMMENTS, and stamped with the current time in
		// the DB format.
		inTransaction(() -> {
			ContentValues v = new ContentValues();
			v.put("photoCompleted", completeType);
			v.put("isChanged", 1);
			if (inspectedDate != null && !inspectedDate.equals("")) v.put("InspectedDate", dbDate(inspectedDate));
			getDb().update("header", v, "inspectionId=?", new String[]{inspectionId});
			if (comments != null && !comments.equals("")) {
				exec("insert or replace into inspNa (inspectionId,fctGrpCode,content,wTimeStamp) values (?,?,?,?)",
						inspectionId, CommonConstant.CommonFactor.COMMENTS, comments, toDbDate(new Date()));
			}
		});
	}

	public void DeleteAllJobs() {
		inTransaction(() -> {
			// Empties every job table for all inspectors; forms, products, settings and routes
			// stay.
			for (String t : JOB_TABLES) exec("delete from " + t);
		});
	}

	public void DeleteAppLogs() {
		exec("delete from appLog");
	}

	public void DeleteCompanyByIDs(String IDs) {
		ArrayList<String> a = new ArrayList<String>();
		// The ids go through inList, so quotes and spaces in the list are optional.
		getDb().execSQL("delete from company where companyId in " + inList(IDs, a), a.toArray());
	}

	/** each item a form key "companyId;;@;;productCode" */
	public void DeleteETDatas(ArrayList lst) {
		// The list is raw, so each item is read through toString() as a form key.
		inTransaction(() -> deleteForms("ETData", lst));
	}

	public void DeleteETDatas2(ArrayList<String> lst) {
		inBatch(b -> b.DeleteETDatas2(lst));
	}

	/** empties every table, for a user switch */
	public void DeleteEverything() {
		// Table names are read before the transaction starts; sqlite_ internal tables and
		// android_metadata are left alone. Each name is bracketed since it is spliced into the
		// SQL, and the tables keep their schema.
		ArrayList<String> tables = strings("select name from sqlite_master where type='table' and name not like 'sqlite_%' and name<>'android_metadata'");
		inTransaction(() -> {
			for (String t : tables) exec("delete from [" + t + "]");
		});
	}

	/** drops a factor group from the job: its values, note and selection */
	public void DeleteFactorGroupValue(String inspectionId, String factorGroupId) {
		inTransaction(() -> {
			// Multiple-group instances store their values, note and selection under the instance
			// id, so DeleteMultipleGroup reuses this with that id.
			for (String t : new String[]{"insptn", "inspNa", "inspFG"}) {
				exec("delete from " + t + " where inspectionId=? and fctGrpCode=?", inspectionId, factorGroupId);
			}
		});
	}

	/** each item a form key "companyId;;@;;productCode" */
	public void DeleteFctGrps(ArrayList lst) {
		inTransaction(() -> deleteForms("fctGrp", lst));
	}

	public void DeleteFctGrps2(ArrayList<String> lst) {
		inBatch(b -> b.DeleteFctGrps2(lst));
	}

	/** each item "propertyId;;@;;companyId;;@;;formCoId;;@;;productCode" (JobGroupSortActivity) */
	public void DeleteFctGrpSort(ArrayList<String> lst) {
		inTransaction(() -> {
			for (String key : lst) {
				// Keys are padded to four parts; a shorter key binds NULL for the rest and deletes
				// nothing.
				exec("delete from fctGrpSort where propertyId=? and companyId=? and formCoId=? and productCode=?",
						(Object[]) Arrays.copyOf(key.split(";;@;;", -1), 4));
			}
		});
	}

	/** each item a form key "companyId;;@;;productCode" */
	public void DeleteformRank(ArrayList lst) {
		inTransaction(() -> deleteForms("formRank", lst));
	}

	/** all forms and their products, so a reset downloads them again */
	public void DeleteForms() {
		inTransaction(() -> {
			// Unlike downloadForms with isReset, this also empties product, so GetProducts returns
			// nothing until products are downloaded again.
			for (String t : FORM_TABLES) exec("delete from " + t);
			exec("delete from product");
		});
	}

	public void DeleteFormUI() {
		exec("delete from formUI");
	}

	public void DeleteInspAtt(String inspectionId) {
		exec("delete from inspAtt where inspectionId=?", inspectionId);
	}

	public void DeleteInspAtt(String inspectionId, String fileName) {
		exec("delete from inspAtt where inspectionId=? and name=?", inspectionId, fileName);
	}

	/** deletes the jobs (comma separated ids) with all their data */
	public void DeleteJobsByIDs(String IDs) {
		ArrayList<String> a = new ArrayList<String>();
		String in = inList(IDs, a);
		inTransaction(() -> {
			// One IN clause per table, all bound with the same args; either every table is cleared
			// or, on error, none is.
			for (String t : JOB_TABLES) getDb().execSQL("delete from " + t + " where inspectionId in " + in, a.toArray());
		});
	}

	/** drops one instance of a multiple group with its values and note */
	public void DeleteMultipleGroup(String inspectionId, String groupInstanceId) {
		inTransaction(() -> {
			// The instance row goes first, then the values, note and selection stored under the
			// instance id, all in one (nested) transaction.
			exec("delete from JobGroupInstance where InspectionId=? and GroupInstanceID=?", inspectionId, groupInstanceId);
			DeleteFactorGroupValue(inspectionId, groupInstanceId);
		});
	}

	/** each item a form key "companyId;;@;;productCode" */
	public void DeleteprcFcts(ArrayList lst) {
		inTransaction(() -> deleteForms("prcFct", lst));
	}

	public void DeleteprcFcts2(ArrayList<String> lst) {
		inBatch(b -> b.DeleteprcFcts2(lst));
	}

	/** each item a product key "companyId;;@;;productCode" */
	public void DeleteProducts(ArrayList lst) {
		inTransaction(() -> deleteForms("product", lst));
	}

	/** routes started before the date */
	public void DeleteRoute(Date date) {
		// Dates compare as text; the DB format is year-first and zero-padded, so text order is
		// time order.
		exec("delete from route where startTime<?", toDbDate(date));
	}

	/** route points already synced (synced 2) */
	public void DeleteRoutePoint() {
		// 2 is the value UpdateRoutePointsToSynced writes.
		exec("delete from routePoint where synced=2");
	}

	public void DeleteStages(String prdCode, String companyId) {
		exec("delete from stage where productCode=? and companyId=?", prdCode, companyId);
	}

	public void DeleteStages2(String prdCode, String companyId) {
		inBatch(b -> b.DeleteStages2(prdCode, companyId));
	}

	public void DeleteSubStages(String prdCode, String companyId) {
		exec("delete from subStage where productCode=? and companyId=?", prdCode, companyId);
	}

	public void DeleteSubStages2(String prdCode, String companyId) {
		inBatch(b -> b.DeleteSubStages2(prdCode, companyId));
	}

	/** the re-uploaded jobs leave the validation-failed list */
	public void DeleteValidationSucceedJobsByIDs(String IDs) {
		ArrayList<String> a = new ArrayList<String>();
		// Removes the jobs under every status; the two-argument overload removes a single status.
		getDb().execSQL("delete from SyncSummaryReUpload where InspectionId in " + inList(IDs, a), a.toArray());
	}

	public void DeleteValidationSucceedJobsByIDs(String IDs, String status) {
		ArrayList<String> a = new ArrayList<String>();
		String in = inList(IDs, a);
		// The status goes after the ids because its ? follows the IN list in the SQL.
		a.add(status);
		getDb().execSQL("delete from SyncSummaryReUpload where InspectionId in " + in + " and Status=?", a.toArray());
	}

	/** attachments that came from the server (sourceTag W) */
	public void DelInspAttFromWeb(String inspectionId) {
		// W is the source tag of attachments downloaded from the server; attachments with any
		// other tag stay.
		exec("delete from inspAtt where inspectionId=? and sourceTag='W'", inspectionId);
	}

	/**
	 * Stores forms parsed by formParseHandle2, in one transaction. Delete sets hold form keys
	 * "companyId;;@;;productCode"; insert rows hold ";;@;;"-separated fields in this element order,
	 * then companyId, productCode (and the parse date, except stages):
	 * g: c,n,h,p,r,i,avdo; f: g,c,d,t,dt,k,m,p,r,en,fl,avdo; e: g,f,v,t,p; rank: f,g,v,r;
	 * st: c,d,n; sst: c,sc,d (then its sequence number). isReset drops all forms first.
	 */
	public void downloadForms(HashSet<String> deleteFctGrp, HashSet<String> deletePrcFct, HashSet<String> deleteEtdata,
			HashSet<String> deleteStage, HashSet<String> deleteSubStage, HashSet<String> deleteFormRank,
			HashSet<String> insertFctGrp, HashSet<String> insertPrcFct, HashSet<String> insertEtdata,
			HashSet<String> insertStage, HashSet<String> insertSubStage, HashSet<String> insertFormRank, Boolean isReset) {
		inTransaction(() -> {
			// isReset is a Boolean, so null counts as false.
			if (isReset != null && isReset) {
				for (String t : FORM_TABLES) exec("delete from " + t);
			}
			// All deletes run before any insert, so a form that is both deleted and sent in one
			// call ends up holding the new rows.
			deleteForms("fctGrp", deleteFctGrp);
			deleteForms("prcFct", deletePrcFct);
			deleteForms("ETData", deleteEtdata);
			deleteForms("stage", deleteStage);
			deleteForms("subStage", deleteSubStage);
			deleteForms("formRank", deleteFormRank);
			// Each column list must follow the field order in the comment above. Rows colliding on
			// a table's keys are overwritten, and the whole download commits or rolls back
			// together.
			insertRows("fctGrp", insertFctGrp, "fctGrpCode,fctGrpName,hasNote,priorityNum,isRequired,instanceType,avdOption,companyId,productCode,wTimeStamp");
			insertRows("prcFct", insertPrcFct, "fctGrpCode,prcFctCode,description,type,dataType,keyFactor,maxLength,priorityNum,isRequired,isEncrypt,formula,avdOption,companyId,productCode,wTimeStamp");
			insertRows("ETData", insertEtdata, "fctGrpCode,prcFctCode,value,text,priorityNum,companyId,productCode,wTimeStamp");
			insertRows("stage", insertStage, "StageCode,description,seqNum,companyId,productCode");
			insertRows("subStage", insertSubStage, "StageCode,subStageCode,description,seqNum,companyId,productCode");
			insertRows("formRank", insertFormRank, "prcFctCode,fctGrpCode,value,rank,companyId,productCode,wTimeStamp");
		});
	}

	/** inserts ";;@;;"-separated rows (a leading separator is dropped) into the columns given */
	protected void insertRows(String table, Collection<String> rows, String columns) {
		// n is the number of columns, and the statement gets n placeholders: n-1 NUL characters
		// each become ",?", so 3 columns give "values (?,?,?)".
		int n = columns.split(",").length;
		SQLiteStatement st = getDb().compileStatement("insert or replace into " + table + " (" + columns + ") values (?"
				+ new String(new char[n - 1]).replace("\0", ",?") + ")");
		for (String row : rows) {
			// A leading separator is cut first, otherwise the first column would receive an empty
			// field. Splitting with -1 keeps trailing empty fields.
			String[] f = (row.startsWith(";;@;;") ? row.substring(5) : row).split(";;@;;", -1);
			// Clearing the bindings resets the previous row, so a short row binds NULL to its
			// missing trailing columns. Extra fields are ignored, and every field binds as text.
			st.clearBindings();
			for (int i = 0; i < n && i < f.length; i++) st.bindString(i + 1, f[i]);
			st.executeInsert();
		}
	}

	public void EmptyEnterExitDate(String inspectionId) {
		// Clears both times and their sync flags, so the job reads as never entered:
		// GetJobEnterRange can pick it up again, and nothing is queued for sending.
		exec("update header set enterDate=null, exitDate=null, dateSynced=0, enterDateSynced=0, manualStart=0 where inspectionId=?", inspectionId);
	}

	/** evaluates a 1/0 expression such as "1 AND (0 OR 1)" or "1&0" */
	public boolean ExecuteExpression(String sql) {
		// The expression is wrapped as "select (expr)" and SQLite evaluates it on integers: "1 AND
		// (0 OR 1)" gives 1, so true, and "1&0" gives 0, so false. A NULL result reads as 0, so
		// false.
		return count("select (" + sql + ")") != 0;
	}

	public void ExecutePatchSql(String sql) {
		getDb().execSQL(sql);
	}

	/** the group's factors, when the group is required or chosen for the job */
	public ArrayList GetActiveFactorInfo(String productCode, String inspectionId, String groupCode) {
		// The job's company comes from header. A group counts as active when the form marks it
		// required or inspFG lists it for the job. The bind order is product, group, job, then job
		// again.
		return factors(inspectionId, "f.productCode=? and f.fctGrpCode=? and f.companyId=(select companyId from header where inspectionId=?)"
				+ " and (ifnull(g.isRequired,0)=1 or exists (select 1 from inspFG i where i.inspectionId=? and i.fctGrpCode=f.fctGrpCode))",
				productCode, groupCode, inspectionId, inspectionId);
	}

	/** all option texts of a form, for matching values across languages */
	public ArrayList getAllEtData4MultiLang(String formCoId, String prdCode) {
		return query(DBHelper::readETData, "select * from ETData where companyId=? and productCode=? order by fctGrpCode, prcFctCode, priorityNum", formCoId, prdCode);
	}

	public ArrayList GetAllInspectors() {
		return query(DBHelper::readInspector, "select * from insptr");
	}

	/** the job's group notes with their prompt (proposed) text */
	public ArrayList GetAllInspNa(String inspectionId) {
		// The union lists each group that has a note, a prompt, or both, once; the two left joins
		// fill in whichever exists. fctGrpName comes from the first fctGrp row with that code,
		// whatever its form.
		return query(DBHelper::readInspNa, "select k.inspectionId, k.fctGrpCode, n.content, p.content pcontent,"
				+ " (select fctGrpName from fctGrp g where g.fctGrpCode=k.fctGrpCode) fctGrpName"
				+ " from (select inspectionId, fctGrpCode from inspNa where inspectionId=? union select inspectionId, fctGrpCode from inspNaPrompt where inspectionId=?) k"
				+ " left join inspNa n on n.inspectionId=k.inspectionId and n.fctGrpCode=k.fctGrpCode"
				+ " left join inspNaPrompt p on p.inspectionId=k.inspectionId and p.fctGrpCode=k.fctGrpCode", inspectionId, inspectionId);
	}

	public ArrayList GetAllJobId() {
		return strings("select inspectionId from header");
	}

	public ArrayList<RepNote> GetAllRepNotes() {
		// Rows come in rowid order, which is insertion order.
		return query(DBHelper::readRepNote, "select n.*, h.POLNUM from RepNote n left join header h on h.inspectionId=n.InspectionId order by n.rowid");
	}

	public ArrayList<RVROInvoiceStartEndTime> getALLRvroInvoiceStartEndTime(String inspectionId) {
		return query(DBHelper::readStartEndTime, "select * from rvroInvoiceStartEndTime where inspectionId=? order by wTimeStamp", inspectionId);
	}

	/** the product's photo stages by sequence, each with its sub stages */
	public ArrayList<Stage> GetAllStages(String companyId, String productCode) {
		// One query for the stages, then one per stage for its sub stages, each list in seqNum
		// order.
		ArrayList<Stage> stages = query(c -> {
			Stage s = new Stage();
			s.StageCode = str(c, "StageCode");
			s.StageDesc = str(c, "description");
			return s;
		}, "select * from stage where companyId=? and productCode=? order by seqNum", companyId, productCode);
		for (Stage s : stages) {
			s.SubStage = query(c -> {
				SubStage sub = new SubStage();
				sub.StageCode = s.StageCode;
				sub.SubStageCode = str(c, "subStageCode");
				sub.SubStageDesc = str(c, "description");
				return sub;
			}, "select * from subStage where companyId=? and productCode=? and StageCode=? order by seqNum", companyId, productCode, s.StageCode);
		}
		return stages;
	}

	/** number of uploaded jobs still kept */
	public int GetAllUploadJobs(int inspectorId) {
		// The inspector id is bound as text.
		return count("select count(*) from header where inspectorId=? and syncStatus=?", String.valueOf(inspectorId), SYNC_UPLOADED);
	}

	/** log entries written after the last sync */
	public ArrayList GetAppLog(Date lastSyncTime) {
		return query(c -> {
			AppLog l = new AppLog();
			l.StrLogTime = str(c, "logTime");
			l.LogTime = toDate(l.StrLogTime);
			l.Module = str(c, "module");
			l.Detail = str(c, "detail");
			return l;
		}, "select * from appLog where logTime>? order by logTime", lastSyncTime == null ? "" : toDbDate(lastSyncTime));
	}

	public ArrayList<MobileAppRating> GetAppRating(int inspectorId) {
		return query(DBHelper::readAppRating, "select * from mobileAppRating where inspectorId=? order by rateId", String.valueOf(inspectorId));
	}

	/** an empty type, stage or card flag matches any */
	public int GetAttachmentCount(String inspectionId, String type, String stageCode, String isCard) {
		// Each optional filter binds twice, and "?=''" turns the test off when the value is empty.
		// Type "" with stage "S1" counts every type in stage S1.
		return count("select count(*) from inspAtt where inspectionId=? and (?='' or type=?) and (?='' or stage=?) and (?='' or isCard=?)",
				inspectionId, type, type, stageCode, stageCode, isCard, isCard);
	}

	public String getCodeTable(String code) {
		// When a code has several rows, the one with the highest id wins.
		return scalar("select value from codeTable where code=? order by id desc", code);
	}

	public String GetCompanyName(int companyId) {
		return scalar("select companyName from company where companyId=?", String.valueOf(companyId));
	}

	/** ids (comma separated) of uploaded jobs inspected more than 2 days ago, to be deleted */
	public String GetDelayJobs() {
		// The cut-off is midnight two days back. A job without inspected-date text is always
		// listed. One inspected yesterday stays, while one inspected three days ago is listed for
		// deletion.
		Date limit = daysFromToday(-2);
		StringBuilder ids = new StringBuilder();
		for (Header h : jobs("h.syncStatus=?", SYNC_UPLOADED)) {
			if (h.StrInspectedDate.equals("") || h.InspectedDate.before(limit)) ids.append(ids.length() > 0 ? "," : "").append(h.InspectionId);
		}
		return ids.toString();
	}

	/** uploaded jobs inspected within the last 2 days */
	public ArrayList<Header> GetDelayJobsLast2Days(String inspectorId) {
		Date limit = daysFromToday(-2);
		ArrayList<Header> list = new ArrayList<Header>();
		// Dated jobs at or after the cut-off: the jobs GetDelayJobs leaves out for this inspector,
		// newest first.
		for (Header h : jobs("h.inspectorId=? and h.syncStatus=? order by h.InspectedDate desc", inspectorId, SYNC_UPLOADED)) {
			if (!h.StrInspectedDate.equals("") && !h.InspectedDate.before(limit)) list.add(h);
		}
		return list;
	}

	/** jobs downloaded today */
	public int GetDownloadJobsByDays(String inspectorId) {
		return downloadedToday(inspectorId).size();
	}

	protected ArrayList<String> downloadedToday(String inspectorId) {
		ArrayList<String> ids = new ArrayList<String>();
		// wTimeStamp is text, so "today" is tested in Java. InsertInspection sets it to the
		// download time, so a job downloaded again today counts again.
		for (String[] r : query(c -> new String[]{c.getString(0), c.getString(1)}, "select inspectionId, wTimeStamp from header where inspectorId=?", inspectorId)) {
			// An unparseable time stamp gives null, and isToday(null) is false.
			if (isToday(toDate(r[1]))) ids.add(r[0]);
		}
		return ids;
	}

	public ArrayList GetETData(String productCode, String companyId, String fctGrpCode, String prcFctCode) {
		return query(DBHelper::readETData, "select * from ETData where productCode=? and companyId=? and fctGrpCode=? and prcFctCode=? order by priorityNum",
				productCode, companyId, fctGrpCode, prcFctCode);
	}

	/** the form's options by "fctGrpCode_prcFctCode" */
	public HashMap<String, ArrayList<ETData>> GetETData(String productCode, String companyId) {
		HashMap<String, ArrayList<ETData>> map = new HashMap<String, ArrayList<ETData>>();
		// Rows are sorted before grouping, so each factor's list is in priority order.
		for (ETData e : query(DBHelper::readETData, "select * from ETData where productCode=? and companyId=? order by priorityNum", productCode, companyId)) {
			String key = e.FctGrpCode + "_" + e.PrcFctCode;
			if (!map.containsKey(key)) map.put(key, new ArrayList<ETData>());
			map.get(key).add(e);
		}
		return map;
	}

	/** the form's groups by code */
	public HashMap<String, JobFactorGroup> GetFactorGroup(String productCode, String companyId) {
		HashMap<String, JobFactorGroup> map = new HashMap<String, JobFactorGroup>();
		for (JobFactorGroup g : query(DBHelper::readGroup, "select * from fctGrp where productCode=? and companyId=?", productCode, companyId)) {
			// When a code appears twice in the form, the last row read wins.
			map.put(g.FactorGroupCode, g);
		}
		return map;
	}

	public ArrayList<FctGrpSort> GetFctGrpSort(String propertyId, int companyId, int formCoId, String productCode) {
		return query(c -> {
			FctGrpSort s = new FctGrpSort();
			s.PropertyId = str(c, "propertyId");
			s.CompanyId = num(c, "companyId");
			s.FormCoid = num(c, "formCoId");
			s.Productcode = str(c, "productCode");
			s.FctGrpCode = str(c, "fctGrpCode");
			s.PriorityNum = num(c, "priorityNum");
			return s;
		}, "select * from fctGrpSort where propertyId=? and companyId=? and formCoId=? and productCode=? order by priorityNum",
				propertyId, String.valueOf(companyId), String.valueOf(formCoId), productCode);
	}

	/** a stored field value of the job, "" when none */
	public String GetFieldValue(String inspectionId, String groupCode, String prcFctCode) {
		// ifnull and scalar together give "" both for a missing row and for a NULL value.
		return scalar("select ifnull(value,'') from insptn where inspectionId=? and fctGrpCode=? and prcFctCode=?", inspectionId, groupCode, prcFctCode);
	}

	/** the latest photo of each stage of the properties */
	public ArrayList<PropertyPhoto> GetFirstPropertyPhoto(ArrayList<String> list) {
		ArrayList<String> a = new ArrayList<String>();
		// not exists keeps a photo only when no other photo of the same property and stage is
		// newer, with ties broken by the higher rowid. That leaves exactly one row per property
		// and stage, with a NULL stage counted as one stage. An empty list gives "()" and no rows.
		return query(DBHelper::readPropertyPhoto, "select p.*, (select description from stage s where s.StageCode=p.stageCode) stageDesc from propertyPhoto p"
				+ " where p.propertyId in " + inList(list, a) + " and not exists (select 1 from propertyPhoto q where q.propertyId=p.propertyId"
				+ " and ifnull(q.stageCode,'')=ifnull(p.stageCode,'') and (q.updateDate>p.updateDate or (q.updateDate=p.updateDate and q.rowid>p.rowid)))"
				+ " order by p.propertyId, p.updateDate desc", arr(a));
	}

	/** as above; stage names are stored in one language only, so currentLanguage selects nothing */
	public ArrayList<PropertyPhoto> GetFirstPropertyPhoto(ArrayList<String> list, String currentLanguage) {
		return GetFirstPropertyPhoto(list);
	}

	/** the oldest route point not synced yet, empty when none */
	public RoutePoint GetFirstRoutePoint() {
		// Rows with a NULL synced count as not synced.
		RoutePoint p = first(DBHelper::readRoutePoint, "select * from routePoint where ifnull(synced,0)=0 order by createTime");
		return p == null ? new RoutePoint() : p;
	}

	/** ranks by option value */
	public HashMap GetFormRank(String productCode, String companyId, String fctGrpCode, String prcFctCode) {
		HashMap<String, FormRank> map = new HashMap<String, FormRank>();
		for (FormRank r : query(c -> {
			FormRank f = new FormRank();
			f.fctGrpCode = str(c, "fctGrpCode");
			f.prcFctCode = str(c, "prcFctCode");
			f.value = str(c, "value");
			f.rank = str(c, "rank");
			return f;
		}, "select * from formRank where productCode=? and companyId=? and fctGrpCode=? and prcFctCode=?", productCode, companyId, fctGrpCode, prcFctCode)) {
			// Keyed by option value; a duplicate value keeps the last row.
			map.put(r.value, r);
		}
		return map;
	}

	/** layout file name to crc */
	public HashMap<String, String> GetFormUI() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String[] r : query(c -> new String[]{c.getString(0), c.getString(1)}, "select formName, crcCode from formUI")) map.put(r[0], r[1]);
		return map;
	}

	/**
	 * The two leading ? are the job id for the value join and the prompt join; factors() puts them
	 * before the caller's arguments.
	 */
	protected static final String FACTORS = "select f.*, ifnull(v.value,'') fv, ifnull(pv.value,'') pv from prcFct f"
			+ " left join fctGrp g on g.fctGrpCode=f.fctGrpCode and g.productCode=f.productCode and g.companyId=f.companyId"
			+ " left join insptn v on v.inspectionId=? and v.fctGrpCode=f.fctGrpCode and v.prcFctCode=f.prcFctCode"
			+ " left join insptnPrompt pv on pv.inspectionId=? and pv.fctGrpCode=f.fctGrpCode and pv.prcFctCode=f.prcFctCode";

	/** form factors (prcFct f, fctGrp g, value v) with the job's values, by group and factor order */
	protected ArrayList<JobFactor> factors(String inspectionId, String where, String... args) {
		// Prepends the job id twice to fill those placeholders, so args (p, g) become (job, job,
		// p, g).
		String[] a = new String[args.length + 2];
		a[0] = inspectionId;
		a[1] = inspectionId;
		System.arraycopy(args, 0, a, 2, args.length);
		// A factor whose group is not in fctGrp has a NULL g.priorityNum, which SQLite sorts
		// first.
		ArrayList<JobFactor> list = query(DBHelper::readFactor, FACTORS + " where " + where + " order by g.priorityNum, f.priorityNum", a);
		for (JobFactor f : list) f.InspectionId = inspectionId;
		return list;
	}

	/** every factor of the form (or of one group) with the job's values */
	public ArrayList GetFullFactorInfo(String productCode, String inspectionId, String group, int companyId) {
		// An empty group selects every group of the form.
		return factors(inspectionId, "f.productCode=? and f.companyId=? and (?='' or f.fctGrpCode=?)", productCode, String.valueOf(companyId), group, group);
	}

	public ArrayList GetGroupInfo(String productCode, String inspectionId, String group) {
		return factors(inspectionId, "f.productCode=? and f.fctGrpCode=? and f.companyId=(select companyId from header where inspectionId=?)", productCode, group, inspectionId);
	}

	/** only the factors that have a value */
	public ArrayList GetGroupInfoExcludeEmpty(String productCode, String inspectionId, String group) {
		// Only the job's own value counts, so a factor that has only a prompt value is left out.
		return factors(inspectionId, "f.productCode=? and f.fctGrpCode=? and f.companyId=(select companyId from header where inspectionId=?) and ifnull(v.value,'')<>''",
				productCode, group, inspectionId);
	}

	/** the form's groups of one instance type (0 fixed, 1 multiple), in order */
	public ArrayList GetGroupsByProdCD(String productCode, String companyId, int instanceType) {
		// The cast makes the bound text compare as an integer; a NULL instanceType counts as 0.
		return query(DBHelper::readGroup, "select * from fctGrp where productCode=? and companyId=? and ifnull(instanceType,0)=cast(? as integer) order by priorityNum",
				productCode, companyId, String.valueOf(instanceType));
	}

	/** time stamp of the form's latest group download, "" when none */
	public String GetGroupsSyncTime(String productCode, String companyId) {
		return scalar("select max(wTimeStamp) from fctGrp where productCode=? and companyId=?", productCode, companyId);
	}

	/** the job, or an empty Header when it is not stored */
	public Header GetHeaderInfo(String id) {
		// The same columns as the job lists, so the fields match exactly.
		Header h = first(DBHelper::readHeader, JOB_SELECT + " where h.inspectionId=?", id);
		return h == null ? new Header() : h;
	}

	public ArrayList<String> GetHeaderPropertyId(String inspectorId) {
		return strings("select distinct propertyId from header where inspectorId=? and ifnull(propertyId,'')<>''", inspectorId);
	}

	/** new jobs downloaded today */
	public ArrayList<Header> GetHightLightJobs(String inspectorId) {
		ArrayList<String> a = new ArrayList<String>(downloadedToday(inspectorId));
		// With no ids the method returns at once instead of querying "in ()".
		if (a.size() == 0) return new ArrayList<Header>();
		// inList fills a throwaway list because arr(a) already holds the same ids in the same
		// order.
		return jobs("h.inspectionId in " + inList(a, new ArrayList<String>()) + " and h.status='N'", arr(a));
	}

	/** history jobs whose photos are not downloaded yet */
	public ArrayList<String> GetHistoryJobList() {
		// A NULL HistoricalInspectionId or hasDownloadHistory counts as 0.
		return strings("select distinct HistoricalInspectionId from header where ifnull(HistoricalInspectionId,0)>0 and ifnull(hasDownloadHistory,0)=0");
	}

	protected ArrayList<JobAttachment> atts(String where, String... args) {
		// where is spliced in as given; rows come in the order they were saved.
		return query(DBHelper::readAtt, "select * from inspAtt where " + where + " order by rowid", args);
	}

	/** localOnly leaves out the attachments that came from the server */
	public ArrayList<JobAttachment> GetInspAtts(String inspectionId, boolean localOnly) {
		// Videos are always left out here, including when their type is stored; GetInspAtts4Video
		// returns them.
		return atts("inspectionId=? and ifnull(type,'')<>'Video'" + (localOnly ? " and ifnull(sourceTag,'')<>'W'" : ""), inspectionId);
	}

	public ArrayList<JobAttachment> GetInspAtts(String inspectionId, boolean localOnly, String fieldCode) {
		return atts("inspectionId=? and ifnull(type,'')<>'Video' and fieldCode=?" + (localOnly ? " and ifnull(sourceTag,'')<>'W'" : ""), inspectionId, fieldCode);
	}

	public ArrayList<JobAttachment> GetInspAtts4Video(String inspectionId) {
		return atts("inspectionId=? and type='Video'", inspectionId);
	}

	public ArrayList GetInspAttsByType(String inspectionId, boolean localOnly, String type) {
		return atts("inspectionId=? and type=?" + (localOnly ? " and ifnull(sourceTag,'')<>'W'" : ""), inspectionId, type);
	}

	/** jobs of a comma separated id list */
	public ArrayList<Header> GetInspectionInfo(String IDs) {
		ArrayList<String> a = new ArrayList<String>();
		return jobs("h.inspectionId in " + inList(IDs, a), arr(a));
	}

	/** the inspector, or an empty one */
	public Inspector GetInspectorInfo(String accountNo) {
		Inspector i = first(DBHelper::readInspector, "select * from insptr where inspectorId=?", accountNo);
		return i == null ? new Inspector() : i;
	}

	/** the groups chosen for the job */
	public ArrayList GetInspFG(String inspectionId) {
		return query(c -> {
			JobFactorGroup g = readGroup(c);
			g.InspectionId = inspectionId;
			return g;
		}, "select i.fctGrpCode, (select fctGrpName from fctGrp g where g.fctGrpCode=i.fctGrpCode) fctGrpName from inspFG i where i.inspectionId=?", inspectionId);
	}

	public ArrayList GetInspFG(String inspectionId, String prdcode, String companyId) {
		return query(c -> {
			JobFactorGroup g = readGroup(c);
			g.InspectionId = inspectionId;
			return g;
		}, "select g.* from inspFG i join fctGrp g on g.fctGrpCode=i.fctGrpCode and g.productCode=? and g.companyId=? where i.inspectionId=? order by g.priorityNum",
				prdcode, companyId, inspectionId);
	}

	public ArrayList GetInspNa(String inspectionId) {
		return query(DBHelper::readInspNa, "select n.*, (select fctGrpName from fctGrp g where g.fctGrpCode=n.fctGrpCode) fctGrpName from inspNa n where n.inspectionId=?", inspectionId);
	}

	/** the job's signatures (JobSignature) */
	public ArrayList GetInspSig(String inspectionId) {
		return query(c -> {
			JobSignature s = new JobSignature();
			s.InspectionId = str(c, "inspectionId");
			s.mstrSig1 = str(c, "sig1");
			s.mstrSig2 = str(c, "sig2");
			return s;
		}, "select * from inspSig where inspectionId=?", inspectionId);
	}

	public ArrayList<InspST> GetInspSTById(String inspectionId) {
		return query(c -> {
			InspST s = new InspST();
			s.InspectionId = str(c, "inspectionId");
			s.ServiceType = str(c, "ServiceType");
			s.Instructions = str(c, "Instructions");
			s.Priority = str(c, "priority");
			s.IssueId = str(c, "issueId");
			return s;
		}, "select * from InspST where inspectionId=?", inspectionId);
	}

	public ArrayList<JobAttachment> GetIssueAtts(String issueId) {
		// Issue photos live in issueAtt but are read with the same mapper as job attachments.
		return query(DBHelper::readAtt, "select * from issueAtt where issueId=? order by rowid", issueId);
	}

	/**
	 * Coordinates are stored as text, so the casts make the between tests numeric; text that is
	 * not a number casts to 0.
	 */
	protected static final String LAT = "cast(h.Latitude as real)", LNG = "cast(h.Longitude as real)";

	/** open jobs inside the box, not entered yet or left before the given time */
	public ArrayList<String> GetJobEnterRange(double minLat, double maxLat, double minLng, double maxLng, Date currentDate) {
		// Candidates for an arrival: inside the box, not complete, and either never entered or
		// exited before currentDate. The exit time is compared as DB date text, so a job can be
		// entered again on a later visit.
		return strings("select h.inspectionId from header h where ifnull(h.Latitude,'')<>'' and " + LAT + " between ? and ? and " + LNG + " between ? and ?"
				+ " and ifnull(h.status,'')<>'C' and (h.enterDate is null or (h.exitDate is not null and h.exitDate<?))",
				String.valueOf(minLat), String.valueOf(maxLat), String.valueOf(minLng), String.valueOf(maxLng), toDbDate(currentDate));
	}

	/** entered jobs not exited yet that lie outside the exit box */
	public ArrayList<String> GetJobExitRange(double minLat, double maxLat, double minLng, double maxLng,
			double exitMinLat, double exitMaxLat, double exitMinLng, double exitMaxLng) {
		// A job is listed only when it is outside both boxes, so being inside either one keeps it
		// entered. Jobs without a latitude are skipped.
		return strings("select h.inspectionId from header h where ifnull(h.Latitude,'')<>'' and h.enterDate is not null and h.exitDate is null"
				+ " and not (" + LAT + " between ? and ? and " + LNG + " between ? and ?) and not (" + LAT + " between ? and ? and " + LNG + " between ? and ?)",
				String.valueOf(minLat), String.valueOf(maxLat), String.valueOf(minLng), String.valueOf(maxLng),
				String.valueOf(exitMinLat), String.valueOf(exitMaxLat), String.valueOf(exitMinLng), String.valueOf(exitMaxLng));
	}

	/** the size of the job list that loadJobs gives for the same filters */
	public int GetJobListCount(int inspectorId, String status, String addr, String zipCode, String jobId, String state, String county) {
		// Builds the whole list only to count it, with no sort, name or sort-number filter.
		return loadJobs(inspectorId, status, addr, "", zipCode, "", jobId, "", state, county).size();
	}

	public ArrayList GetJobsByInsptor(String inspectorId) {
		return jobs("h.inspectorId=?", inspectorId);
	}

	/** jobs whose enter or exit time is not sent yet */
	public ArrayList<Header> GetJobsForDateSync() {
		// Each time has its own sent flag, and a NULL flag counts as not sent.
		return jobs("(h.enterDate is not null and ifnull(h.enterDateSynced,0)=0) or (h.exitDate is not null and ifnull(h.dateSynced,0)=0)");
	}

	/** jobs started by hand whose start is not sent yet */
	public ArrayList<Header> getJobsForFlagSync() {
		return jobs("ifnull(h.manualStart,0)=1 and ifnull(h.enterDateSynced,0)=0");
	}

	/** rejected jobs (status R) not sent yet */
	public ArrayList<Header> GetJobsForReject() {
		// Rejected jobs already marked as uploaded are left out.
		return jobs("h.status='R' and ifnull(h.syncStatus,'')<>?", SYNC_UPLOADED);
	}

	/**
	 * The single ? expects a list such as "|P1|P2|". instr looks for "|code|" in it, so a code
	 * that is only part of another code never matches, and an empty list matches no incomplete
	 * job.
	 */
	protected static final String READY = "(h.photoCompleted in ('C','Y') or h.status='C' or (h.status='I' and instr(?, '|' || h.productCode || '|')>0))";

	/** jobs to upload: completed, plus incomplete ones of the products in the "|code|" list */
	public ArrayList<Header> GetJobsForUpload(String inspectorId, String prefix) {
		// A null prefix binds as "", so only photo-complete or status-C jobs qualify.
		return jobs("h.inspectorId=? and ifnull(h.syncStatus,'')<>? and " + READY, inspectorId, SYNC_UPLOADED, prefix == null ? "" : prefix);
	}

	public ArrayList<Header> GetJobsForUpload(String inspectorId, String inspectionId, String prefix) {
		return jobs("h.inspectorId=? and h.inspectionId=? and ifnull(h.syncStatus,'')<>? and " + READY, inspectorId, inspectionId, SYNC_UPLOADED, prefix == null ? "" : prefix);
	}

	/** ids for a JobFilterStatusCode ("D" = downloaded today) */
	public ArrayList<String> GetJobsInfoByStatus(String status, String inspectorId) {
		// NeedMoreDataOrPhotos reads the re-upload list rather than header, and ReadyToUpload
		// leaves out jobs completed by status alone. NotStart maps to header status N, and any
		// other code is used as the status value itself.
		if (status.equals("D") || status.equals(CommonConstant.JobFilterStatusCode.DownloadedToday)) return downloadedToday(inspectorId);
		if (status.equals(CommonConstant.JobFilterStatusCode.NeedMoreDataOrPhotos)) {
			return strings("select distinct InspectionId from SyncSummaryReUpload where InspectorId=?", inspectorId);
		}
		if (status.equals(CommonConstant.JobFilterStatusCode.ReadyToUpload)) {
			return strings("select h.inspectionId from header h where h.inspectorId=? and ifnull(h.syncStatus,'')<>? and h.photoCompleted in ('C','Y')", inspectorId, SYNC_UPLOADED);
		}
		return strings("select inspectionId from header where inspectorId=? and status=?", inspectorId,
				status.equals(CommonConstant.JobFilterStatusCode.NotStart) ? "N" : status);
	}

	public RoutePoint GetLastestRelatedRoutePoint(String relatedRouteId) {
		// Newest point first; none gives an empty RoutePoint.
		RoutePoint p = first(DBHelper::readRoutePoint, "select * from routePoint where relatedRouteId=? order by createTime desc", relatedRouteId);
		return p == null ? new RoutePoint() : p;
	}

	public String GetLastPatchTime(String accountNo) {
		return scalar("select lastPatchScript from insptr where inspectorId=?", accountNo);
	}

	public String GetLastSyncTime(String accountNo) {
		return scalar("select lastSyncTime from insptr where inspectorId=?", accountNo);
	}

	public Route GetLatestRoute() {
		// rowid desc breaks ties between routes with the same start time in favour of the last
		// inserted.
		Route r = first(DBHelper::readRoute, "select * from route order by startTime desc, rowid desc");
		return r == null ? new Route() : r;
	}

	public MapAddress GetMapAddress(String inspectionId) {
		// The latest saved address, with the highest rowid, wins; none gives an empty MapAddress.
		MapAddress m = first(c -> {
			MapAddress a = new MapAddress();
			a.InspectionId = str(c, "inspectionId");
			a.NewAddress = str(c, "NewAddress");
			a.Address = str(c, "ADDR");
			a.City = str(c, "CITY");
			a.State = str(c, "STATE");
			a.Zip = str(c, "ZIP");
			return a;
		}, "select * from MapAddress where inspectionId=? order by rowid desc", inspectionId);
		return m == null ? new MapAddress() : m;
	}

	/** the notes of a topic (or, without one, of the job) with their photos */
	public ArrayList<RepNote> getMessages(String inspectionId, String topicId) {
		// A null, "" or "0" topic id means the job's own conversation.
		boolean byTopic = topicId != null && !topicId.equals("") && !topicId.equals("0");
		ArrayList<RepNote> notes = query(DBHelper::readRepNote, "select n.*, h.POLNUM from RepNote n left join header h on h.inspectionId=n.InspectionId where "
				+ (byTopic ? "n.topicId=?" : "n.InspectionId=?") + " order by n.rowid", byTopic ? topicId : inspectionId);
		for (RepNote n : notes) {
			// Each note with a log id gets its attachments through a separate query on inspLogId.
			if (!n.InspLogId.equals("")) n.jobAttachments = atts("inspLogId=?", n.InspLogId);
		}
		return notes;
	}

	/** values of a multiple group instance; FctGrpCode is the instance, RealGroupCode the group */
	public ArrayList GetMultipleFactorData(String productCode, String inspectionId, String group) {
		// Factors come from the real group (i.GroupCode), but values are looked up under the
		// instance id, so every instance keeps its own values. The bind order is product, job for
		// the company, job for values, job for prompts, job, then instance.
		ArrayList<JobFactor> list = query(c -> {
			JobFactor f = readFactor(c);
			f.RealGroupCode = f.FctGrpCode;
			f.FctGrpCode = group;
			f.InspectionId = inspectionId;
			return f;
		}, "select f.*, ifnull(v.value,'') fv, ifnull(pv.value,'') pv from JobGroupInstance i"
				+ " join prcFct f on f.fctGrpCode=i.GroupCode and f.productCode=? and f.companyId=(select companyId from header where inspectionId=?)"
				+ " left join insptn v on v.inspectionId=? and v.fctGrpCode=i.GroupInstanceID and v.prcFctCode=f.prcFctCode"
				+ " left join insptnPrompt pv on pv.inspectionId=? and pv.fctGrpCode=i.GroupInstanceID and pv.prcFctCode=f.prcFctCode"
				+ " where i.InspectionId=? and i.GroupInstanceID=? order by f.priorityNum",
				productCode, inspectionId, inspectionId, inspectionId, inspectionId, group);
		return list;
	}

	/** the job's multiple group instances, oldest first */
	public ArrayList GetMultipleGroupData(String inspectionId) {
		// The left join keeps an instance whose group has left the form; its name reads "" and its
		// flags 0. Rows are ordered by creation time, then by rowid.
		return query(c -> {
			JobFactorGroup g = readGroup(c);
			g.FactorGroupCode = str(c, "GroupInstanceID");
			g.RealGroupCode = str(c, "GroupCode");
			g.InspectionId = inspectionId;
			return g;
		}, "select i.GroupInstanceID, i.GroupCode, g.fctGrpName, g.hasNote, g.isRequired, g.instanceType, g.avdOption from JobGroupInstance i"
				+ " left join fctGrp g on g.fctGrpCode=i.GroupCode and g.productCode=i.ProductCode and g.companyId=i.FormCoId"
				+ " where i.InspectionId=? order by i.wTimestamp, i.rowid", inspectionId);
	}

	public ArrayList<AlertNews> GetNews() {
		return query(c -> new AlertNews(str(c, "id"), str(c, "title"), str(c, "newsContent"), str(c, "fromCompanyName"),
				str(c, "fromInspectorName"), str(c, "updateDate")), "select * from eziNews order by updateDate desc");
	}

	/** the inspector's options (all when code is ""), read by OptionDao */
	@SuppressWarnings("unchecked")
	public ArrayList GetOption(String inspectorId, String code) {
		// Calls the suspend function OptionDao.getOption through runBlocking, so the calling
		// thread waits until it completes.
		OptionDao dao = new OptionDao(mContext);
		try {
			return new ArrayList<Option>((List<Option>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
					(scope, cont) -> dao.getOption(inspectorId, code, cont)));
		} catch (InterruptedException e) {
			// Restores the interrupt flag, then rethrows as android.database.SQLException, which
			// is unchecked, so callers see a database error.
			Thread.currentThread().interrupt();
			throw new SQLException(e.toString());
		}
	}

	/** the form's groups a job may leave out */
	public ArrayList GetOptionalGroups(String productCode, String companyId) {
		// Only fixed groups (instance type 0 or NULL) that are not required; the HEADER group is
		// excluded by its code.
		return query(DBHelper::readGroup, "select * from fctGrp where productCode=? and companyId=? and ifnull(isRequired,0)=0 and ifnull(instanceType,0)=0"
				+ " and fctGrpCode<>'HEADER' order by priorityNum", productCode, companyId);
	}

	public ArrayList<Payment> GetPaymentById(String inspectionId) {
		return query(c -> {
			Payment p = new Payment();
			p.InspectionId = str(c, "inspectionId");
			p.ItemId = str(c, "itemId");
			p.ServiceType = str(c, "serviceType");
			p.IsChecked = num(c, "isChecked");
			return p;
		}, "select * from payment where inspectionId=?", inspectionId);
	}

	/** ratings not sent yet */
	public ArrayList<MobileAppRating> GetPendingSyncRecords(int inspectorId) {
		return query(DBHelper::readAppRating, "select * from mobileAppRating where inspectorId=? and syncFlag='N' order by rateId", String.valueOf(inspectorId));
	}

	/** the form's factors with the job's values, by "fctGrpCode_prcFctCode" */
	public HashMap<String, JobPrcFactor> GetPrcFactor(String productCode, String companyId, String inspectionId) {
		HashMap<String, JobPrcFactor> map = new HashMap<String, JobPrcFactor>();
		// Unlike factors(), no prompt values are read; key holds the factor's priority number. A
		// duplicate map key keeps the last row.
		for (JobPrcFactor p : query(c -> {
			JobPrcFactor f = new JobPrcFactor();
			f.ProductCode = str(c, "productCode");
			f.InspectionId = inspectionId;
			f.FctGrpCode = str(c, "fctGrpCode");
			f.FctGroupName = str(c, "fctGrpName");
			f.HasNote = num(c, "hasNote");
			f.PrcFctCode = str(c, "prcFctCode");
			f.Description = str(c, "description");
			f.Type = str(c, "type");
			f.DataType = str(c, "dataType");
			f.IsRequired = num(c, "isRequired");
			f.IsEncrypt = num(c, "isEncrypt");
			f.Value = str(c, "fv");
			f.key = num(c, "priorityNum");
			return f;
		}, "select f.*, g.fctGrpName, g.hasNote, ifnull(v.value,'') fv from prcFct f"
				+ " left join fctGrp g on g.fctGrpCode=f.fctGrpCode and g.productCode=f.productCode and g.companyId=f.companyId"
				+ " left join insptn v on v.inspectionId=? and v.fctGrpCode=f.fctGrpCode and v.prcFctCode=f.prcFctCode"
				+ " where f.productCode=? and f.companyId=? order by g.priorityNum, f.priorityNum", inspectionId, productCode, companyId)) {
			map.put(p.FctGrpCode + "_" + p.PrcFctCode, p);
		}
		return map;
	}

	/** the product, or an empty one */
	public Product GetProduct(String companyId, String productCode) {
		Product p = first(DBHelper::readProduct, "select * from product where companyId=? and productCode=?", companyId, productCode);
		return p == null ? new Product() : p;
	}

	/** the company's active products by name */
	public ArrayList<Product> GetProducts(String companyId) {
		return query(DBHelper::readProduct, "select * from product where companyId=? and ifnull(status,'')<>'I' order by productName", companyId);
	}

	public ArrayList<String> getProductsByPrefix(String prefix) {
		// The prefix is escaped so that %, _ and \ in it match literally; codes that start with it
		// are returned.
		return strings("select distinct productCode from product where productCode like ? escape '\\'",
				prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%");
	}

	/** every photo of the properties, latest first */
	public ArrayList<PropertyPhoto> GetPropertyPhoto(ArrayList<String> list) {
		ArrayList<String> a = new ArrayList<String>();
		return query(DBHelper::readPropertyPhoto, "select p.*, (select description from stage s where s.StageCode=p.stageCode) stageDesc from propertyPhoto p"
				+ " where p.propertyId in " + inList(list, a) + " order by p.propertyId, p.updateDate desc", arr(a));
	}

	/** ready-to-upload jobs not uploaded yet */
	public int GetReadyUploadJobsByStatus(String accountNo) {
		// The same test as READY but without the product list, so incomplete jobs never count.
		return count("select count(*) from header h where h.inspectorId=? and ifnull(h.syncStatus,'')<>? and (h.photoCompleted in ('C','Y') or h.status='C')",
				accountNo, SYNC_UPLOADED);
	}

	public ArrayList<Recipient> GetRecipient() {
		return query(DBHelper::readRecipient, "select * from recipient order by firstName, lastName");
	}

	/** job notes written here and not sent yet (types 10 and 12, no topic) */
	public ArrayList<RepNote> GetRepNotes() {
		return query(DBHelper::readRepNote, "select n.*, h.POLNUM from RepNote n left join header h on h.inspectionId=n.InspectionId"
				+ " where n.Type in ('10','12') and ifnull(n.topicId,'0') in ('0','') order by n.rowid");
	}

	public ArrayList<RepNote> GetRepNotesById(String inspectionId) {
		return query(DBHelper::readRepNote, "select n.*, h.POLNUM from RepNote n left join header h on h.inspectionId=n.InspectionId"
				+ " where n.InspectionId=? order by n.rowid", inspectionId);
	}

	public ArrayList<RepNote_Recipient> GetRepNotesRecipient(String inspLogId) {
		return query(c -> {
			RepNote_Recipient r = new RepNote_Recipient();
			r.Id = num(c, "id");
			r.InspLogId = str(c, "inspLogId");
			r.InspectorId = str(c, "inspectorId");
			r.InspectionId = str(c, "inspectionId");
			return r;
		}, "select * from repNote_recipient where inspLogId=? order by id", inspLogId);
	}

	/** issues not yet accepted by the server (no new inspection id); insph2 is the job's ECT */
	public ArrayList<com.calnonex.ezMobile.dataEntity.ReportIssue> GetReportIssue() {
		return query(c -> {
			// Only issues without a server inspection id (NULL or 0) are listed; INSPH2 comes from
			// the original job, or is "" when that job is gone.
			com.calnonex.ezMobile.dataEntity.ReportIssue r = new com.calnonex.ezMobile.dataEntity.ReportIssue(num(c, "oriInspectionId"), num(c, "newInspectionId"),
					str(c, "note"), str(c, "INSPH2"), str(c, "actionType"));
			r.Id = str(c, "id");
			r.wTimeStamp = str(c, "wTimeStamp");
			r.issueId = num(c, "issueId");
			return r;
		}, "select r.*, h.INSPH2 from reportIssue r left join header h on h.inspectionId=r.oriInspectionId where ifnull(r.newInspectionId,0)=0 order by r.id");
	}

	/** issue photos still to upload (report status P) */
	public ArrayList<JobAttachment> GetReportIssuePhoto() {
		// reportId compares numerically here, so a missing reportId counts as 0 and is excluded.
		return atts("ifnull(reportId,0)>0 and reportStatus='P'");
	}

	public ArrayList<JobAttachment> GetReportIssuePhoto(String reportId) {
		return atts("reportId=?", reportId);
	}

	/** required fields (JobFactor) of the job's active groups that have no value yet */
	public ArrayList GetRequiredWithEmpty(String productCode, String inspectionId) {
		// The bind order is product, job for the company, then job for inspFG. A factor that has
		// only a prompt value still counts as empty.
		return factors(inspectionId, "f.productCode=? and f.companyId=(select companyId from header where inspectionId=?) and ifnull(f.isRequired,0)=1 and ifnull(v.value,'')=''"
				+ " and (ifnull(g.isRequired,0)=1 or exists (select 1 from inspFG i where i.inspectionId=? and i.fctGrpCode=f.fctGrpCode))", productCode, inspectionId, inspectionId);
	}

	/** route points not synced yet, oldest first */
	public ArrayList<RoutePoint> GetRoutePoints() {
		return query(DBHelper::readRoutePoint, "select * from routePoint where ifnull(synced,0)=0 order by createTime");
	}

	public ArrayList<Route> GetRoutesByType(int type) {
		return query(DBHelper::readRoute, "select * from route where type=? order by startTime desc", String.valueOf(type));
	}

	public ArrayList<Route> GetRoutesForSync(int type, int synced) {
		return query(DBHelper::readRoute, "select * from route where type=? and synced=? order by startTime", String.valueOf(type), String.valueOf(synced));
	}

	/** the job's service items with the instructions, priority and issue of their service type */
	public ArrayList<com.calnonex.ezMobile.dataEntity.RVROInvoiceItems> getRvroInvoiceItems(String inspectionId) {
		// st closes each correlated subquery. The three subqueries take instructions, priority and
		// issue from the first InspST row with the same job and service type, or NULL, read as "",
		// when there is none.
		String st = " from InspST s where s.inspectionId=r.inspectionId and s.ServiceType=r.serviceType limit 1)";
		return query(c -> {
			com.calnonex.ezMobile.dataEntity.RVROInvoiceItems r = new com.calnonex.ezMobile.dataEntity.RVROInvoiceItems();
			r.inspectionId = str(c, "inspectionId");
			r.itemId = str(c, "itemId");
			r.serviceType = str(c, "serviceType");
			r.description = str(c, "description");
			r.sortServiceType = str(c, "sortServiceType");
			r.status = str(c, "status");
			r.serviceNote = str(c, "serviceNote");
			r.instructions = str(c, "ins");
			r.priority = str(c, "pri");
			r.issueId = str(c, "iss");
			return r;
		}, "select r.*, (select s.Instructions" + st + " ins, (select s.priority" + st + " pri, (select s.issueId" + st + " iss"
				+ " from rvroInvoiceItems r where r.inspectionId=? order by r.sortServiceType, r.rowid", inspectionId);
	}

	/** timing rows not uploaded yet, with their item's status and the job's property name */
	public ArrayList<RVROInvoiceItemsDetails> getRvroInvoiceItemsDetails() {
		// readItemsDetails does not set status, so the item's own status is put there; the left
		// joins leave it and the property name "" when no match exists.
		return query(c -> {
			RVROInvoiceItemsDetails d = readItemsDetails(c);
			d.status = str(c, "itemStatus");
			d.propertyName = str(c, "propertyName");
			return d;
		}, "select d.*, r.status itemStatus, h.propertyName from rvroInvoiceItemsDetails d left join rvroInvoiceItems r on r.inspectionId=d.inspectionId and r.itemId=d.itemId"
				+ " left join header h on h.inspectionId=d.inspectionId where ifnull(d.synced,0)=0 order by d.rowid");
	}

	/** worked periods of a service type: each start row is paired with the end row after it */
	public ArrayList<RVROInvoiceItemsDetails> getRvroInvoiceItemsDetailsById(String inspectionId, String serviceType) {
		// Walks the rows in insertion order. A row with both times is a whole period. A start-only
		// row opens a period, and the next end-only row closes it by copying its end into that
		// start row. For example, (S1,-), (-,E1), (S2,E2), (S3,-) give S1–E1 and S2–E2, and the
		// still open S3 is left out.
		ArrayList<RVROInvoiceItemsDetails> result = new ArrayList<RVROInvoiceItemsDetails>();
		RVROInvoiceItemsDetails open = null;
		for (RVROInvoiceItemsDetails d : query(DBHelper::readItemsDetails, "select * from rvroInvoiceItemsDetails where inspectionId=? and serviceType=? order by rowid", inspectionId, serviceType)) {
			if (!d.startDate.equals("") && !d.endDate.equals("")) {
				result.add(d);
			} else if (!d.startDate.equals("")) {
				// A second start before any end replaces the open one.
				open = d;
			} else if (open != null && !d.endDate.equals("")) {
				// An end-only row with nothing open is ignored.
				open.endDate = d.endDate;
				result.add(open);
				open = null;
			}
		}
		return result;
	}

	/** start/end times not uploaded yet */
	public ArrayList<RVROInvoiceStartEndTime> getRvroInvoiceStartEndTime() {
		return query(DBHelper::readStartEndTime, "select * from rvroInvoiceStartEndTime where ifnull(synced,0)=0 order by wTimeStamp, rowid");
	}

	public int GetTableRowsCount(String table) {
		// The name is spliced in brackets; an empty table gives 0.
		return count("select count(*) from [" + table + "]");
	}

	/** the topic, or an empty one (id 0) */
	public com.calnonex.ezMobile.dataEntity.TopicNote getTopicById(int id) {
		// The id is bound as text; a missing topic gives an empty TopicNote.
		com.calnonex.ezMobile.dataEntity.TopicNote t = first(DBHelper::readTopicNote, "select * from topicNote where id=?", String.valueOf(id));
		return t == null ? new com.calnonex.ezMobile.dataEntity.TopicNote() : t;
	}

	public com.calnonex.ezMobile.dataEntity.TopicNote getTopicByTopicId(String topicId) {
		com.calnonex.ezMobile.dataEntity.TopicNote t = first(DBHelper::readTopicNote, "select * from topicNote where topicId=? order by id", topicId);
		return t == null ? new com.calnonex.ezMobile.dataEntity.TopicNote() : t;
	}

	/** topic notes written here and not sent yet (types 10 and 12), with their topic text */
	public ArrayList<RepNote> GetTopicRepNotes() {
		return query(DBHelper::readRepNote, "select n.*, t.topicNote from RepNote n left join topicNote t on t.id=n.topicLocalId"
				+ " where n.Type in ('10','12') and ifnull(n.topicId,'0') not in ('0','') order by n.rowid");
	}

	/** one row per conversation (job or topic): its latest note, unread (isReader 0) when any note is */
	public ArrayList<RepNote> GetTopicsAndJob() {
		// The subquery groups notes by job and by topic (a NULL topic counted as '0'), then keeps
		// the newest rowid and the lowest isReader, so allRead is 0 when any note in the group is
		// unread. The topic join uses the newest topicNote with the note's topic id, for real
		// topic ids only. tlid falls back to the note's own topicLocalId.
		return query(c -> {
			RepNote n = readRepNote(c);
			n.isReader = num(c, "allRead");
			n.topicLocalId = str(c, "tlid");
			return n;
		}, "select n.*, h.POLNUM, t.topicNote, ifnull(t.id, n.topicLocalId) tlid, m.allRead from RepNote n"
				+ " join (select max(rowid) rid, min(ifnull(isReader,0)) allRead from RepNote group by InspectionId, ifnull(topicId,'0')) m on n.rowid=m.rid"
				+ " left join header h on h.inspectionId=n.InspectionId"
				+ " left join topicNote t on t.id=(select max(id) from topicNote x where x.topicId=n.topicId and ifnull(n.topicId,'0') not in ('0',''))"
				+ " order by n.rowid desc");
	}

	public int GetTotalJobCount() {
		return count("select count(*) from header");
	}

	/** route points not logged into a route yet */
	public ArrayList<RoutePoint> GetUnloggedRoutePoints() {
		return query(DBHelper::readRoutePoint, "select * from routePoint where ifnull(relatedRouteId,'')='' order by createTime");
	}

	public ArrayList<RepNote> getUnreadeNote() {
		// Rows with a NULL isReader count as unread; the rows carry no job number.
		return query(DBHelper::readRepNote, "select * from RepNote where ifnull(isReader,0)=0 order by rowid");
	}

	/** product keys "companyId;;@;;productCode" of active products whose form is not stored */
	public ArrayList GetUnsyncProducts() {
		// A form counts as stored once any fctGrp row exists for it; inactive products (I) are
		// skipped.
		return strings("select p.companyId || ';;@;;' || p.productCode from product p where ifnull(p.status,'')<>'I'"
				+ " and not exists (select 1 from fctGrp g where g.companyId=p.companyId and g.productCode=p.productCode)");
	}

	/** uploaded jobs of the last 2 days (the list UploadJobsActivity shows) */
	public int GetUploadJobsByDays(String inspectorId) {
		return GetDelayJobsLast2Days(inspectorId).size();
	}

	public int GetValidationFailedJobs(String accountID) {
		return count("select count(distinct InspectionId) from SyncSummaryReUpload where InspectorId=?", accountID);
	}

	public void InsertAppLogs(String module, String description) {
		// logTime is written in the DB format so that GetAppLog can compare it as text.
		exec("insert into appLog (logTime,module,detail) values (?,?,?)", toDbDate(new Date()), module, description);
	}

	public void InsertAppRating(MobileAppRating r) {
		exec("insert into mobileAppRating (inspectorId,lastFeedbackDate,stars,reviewed,comments,syncFlag,wTimeStamp) values (?,?,?,?,?,?,?)",
				r.InspectorId, r.lastFeedbackDate, r.stars, r.reviewed, r.comments, r.syncFlag, toDbDate(r.wTimeStamp));
	}

	/** rows "companyId;;@;;companyName;;@;;wTimeStamp" */
	public void InsertCompanies(ArrayList lst) {
		// Rows are inserted with insert or replace through insertRows, all in one transaction.
		inTransaction(() -> insertRows("company", lst, "companyId,companyName,wTimeStamp"));
	}

	/** form rows as downloadForms takes them (e: g,f,v,t,p,companyId,productCode,date) */
	public void InsertETDatas(ArrayList lst) {
		inTransaction(() -> insertRows("ETData", lst, "fctGrpCode,prcFctCode,value,text,priorityNum,companyId,productCode,wTimeStamp"));
	}

	public void InsertETDatas2(ArrayList<String> lst) {
		inBatch(b -> b.InsertETDatas2(lst));
	}

	/** adds a group to the job's chosen groups */
	public void InsertFactorGroup(String inspectionId, String factorGroupId, String wTimeStamp) {
		// The caller's time text is normalised to the DB format; text that is not a date is stored
		// as given.
		exec("insert or replace into inspFG (inspectionId,fctGrpCode,wTimeStamp) values (?,?,?)", inspectionId, factorGroupId, dbDate(wTimeStamp));
	}

	/** form rows as downloadForms takes them (g: c,n,h,p,r,i,avdo,companyId,productCode,date) */
	public void InsertFctGrps(ArrayList lst) {
		inTransaction(() -> insertRows("fctGrp", lst, "fctGrpCode,fctGrpName,hasNote,priorityNum,isRequired,instanceType,avdOption,companyId,productCode,wTimeStamp"));
	}

	public void InsertFctGrps2(ArrayList<String> lst) {
		inBatch(b -> b.InsertFctGrps2(lst));
	}

	/** rows "propertyId;;@;;companyId;;@;;formCoId;;@;;productCode;;@;;fctGrpCode;;@;;priorityNum" (JobGroupSortActivity) */
	public void InsertFctGrpSort(ArrayList<String> lst) {
		inTransaction(() -> insertRows("fctGrpSort", lst, "propertyId,companyId,formCoId,productCode,fctGrpCode,priorityNum"));
	}

	/** form rows as downloadForms takes them (rank: f,g,v,r,companyId,productCode,date) */
	public void InsertformRank(ArrayList lst) {
		inTransaction(() -> insertRows("formRank", lst, "prcFctCode,fctGrpCode,value,rank,companyId,productCode,wTimeStamp"));
	}

	/**
	 * Stores downloaded jobs: rows separated by "!@#%", fields by ";;@;;" in HEADER_COLS order (a row
	 * may stop early). A stored job of the same id is replaced. Returns the ids stored, comma separated.
	 */
	public String InsertInspection(String ids) {
		StringBuilder res = new StringBuilder();
		// One time stamp for every row, so downloadedToday treats them as downloaded together.
		String now = toDbDate(new Date());
		inTransaction(() -> {
			for (String row : ids.split("!@#%")) {
				if (row.equals("")) continue;
				ContentValues v = rowValues(row, HEADER_COLS);
				v.put("wTimeStamp", now);
				// isChanged 0 lets later UpdateInspection calls overwrite these jobs.
				v.put("isChanged", 0);
				// A replace removes the stored row of the same job first, so header columns the
				// row does not carry, such as enter and exit times, syncStatus and timeZone, go
				// back to their defaults; child tables are not touched. The id is returned only
				// when the insert succeeded.
				if (getDb().insertWithOnConflict("header", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1) res.append(res.length() > 0 ? "," : "").append(v.getAsString("inspectionId"));
			}
		});
		return res.toString();
	}

	/** rows of Inspector from the server; one row per inspector and per company */
	public void InsertInspector(ArrayList values) {
		inTransaction(() -> {
			for (Object o : values) {
				Inspector i = (Inspector) o;
				// Deletes every stored row with the same inspector or the same company, so after
				// the loop each company holds only the last inspector given for it.
				exec("delete from insptr where inspectorId=? or companyId=?", i.InspectorId, i.CompanyId);
				exec("insert into insptr (inspectorId,companyId,firstName,lastName,title,login,password,savePWD,role,status,counter,lastSyncTime,lastFormSyncTime,"
						+ "lastPatchScript,appDay,phone,selPhotoStage,dataValidation,autoFocus,sig,email,workPhone,ContractorCode,ABCCode,country,plan)"
						+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						i.InspectorId, i.CompanyId, i.FirstName, i.LastName, i.Title, i.Login, i.Password, i.SavePWD, i.Role, i.Status, i.Counter,
						orNull(i.LastSyncTime), orNull(i.LastFormSyncTime), orNull(i.LastPatchScriptTime), i.AppDay, i.Phone, i.SelPhotoStage, i.DataValidation,
						i.AutoFocus, i.Sig, i.Email, i.WorkPhone, i.ContractorCode, i.ABCCode, i.Country, i.plan);
			}
		});
	}

	/** values (JobFactor) of downloaded jobs; an existing job's values are replaced */
	public void Insertinsptn(ArrayList values, boolean isNew) {
		// isNew false deletes each listed job's stored values before the inserts.
		insertValues("insptn", values, isNew);
	}

	public void Insertinsptnprompt(ArrayList values, boolean isNew) {
		insertValues("insptnPrompt", values, isNew);
	}

	protected void insertValues(String table, ArrayList values, boolean isNew) {
		String now = toDbDate(new Date());
		inTransaction(() -> {
			// A job that is not new has all its stored values deleted first, once per job id, so
			// the server's list fully replaces them. A new job only gets the inserts.
			if (!isNew) {
				HashSet<String> ids = new HashSet<String>();
				for (Object o : values) ids.add(((JobFactor) o).InspectionId);
				for (String id : ids) exec("delete from " + table + " where inspectionId=?", id);
			}
			for (Object o : values) {
				JobFactor f = (JobFactor) o;
				// Every row gets the same time stamp, and replace overwrites rows that collide on
				// the table's keys.
				insertValue(table, "replace", f.InspectionId, f.PrcFctCode, f.FctGrpCode, f.Value, now);
			}
		});
	}

	/** a new instance of a multiple group; its form company and product are the job's */
	public void InsertMultipleGroup(String inspectionId, String factorGroupCode, String realGroupCode, String wTimeStamp) {
		// insert…select copies company and product from the job's header, so nothing is inserted
		// when the job is not stored.
		exec("insert into JobGroupInstance (GroupInstanceID,FormCoId,ProductCode,GroupCode,wTimestamp,InspectionId)"
				+ " select ?, h.companyId, h.productCode, ?, ?, h.inspectionId from header h where h.inspectionId=?", factorGroupCode, realGroupCode, dbDate(wTimeStamp), inspectionId);
	}

	public void InsertOption(String accountNo, String code, String val) {
		// A plain insert; SaveOption deletes the code first, so one row per code remains.
		exec("insert into options (inspectorId,code,value) values (?,?,?)", accountNo, code, val);
	}

	/** form rows as downloadForms takes them (f: g,c,d,t,dt,k,m,p,r,en,fl,avdo,companyId,productCode,date) */
	public void InsertPrcFcts(ArrayList lst) {
		inTransaction(() -> insertRows("prcFct", lst, "fctGrpCode,prcFctCode,description,type,dataType,keyFactor,maxLength,priorityNum,isRequired,isEncrypt,formula,avdOption,companyId,productCode,wTimeStamp"));
	}

	public void InsertPrcFcts2(ArrayList<String> lst) {
		inBatch(b -> b.InsertPrcFcts2(lst));
	}

	/** rows of ";;@;;"-separated product columns, in the order below (key "companyId;;@;;productCode" first) */
	public void InsertProducts(ArrayList lst) {
		// The product time stamp is the fourth field, which checkProductNeedSync later compares
		// with the server's.
		inTransaction(() -> insertRows("product", lst, "companyId,productCode,productName,wTimeStamp,VerificationLevel,SelAllGroups,disableGrpSel,signature,status,"
				+ "autoDateStamp,autoTimeStamp,industryType,Disclosure,NeedSignature,CanSkipSignature,newJobOnApp,sendECT,avdOption"));
	}

	protected static ContentValues routeValues(Route r) {
		ContentValues v = new ContentValues();
		v.put("routeId", r.RouteId);
		// Raw text wins when present and is normalised; otherwise the Date is formatted, and a
		// null Date stores NULL.
		v.put("startTime", r.StrStartTime.equals("") ? toDbDate(r.StartTime) : dbDate(r.StrStartTime));
		v.put("endTime", r.StrEndTime.equals("") ? toDbDate(r.EndTime) : dbDate(r.StrEndTime));
		v.put("startLocation", r.StartLocation);
		v.put("endLocation", r.EndLocation);
		v.put("startCLLocation", r.StartCLLocation);
		v.put("endCLLocation", r.EndCLLocation);
		v.put("miles", r.Miles);
		v.put("amount", r.Amount);
		v.put("type", r.Type);
		v.put("synced", r.Synced);
		return v;
	}

	public boolean InsertRoute(Route route) {
		// insert returns -1 on failure, such as a constraint violation, and that gives false.
		return getDb().insert("route", null, routeValues(route)) != -1;
	}

	public void InsertRoutePoint(RoutePoint p) {
		// The time follows the same rule as routeValues: raw text first, then the Date.
		exec("insert into routePoint (routeId,createTime,lat,lng,hAccuracy,speed,relatedRouteId,synced) values (?,?,?,?,?,?,?,?)", p.RouteId,
				p.StrCreateTime.equals("") ? toDbDate(p.CreateTime) : dbDate(p.StrCreateTime), p.Lat, p.Lng, p.HAccuracy, p.Speed, p.RelatedRouteId, p.Synced);
	}

	/** form rows as downloadForms takes them (st: c,d,n,companyId,productCode) */
	public void InsertStages(ArrayList lstStages) {
		inTransaction(() -> insertRows("stage", lstStages, "StageCode,description,seqNum,companyId,productCode"));
	}

	public void InsertStages2(ArrayList<String> lstStages) {
		inBatch(b -> b.InsertStages2(lstStages));
	}

	/** form rows as downloadForms takes them (sst: c,sc,d,seqNum,companyId,productCode) */
	public void InsertSubStages(ArrayList lstStages) {
		inTransaction(() -> insertRows("subStage", lstStages, "StageCode,subStageCode,description,seqNum,companyId,productCode"));
	}

	public void InsertSubStages2(ArrayList<String> lstStages) {
		inBatch(b -> b.InsertSubStages2(lstStages));
	}

	/** jobs the server turned back at upload; a job is listed once per status */
	public void InsertValidationFailedJobsByIDs(ArrayList<com.calnonex.ezMobile.dataEntity.SyncSummaryReUpload> syncSummaryList) {
		inTransaction(() -> {
			for (com.calnonex.ezMobile.dataEntity.SyncSummaryReUpload s : syncSummaryList) {
				// A null status is compared as "" through ifnull, so sending a null status again
				// replaces its earlier row.
				exec("delete from SyncSummaryReUpload where InspectionId=? and ifnull(Status,'')=?", s.InspectionId, s.Status == null ? "" : s.Status);
				exec("insert into SyncSummaryReUpload (InspectionId,InspectorId,Type,Status,POLNUM,InspectedDate,Address,SyncDate) values (?,?,?,?,?,?,?,?)",
						s.InspectionId, s.InspectorId, s.Type, s.Status, s.POLNUM, toDbDate(s.InspectedDate), s.Address, toDbDate(s.SyncDate));
			}
		});
	}

	/** a form with multiple groups has groups of instance type 1 */
	public boolean IsMultipleGroupForm(String formCoId, String productCode) {
		// Only a stored 1 counts; instance type 0 or NULL means a fixed group.
		return count("select count(*) from fctGrp where companyId=? and productCode=? and instanceType=1", formCoId, productCode) > 0;
	}

	/** number of the inspector's ratings that went on to a review */
	public int isReviewedApp(int inspectorId) {
		// Counts rows with reviewed Y, so several ratings can make the result exceed 1.
		return count("select count(*) from mobileAppRating where inspectorId=? and reviewed='Y'", String.valueOf(inspectorId));
	}

	/**
	 * The inspector's jobs not uploaded yet. status: "" all, D late and due (due before tomorrow),
	 * D3 due within 3 days, N active (N/A/I), Y saved (C/I), other JobFilterStatusCode values as
	 * GetJobsInfoByStatus. Text filters match case-insensitively inside the field. sortField: comma
	 * separated header columns, each optionally "desc"; jobs without sort number sort last.
	 */
	public ArrayList<Header> loadJobs(int inspectorId, String status, String addr, String sortField, String zipCode, String jobName, String jobId,
			String sortNum, String state, String county) {
		// The bind list grows in the same order the where clause gains its ? marks, starting with
		// the inspector id and the uploaded marker.
		ArrayList<String> a = new ArrayList<String>(Arrays.asList(String.valueOf(inspectorId), SYNC_UPLOADED));
		StringBuilder w = new StringBuilder("h.inspectorId=? and ifnull(h.syncStatus,'')<>?");
		// The due filters use DueRealRep in the DOWNLOAD build and DueDate otherwise.
		String due = com.calnonex.ezMobile.zjw.util.Constant.INSTANCE.getEZVERSION() == com.calnonex.ezMobile.zjw.util.Constant.VERSION.DOWNLOAD ? "h.DueRealRep" : "h.DueDate";
		if (status == null) status = "";
		if (status.equals("D") || status.equals("D3")) {
			w.append(" and ifnull(").append(due).append(",'')<>'' and ").append(due).append("<?");
			// D keeps jobs due before midnight tomorrow, so late ones and those due today. D3
			// keeps jobs due before midnight three days ahead, so today and the next two days.
			// Jobs without a due date are left out.
			a.add(toDbDate(daysFromToday(status.equals("D") ? 1 : 3)));
		} else if (status.equals("N")) {
			w.append(" and h.status in ('N','A','I')");
		} else if (status.equals("Y")) {
			w.append(" and h.status in ('C','I')");
		} else if (!status.equals("")) {
			// Other codes become an id list; inList appends those ids to a at this point, keeping
			// the bind order.
			w.append(" and h.inspectionId in ").append(inList(GetJobsInfoByStatus(status, String.valueOf(inspectorId)), a));
		}
		like(w, a, "h.ADDR", addr);
		like(w, a, "h.ZIP", zipCode);
		like(w, a, "h.description", jobName);
		like(w, a, "h.POLNUM", jobId);
		like(w, a, "h.STATE", state);
		like(w, a, "h.county", county);
		// sortNum is an exact match, not a "like".
		if (sortNum != null && !sortNum.trim().equals("")) {
			w.append(" and h.sortNum=?");
			a.add(sortNum.trim());
		}
		StringBuilder order = new StringBuilder();
		// sortField is spliced into the SQL only when it matches this pattern of word-character
		// names with an optional asc/desc, such as "sortNum,DueDate desc". Anything else adds no
		// order by.
		if (sortField != null && sortField.matches("(?i)\\w+( (asc|desc))?(,\\w+( (asc|desc))?)*")) {
			for (String part : sortField.split(",")) {
				String[] p = part.split(" ");
				// A sortNum of 0 or less sorts as 9999, so unnumbered jobs follow the numbered
				// ones: 3, 0, 7 ascending come out as 3, 7, 0.
				order.append(order.length() > 0 ? ", " : " order by ").append(p[0].equalsIgnoreCase("sortNum") ? "(case when h.sortNum>0 then h.sortNum else 9999 end)" : "h." + p[0]);
				if (p.length > 1) order.append(" ").append(p[1]);
			}
			// rowid breaks ties, so rows with equal keys keep their insertion order.
			order.append(", h.rowid");
		}
		return jobs(w.toString() + order, arr(a));
	}

	/** synchronous=OFF for a bulk load; run outside a transaction (SQLite refuses it inside one) */
	public void PRAGMAOFF() {
		new DBHelperForBatch(mContext).PRAGMAOFF();
	}

	public void PRAGMAON() {
		new DBHelperForBatch(mContext).PRAGMAON();
	}

	public void saveCodeTable(String code, String value) {
		// Updates every row with the code first, and inserts only when none matched.
		if (!updated("codeTable", "value", value, "code=?", code)) exec("insert into codeTable (code,value) values (?,?)", code, value);
	}

	/** layout file name to crc; a crc "d" means the file was deleted */
	public void SaveFormUI(HashMap<String, String> formUIs) {
		inTransaction(() -> {
			for (String name : formUIs.keySet()) {
				// Every given name is deleted first; a crc of "d" in any case leaves it deleted,
				// and any other crc is inserted fresh.
				exec("delete from formUI where formName=?", name);
				if (!"d".equalsIgnoreCase(formUIs.get(name))) exec("insert into formUI (formName,crcCode) values (?,?)", name, formUIs.get(name));
			}
		});
	}

	@SuppressWarnings("unchecked")
	public void SaveInspAtt(ArrayList values) {
		// The work is done by StageDao; the cast of the raw list is unchecked.
		new com.calnonex.ezMobile.zjw.data.dao.StageDao(mContext).saveInspAtt(values);
	}

	public void SaveInspNa(ArrayList values) {
		SaveInspNa(values, false);
	}

	/** group notes (InspNa); with sync (the server's copy) the job's stored notes are replaced */
	public void SaveInspNa(ArrayList values, boolean sync) {
		saveNa("inspNa", values, sync);
	}

	public void SaveInspNaPrompt(ArrayList values, boolean sync) {
		saveNa("inspNaPrompt", values, sync);
	}

	protected void saveNa(String table, ArrayList values, boolean sync) {
		String now = toDbDate(new Date());
		inTransaction(() -> {
			// With sync, the stored notes of every job in the list are deleted once before the
			// inserts.
			if (sync) {
				HashSet<String> ids = new HashSet<String>();
				for (Object o : values) ids.add(((InspNa) o).inspectionId);
				for (String id : ids) exec("delete from " + table + " where inspectionId=?", id);
			}
			for (Object o : values) {
				InspNa n = (InspNa) o;
				// A null content is stored as ""; all rows share one time stamp.
				exec("insert or replace into " + table + " (inspectionId,fctGrpCode,content,wTimeStamp) values (?,?,?,?)", n.inspectionId, n.fctGrpCod, n.content == null ? "" : n.content, now);
			}
		});
	}

	public void SaveInspST(ArrayList<InspST> values, String inspectionId) {
		inTransaction(() -> {
			// The job's service types are replaced as a whole; the inspectionId parameter is used
			// for every row.
			exec("delete from InspST where inspectionId=?", inspectionId);
			for (InspST s : values) {
				exec("insert into InspST (inspectionId,ServiceType,Instructions,priority,issueId) values (?,?,?,?,?)", inspectionId, s.ServiceType, s.Instructions, s.Priority, s.IssueId);
			}
		});
	}

	/** field values (JobFactor) entered on the form, over the stored ones */
	public void SaveInsptn(ArrayList values) {
		// Runs with isNew false, so the values overwrite what is stored through insert or replace.
		SyncInsptn(values, false);
	}

	public void SaveInsptn2(HashMap<String, JobPrcFactor> data) {
		String now = toDbDate(new Date());
		inTransaction(() -> {
			// The map keys are ignored; each value carries its own job, group and factor.
			for (JobPrcFactor f : data.values()) {
				insertValue("insptn", "replace", f.InspectionId, f.PrcFctCode, f.FctGrpCode, f.Value, now);
			}
		});
	}

	/** photos (JobAttachment) of an issue */
	public void SaveIssueInspAtt(ArrayList values) {
		inTransaction(() -> {
			for (Object o : values) {
				JobAttachment a = (JobAttachment) o;
				// Deleting by job and file name before the insert makes a repeated save replace
				// the photo; TakenOn is stored as wTimeStamp.
				exec("delete from issueAtt where inspectionId=? and name=?", a.InspectionId, a.Name);
				exec("insert into issueAtt (id,inspectionId,name,wTimeStamp,type,stage,isCard,issueId) values (?,?,?,?,?,?,?,?)",
						a.Id, a.InspectionId, a.Name, toDbDate(a.TakenOn), a.Type, a.Stage, a.IsCard, a.IssueId);
			}
		});
	}

	/** MapAddress rows; each replaces its job's corrected address */
	public void SaveMapAddress(ArrayList values) {
		inTransaction(() -> {
			for (Object o : values) {
				MapAddress m = (MapAddress) o;
				// One corrected address per job: the old ones are deleted before the insert.
				exec("delete from MapAddress where inspectionId=?", m.InspectionId);
				exec("insert into MapAddress (inspectionId,NewAddress,CITY,ADDR,STATE,ZIP) values (?,?,?,?,?,?)", m.InspectionId, m.NewAddress, m.City, m.Address, m.State, m.Zip);
			}
		});
	}

	/** keeps the message as a note of its job/topic (read by getMessages); returns its row id, 0 on failure */
	public int saveMessages(com.calnonex.ezMobile.dataEntity.Messages m) {
		ContentValues v = new ContentValues();
		v.put("InspectionId", m.inspectionId);
		v.put("inspLogId", m.inspLogId);
		v.put("inspectorId", m.inspectorId);
		v.put("topicId", orZero(m.topicId));
		v.put("TimeStamp", m.wTimeStamp);
		// The user's own message is stored as already read; Log, Writer and Type are not set here.
		v.put("isReader", 1);
		// insert returns -1 on failure, which max turns into 0.
		return (int) Math.max(0, getDb().insert("RepNote", null, v));
	}

	public void SaveNews(ArrayList<AlertNews> as) {
		inTransaction(() -> {
			for (AlertNews n : as) {
				exec("insert or replace into eziNews (id,title,newsContent,fromCompanyName,fromInspectorName,updateDate) values (?,?,?,?,?,?)",
						n.id, n.title, n.newsContent, n.fromCompanyName, n.fromInspectorName, n.updateDate);
			}
		});
	}

	/** options from the server; each replaces the inspector's option of that code */
	public void SaveOption(ArrayList<Option> list) {
		inTransaction(() -> {
			for (Option o : list) {
				// Delete followed by InsertOption, in one transaction, leaves one row per
				// inspector and code.
				exec("delete from options where inspectorId=? and code=?", o.InspectorId, o.Code);
				InsertOption(o.InspectorId, o.Code, o.Value);
			}
		});
	}

	public void SavePayment(ArrayList<Payment> values, String inspectionId) {
		inTransaction(() -> {
			// The job's payment rows are replaced as a whole.
			exec("delete from payment where inspectionId=?", inspectionId);
			for (Payment p : values) exec("insert into payment (inspectionId,itemId,serviceType,isChecked) values (?,?,?,?)", inspectionId, p.ItemId, p.ServiceType, p.IsChecked);
		});
	}

	public void SavePropertyPhoto(ArrayList<PropertyPhoto> list) {
		inTransaction(() -> {
			for (PropertyPhoto p : list) {
				// A photo with the same id and property is replaced rather than duplicated.
				exec("delete from propertyPhoto where id=? and propertyId=?", p.Id, p.PropertyId);
				exec("insert into propertyPhoto (id,propertyId,fileName,fileDescription,stageCode,updateDate) values (?,?,?,?,?,?)",
						p.Id, p.PropertyId, p.FileName, p.FileDescription, p.StageCode, p.UpdateDate);
			}
		});
	}

	/** with needDelete the job's earlier note of this type is replaced (job / property note) */
	public void SaveRepNote(RepNote n, boolean needDelete) {
		inTransaction(() -> {
			// needDelete removes every note of this job with the same Type before the insert.
			if (needDelete) exec("delete from RepNote where InspectionId=? and Type=?", n.InspectionId, n.Type);
			insertNote(n);
		});
	}

	protected void insertNote(RepNote n) {
		// topicId and topicLocalId default to "0", the no-topic value that GetRepNotes and
		// GetTopicRepNotes test for.
		exec("insert into RepNote (InspectionId,Log,Writer,Type,TimeStamp,isReader,inspLogId,inspectorId,riskId,topicId,topicLocalId) values (?,?,?,?,?,?,?,?,?,?,?)",
				n.InspectionId, n.Log, n.Writer, n.Type, n.TimeStamp, n.isReader, n.InspLogId, n.InspectorId, n.RiskId, orZero(n.topicId), orZero(n.topicLocalId));
	}

	public void SaveRepNoteRecipient(ArrayList<RepNote_Recipient> list) {
		inTransaction(() -> {
			for (RepNote_Recipient r : list) exec("insert into repNote_recipient (inspLogId,inspectorId,inspectionId) values (?,?,?)", r.InspLogId, r.InspectorId, r.InspectionId);
		});
	}

	/** downloaded notes; a note already stored (same log id) is replaced */
	public void SaveRepNotes(ArrayList<RepNote> values) {
		inTransaction(() -> {
			for (RepNote n : values) {
				// A note without a log id is inserted without a prior delete.
				if (!n.InspLogId.equals("")) exec("delete from RepNote where inspLogId=?", n.InspLogId);
				insertNote(n);
			}
		});
	}

	/** the job's notes from the server replace its stored ones, except notes not sent yet (types 10, 12) */
	public void SaveRepNotes(ArrayList<RepNote> values, String inspectionId) {
		inTransaction(() -> {
			// Notes of types 10 and 12, not yet sent, survive the replacement; a NULL type counts
			// as '' and is deleted.
			exec("delete from RepNote where InspectionId=? and ifnull(Type,'') not in ('10','12')", inspectionId);
			for (RepNote n : values) insertNote(n);
		});
	}

	/** returns the new report id, 0 on failure */
	public int SaveReportIssue(com.calnonex.ezMobile.dataEntity.ReportIssue r) {
		ContentValues v = new ContentValues();
		v.put("oriInspectionId", r.OriInspectionId);
		v.put("newInspectionId", r.NewInspectionId);
		v.put("note", r.Note);
		v.put("actionType", r.actionType);
		v.put("wTimeStamp", r.wTimeStamp);
		v.put("issueId", r.issueId);
		// Failure gives 0 through max; the id is what GetReportIssue later returns as Id.
		return (int) Math.max(0, getDb().insert("reportIssue", null, v));
	}

	public void saveRvroInvoiceItems(ArrayList<com.calnonex.ezMobile.dataEntity.RVROInvoiceItems> rvroObjs) {
		inTransaction(() -> {
			for (com.calnonex.ezMobile.dataEntity.RVROInvoiceItems r : rvroObjs) {
				// Items with the same job and item id are replaced.
				exec("delete from rvroInvoiceItems where inspectionId=? and itemId=?", r.inspectionId, r.itemId);
				exec("insert into rvroInvoiceItems (inspectionId,itemId,serviceType,description,sortServiceType,status,serviceNote) values (?,?,?,?,?,?,?)",
						r.inspectionId, r.itemId, r.serviceType, r.description, r.sortServiceType, r.status, r.serviceNote);
			}
		});
	}

	public void saveRvroInvoiceStartEndTime(RVROInvoiceStartEndTime t) {
		inTransaction(() -> {
			exec("delete from rvroInvoiceStartEndTime where id=?", t.id);
			exec("insert into rvroInvoiceStartEndTime (id,synced,inspectionId,detailsId,serviceType,startDate,endDate,duration,status,msg) values (?,?,?,?,?,?,?,?,?,?)",
					t.id, orZero(t.isSynced), t.inspectionId, t.detailsId, t.serviceType, t.startDate, t.endDate, t.duration, t.status, t.msg);
		});
	}

	/** returns the new topic's row id, 0 on failure */
	public int SaveTopicNotes(com.calnonex.ezMobile.dataEntity.TopicNote t) {
		ContentValues v = new ContentValues();
		v.put("topicId", t.topicId);
		v.put("type", t.type);
		v.put("topicNote", t.topicNote);
		v.put("wTimeStamp", t.wTimeStamp);
		// Failure gives 0; the row id is the local id that updateTopicId later matches.
		return (int) Math.max(0, getDb().insert("topicNote", null, v));
	}

	/** downloaded topics; a topic already stored (same topic id) is updated */
	public void SaveTopicNotes(ArrayList<com.calnonex.ezMobile.dataEntity.TopicNote> values) {
		inTransaction(() -> {
			for (com.calnonex.ezMobile.dataEntity.TopicNote t : values) {
				// updated() is true when a topic with that id exists, and then only its text
				// changes while type and time stamp stay. Otherwise the topic is inserted.
				if (!updated("topicNote", "topicNote", t.topicNote, "topicId=?", t.topicId)) SaveTopicNotes(t);
			}
		});
	}

	/** all jobs not uploaded yet; an incomplete job of a product in the "|code|" list counts as ready (Y) */
	public ArrayList<Header> SelectAllForJobList(String productList) {
		// Jobs without a sort number (NULL) come first, then by number, then by insertion order.
		ArrayList<Header> list = jobs("ifnull(h.syncStatus,'')<>? order by h.sortNum, h.rowid", SYNC_UPLOADED);
		for (Header h : list) {
			// Only the returned objects change, and nothing is written back; a C photo state is
			// left as it is.
			if (h.Status.equals("I") && !h.PhotoCompleted.equals("C") && productList != null && productList.contains("|" + h.ProductCode + "|")) h.PhotoCompleted = "Y";
		}
		return list;
	}

	/** uploaded jobs (comma separated ids) are kept until GetDelayJobs hands them over */
	public void SetDelayDeleteJobsByIDs(String IDs) {
		ArrayList<String> a = new ArrayList<String>();
		String in = inList(IDs, a);
		// The marker goes to index 0 because its ? comes before the IN list in the SQL.
		a.add(0, SYNC_UPLOADED);
		getDb().execSQL("update header set syncStatus=? where inspectionId in " + in, a.toArray());
	}

	/** values (JobFactor) from the server: a new job keeps the values stored here, else they are overwritten */
	public void SyncInsptn(ArrayList values, boolean isNew) {
		String now = toDbDate(new Date());
		inTransaction(() -> {
			for (Object o : values) {
				JobFactor f = (JobFactor) o;
				// isNew selects the conflict clause: ignore keeps values entered on the device,
				// replace takes the server's.
				insertValue("insptn", isNew ? "ignore" : "replace", f.InspectionId, f.PrcFctCode, f.FctGrpCode, f.Value, now);
			}
		});
	}

	public void UpdateAppRating(MobileAppRating r) {
		// All columns are overwritten from the object, keyed by rateId.
		exec("update mobileAppRating set inspectorId=?, lastFeedbackDate=?, stars=?, reviewed=?, comments=?, syncFlag=?, wTimeStamp=? where rateId=?",
				r.InspectorId, r.lastFeedbackDate, r.stars, r.reviewed, r.comments, r.syncFlag, toDbDate(r.wTimeStamp), r.rateId);
	}

	/** photo-pro bid chosen on the form (1 yes) */
	public void UpdateBid(String inspectionId, int bid) {
		updateHeader("ppbid=?", inspectionId, bid);
	}

	public void UpdateDateSynced(String inspectionId) {
		updateHeader("dateSynced=1", inspectionId);
	}

	/** rows "inspectionId;;@;;DueDate;;@;;DueRealRep" separated by "!@#%"; returns the ids changed */
	public String UpdateDueDate(String ids) {
		// No extraWhere, so jobs changed on the device also get the new due dates; both columns
		// are converted because they are in HEADER_DATES.
		return updateRows("header", ids, new String[]{"inspectionId", "DueDate", "DueRealRep"}, "");
	}

	/** the estimated completion time is kept in INSPH2 */
	public void UpdateECT(String inspectionId, String ect) {
		updateHeader("INSPH2=?", inspectionId, ect);
	}

	/** job started (arrival): its start is sent on its own */
	public void UpdateEnterDate(String inspectionId, Date date, int manualStart) {
		// Clearing enterDateSynced puts the job back into GetJobsForDateSync, and into
		// getJobsForFlagSync when manualStart is 1.
		updateHeader("enterDate=?, manualStart=?, enterDateSynced=0", inspectionId, toDbDate(date), manualStart);
	}

	/** start set at completion: it is sent with the exit date */
	public void UpdateEnterDate2(String inspectionId, Date date, int manualStart) {
		// Clearing dateSynced instead ties the start to the exit update in GetJobsForDateSync.
		updateHeader("enterDate=?, manualStart=?, dateSynced=0", inspectionId, toDbDate(date), manualStart);
	}

	public void UpdateEnterDateSynced(String inspectionId) {
		updateHeader("enterDateSynced=1", inspectionId);
	}

	public void UpdateExitDate(String inspectionId, Date date) {
		// Clearing dateSynced queues the exit for GetJobsForDateSync.
		updateHeader("exitDate=?, dateSynced=0", inspectionId, toDbDate(date));
	}

	public void updateHeaderDownloadHistoryPhoto(String hasDownloadHistory, String inspectionId) {
		updateHeader("hasDownloadHistory=?", inspectionId, hasDownloadHistory);
	}

	/** photos (JobAttachment) moved to another stage / field */
	public void UpdateInspAtt(ArrayList values) {
		inTransaction(() -> {
			for (Object o : values) {
				JobAttachment a = (JobAttachment) o;
				exec("update inspAtt set stage=?, fieldCode=? where inspectionId=? and name=?", a.Stage, a.FieldCode, a.InspectionId, a.Name);
			}
		});
	}

	/** renames the job's attachment of that stage (the accepted signature) */
	public void UpdateInspAtt2(ArrayList values) {
		inTransaction(() -> {
			for (Object o : values) {
				JobAttachment a = (JobAttachment) o;
				exec("update inspAtt set name=? where inspectionId=? and stage=?", a.Name, a.InspectionId, a.Stage);
			}
		});
	}

	/** photos moved to another stage / field, with their description */
	public void UpdateInspAtt3(ArrayList values) {
		inTransaction(() -> {
			for (Object o : values) {
				JobAttachment a = (JobAttachment) o;
				exec("update inspAtt set stage=?, fieldCode=?, [desc]=? where inspectionId=? and name=?", a.Stage, a.FieldCode, a.Desc, a.InspectionId, a.Name);
			}
		});
	}

	/** rows as InsertInspection takes them (their sortNum is not written: the order set here stays), for jobs already stored and not changed here; returns the ids changed */
	public String UpdateInspection(String ids) {
		// isChanged 1, set by CompleteJob and CompleteJobPhoto, keeps a job out of the overwrite.
		return updateRows("header", ids, HEADER_COLS, " and ifnull(isChanged,0)<>1", "sortNum");
	}

	/** returns the job id when its sort number was changed, else "" */
	public String UpdateInspectionSort(String inspectionId, String sortNum) {
		// Compares nothing: any stored job gets the number and returns its id.
		return updated("header", "sortNum", sortNum, "inspectionId=?", inspectionId) ? inspectionId : "";
	}

	/** the profile from the server: rows "inspectorId;;@;;" then the columns below, for stored inspectors */
	public void UpdateInspector(String values) {
		// Only stored inspectors change, keyed by inspectorId; short rows leave their later
		// columns as stored.
		updateRows("insptr", values, "inspectorId,companyId,firstName,lastName,title,login,password,savePWD,role,status,counter,appDay,phone,sig,email,workPhone,ContractorCode,ABCCode,plan,onTeam,country".split(","), "");
	}

	/** one user setting; columnName is an insptr column (CommonConstant.UserSettingColumns) */
	public void UpdateInspector(String columnName, String data, String inspectorId) {
		// The column name is spliced in brackets, so it must be an existing insptr column or the
		// statement fails.
		exec("update insptr set [" + columnName + "]=? where inspectorId=?", data, inspectorId);
	}

	public void UpdateLastFormSyncTime(Date lastSyncTime, String accountNo) {
		exec("update insptr set lastFormSyncTime=? where inspectorId=?", toDbDate(lastSyncTime), accountNo);
	}

	public void UpdateLastPatchTime(Date lastPatchTime, String accountNo) {
		exec("update insptr set lastPatchScript=? where inspectorId=?", toDbDate(lastPatchTime), accountNo);
	}

	public void UpdateLastSyncTime(Date lastSyncTime, String accountNo) {
		exec("update insptr set lastSyncTime=? where inspectorId=?", toDbDate(lastSyncTime), accountNo);
	}

	public void updateLocation(String lat, String lng, String jobId) {
		// Binds latitude, then longitude, then the job id.
		updateHeader("Latitude=?, Longitude=?", jobId, lat, lng);
	}

	/** the server's recipient list replaces the stored one */
	public void updateRecipient(ArrayList<Recipient> list) {
		inTransaction(() -> {
			exec("delete from recipient");
			for (Recipient r : list) {
				exec("insert into recipient (inspectorId,firstName,lastName,role,tempUser,wTimeDate) values (?,?,?,?,?,?)", r.InspectorId, r.FirstName, r.LastName, r.Role, r.TempUser, r.WTimeStamp);
			}
		});
	}

	/** after upload the note's local log id becomes the server's, also on its recipients and photos */
	public void updateRepNoteId(String localId, String webId) {
		inTransaction(() -> {
			// The same id switch runs in three tables in one transaction, so notes, recipients and
			// photos stay linked.
			for (String t : new String[]{"RepNote", "repNote_recipient", "inspAtt"}) exec("update " + t + " set inspLogId=? where inspLogId=?", webId, localId);
		});
	}

	public void UpdateRepNotesReader(String inspectionId) {
		// Marks every note of the job, including topic notes filed under it.
		exec("update RepNote set isReader=1 where InspectionId=?", inspectionId);
	}

	public void UpdateRepNotesType(String oldType, String newType) {
		exec("update RepNote set Type=? where Type=?", newType, oldType);
	}

	/** the server took the report: keep the inspection id it gave */
	public void UpdateReportIssue(String reportId, String inspectionId) {
		exec("update reportIssue set newInspectionId=? where id=?", inspectionId, reportId);
	}

	public void UpdateReportIssue(String reportId, String inspectionId, String issueId) {
		exec("update reportIssue set newInspectionId=?, issueId=? where id=?", inspectionId, issueId, reportId);
	}

	public void UpdateReportPhoto(JobAttachment att) {
		exec("update inspAtt set reportStatus=? where reportId=? and name=?", att.ReportStatus, att.ReportId, att.Name);
	}

	public boolean UpdateRoute(Route route) {
		return getDb().update("route", routeValues(route), "routeId=?", new String[]{route.RouteId}) > 0;
	}

	public boolean UpdateRoutePointRelatedRouteId(String routeId, String relatedRouteId) {
		return updated("routePoint", "relatedRouteId", relatedRouteId, "routeId=?", routeId);
	}

	/** logs the points not yet in a route into this route */
	public void UpdateRoutePoints(String routeId) {
		// Points with a NULL or empty relatedRouteId join this route.
		exec("update routePoint set relatedRouteId=? where ifnull(relatedRouteId,'')=''", routeId);
	}

	/** points recorded up to the sync time are synced (2) */
	public boolean UpdateRoutePointsToSynced(Date lastSyncTime) {
		// Compares as DB date text; false when no point qualifies, and a null time binds NULL, so
		// nothing matches.
		return updated("routePoint", "synced", 2, "createTime<=?", toDbDate(lastSyncTime));
	}

	public boolean UpdateRouteStatus(String routeId, int synced) {
		return updated("route", "synced", synced, "routeId=?", routeId);
	}

	public boolean UpdateRouteType(String routeId, int type) {
		return updated("route", "type", type, "routeId=?", routeId);
	}

	/** the uploaded timing row gets the server's detail id */
	public void updateRvroInvoiceItemsDetails(String rowId, String detailId) {
		// The row is also marked as sent, so getRvroInvoiceItemsDetails stops returning it.
		exec("update rvroInvoiceItemsDetails set detailsId=?, synced=1 where id=?", detailId, rowId);
	}

	public void updateRvroInvoiceItemsNote(com.calnonex.ezMobile.dataEntity.RVROInvoiceItems r) {
		exec("update rvroInvoiceItems set serviceNote=? where inspectionId=? and itemId=?", r.serviceNote, r.inspectionId, r.itemId);
	}

	public void updateRvroInvoiceItemsStatus(com.calnonex.ezMobile.dataEntity.RVROInvoiceItems r) {
		exec("update rvroInvoiceItems set status=? where inspectionId=? and itemId=?", r.status, r.inspectionId, r.itemId);
	}

	/** the pending start/end times are uploaded */
	public void updateRvroStartEndTime() {
		// Marks every row that is still pending when it runs.
		exec("update rvroInvoiceStartEndTime set synced=1 where ifnull(synced,0)=0");
	}

	public void UpdateTimeZone(String inspectionId, String timeZone) {
		updateHeader("timeZone=?", inspectionId, timeZone);
	}

	/** after upload the topic's local id becomes the server's, also on its notes */
	public void updateTopicId(String localId, String webId) {
		inTransaction(() -> {
			// topicNote is matched by its local row id and the notes by topicLocalId; both receive
			// the server's topic id.
			exec("update topicNote set topicId=? where id=?", webId, localId);
			exec("update RepNote set topicId=? where topicLocalId=?", webId, localId);
		});
	}

	public void UpdatOption(String accountNo, String code, String val) {
		// Changes nothing when the option is not stored; InsertOption and SaveOption add rows.
		exec("update options set value=? where inspectorId=? and code=?", val, accountNo, code);
	}
}
