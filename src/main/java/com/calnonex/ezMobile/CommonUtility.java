/*
 * Static helpers with no fields of their own, shared by the app's other classes. They build a
 * pipe-separated list of products from per-inspector options held by ezMobileBL, pad and trim
 * strings, and classify file names as picture or video. They also supply the CREATE TABLE scripts
 * for the local tables, read the `m` element of server XML replies, and append to daily log files
 * under one external-storage directory, which RemoveExpiredLog later prunes by age. Other helpers
 * call the Google translation endpoint, format and parse dates by country code, convert Pacific
 * times to the device zone, and query device state such as Wi-Fi, running tasks and EditText
 * scrolling.
 */
package com.calnonex.ezMobile;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Option;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class CommonUtility {
	/**
	 * Builds one string from two options of the given inspector. The value of UploadIncompleteJob
	 * is taken as-is as the starting text. Then, for every prefix listed in
	 * UploadIncompleteJobSpecial, the codes of all products with that prefix are appended, each
	 * wrapped in pipes. If neither option exists, the result is the empty string.
	 */
	public static String getUploadIncompleteList(Context context, String inspectorId) {
		// 1. get current upload imcomplete list
		ezMobileBL bl = new ezMobileBL(context);
		ArrayList<Option> options;
		String ret = "";
		String prefix;
		String[] specialCustomerList;
		ArrayList<String> productList;
		
		// An option is used only when exactly one row matches the code. Zero rows, or several rows
		// for the same code, leave the starting text empty.
		options = bl.GetOption(inspectorId, "UploadIncompleteJob");
		if (options.size() == 1) {
			ret = options.get(0).Value;
		}

		options = bl.GetOption(inspectorId, "UploadIncompleteJobSpecial");
		if (options.size() == 1) {
			// The option value is a comma list of product prefixes. Blank entries, as produced by
			// ",A" or "A,,B", are skipped before any product lookup.
			specialCustomerList = options.get(0).Value.split(",");
			for (String index : specialCustomerList) {
				if (!index.isEmpty()) {
					prefix = index;
					productList = bl.getProductsByPrefix(prefix);
					for (String product : productList) {
						// Each product adds a leading and a trailing pipe to what is already
						// there. Starting from "A" with products P1 and P2, the result becomes
						// "A|P1|" and then "A|P1||P2|", so neighbouring products are separated by
						// a double pipe.
						ret = String.format("%s|%s|", ret, product);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Left-pads desStr with whole copies of letter, placing them in front of the text. The number
	 * of copies is the missing width divided by the length of letter, rounded down, so the result
	 * can end up shorter than totalLen when letter has more than one character.
	 */
	public static String LPad(String desStr, String letter, int totalLen) {
		String result = "";
		// An empty pad string returns desStr unchanged. This also avoids the division by
		// letter.length() further down.
		if (letter.length() == 0 || letter == null) {
			return desStr;
		} else {
	    
			StringBuilder sb = new StringBuilder();
			if (letter != "  ") {
				// With desStr "7", letter "0" and totalLen 3, the loop runs (3-1)/1 = 2 times and
				// gives "007". With letter "ab" and totalLen 6, it runs (6-1)/2 = 2 times and
				// gives "ababx" for "x". When desStr is already at least totalLen long, the count
				// is zero or negative and desStr comes back unpadded, never cut.
				for (int i = 0; i < (totalLen - desStr.length()) / letter.length(); i++) {
					sb.append(letter);
				}
			} else {
				for (int i = 0; i < totalLen - desStr.length(); i++) {
					sb.append(letter);
				}
			}
			result = sb.toString() + desStr;
		}
		return result;
	}

	/**
	 * Mirror of LPad: the same number of copies, (totalLen - desStr.length()) / letter.length()
	 * rounded down, is appended after desStr instead of placed before it.
	 */
	public static String RPad(String desStr, String letter, int totalLen) {
		String result = "";
		if (letter.length() == 0 || letter == null) {
			return desStr;
		} else {

			StringBuilder sb = new StringBuilder();
			// For desStr "ab", letter "-" and totalLen 5, the loop runs 3 times and gives "ab---".
			// An overlong desStr is returned as it is.
			for (int i = 0; i < (totalLen - desStr.length()) / letter.length(); i++) {
				sb.append(letter);
			}
			result = desStr + sb.toString();
		}
		return result;
	}

	/**
	 * Strips every leading repetition of letter. For example, TrimStart("xxabc", "x") returns
	 * "abc", and TrimStart("ababc", "ab") returns "c".
	 */
	public static String TrimStart(String desStr, String letter) {
		// startsWith guarantees that indexOf finds letter at index 0, so each pass removes exactly
		// one leading copy. letter must not be empty: an empty string always matches, and the loop
		// would not end.
		while (desStr.startsWith(letter)) {
			desStr = desStr.substring(desStr.indexOf(letter)
					+ letter.length());
		}
		return desStr;
	}

	public static String TrimEnd(String desStr, String letter) {
		// Removes one trailing copy per pass. lastIndexOf finds the copy that endsWith matched,
		// which also holds for overlapping patterns: "aaa" with "aa" becomes "a". As in TrimStart,
		// letter must be non-empty for the loop to end.
		while (desStr.endsWith(letter)) {
			desStr = desStr.substring(0, desStr.lastIndexOf(letter));
		}
		return desStr;
	}

	/**
	 * Leading copies are stripped before trailing ones. Trim("--a--", "-") returns "a", and a
	 * string made only of copies of letter comes back empty.
	 */
	public static String Trim(String desStr, String letter) {
		return TrimEnd(TrimStart(desStr, letter), letter);
	}

	/**
	 * Joins the trimmed, non-blank parts as "address, city, state zip". For example, "1 Main St",
	 * "Springfield", "IL", "62701" gives "1 Main St, Springfield, IL 62701". Every argument is
	 * trimmed, so none may be null. City and state always bring their own ", " prefix, so a blank
	 * address makes the result start with ", ".
	 */
	public static String GetFullAddress(String address, String city, String state, String zip) {
		StringBuilder sb = new StringBuilder();
		
		// add subject address information
		if (!address.trim().equals("")) {
			sb.append(address.trim());
		}

		// Blank parts are left out together with their separator, so a missing state gives
		// "address, city zip".
		if (!city.trim().equals("")) {
			sb.append(", " + city.trim());
		}

		if (!state.trim().equals("")) {
			sb.append(", " + state.trim());
		}

		if (!zip.trim().equals("")) {
			sb.append(" " + zip.trim());
		}
		return sb.toString();
	}
	
	/**
	 * Rejects directories first, then judges the file by its name alone. The file content is never
	 * opened.
	 */
	public static boolean IsFilePiture(File file) {
		// directories are not pictures
		if (file.isDirectory()) {
			return false;
		}

		return IsFilePiture(file.getName());
	}

	public static boolean IsFilePiture(String file) {		
		// Only the ending of the lower-cased name is compared, without requiring a dot.
		// "photo.JPG" matches, and so does any name that merely ends in letters such as "gif".
		return (file.toLowerCase().endsWith("jpeg")
				|| file.toLowerCase().endsWith("png")
				|| file.toLowerCase().endsWith("jpg")
				|| file.toLowerCase().endsWith("bmp") 
				|| file.toLowerCase().endsWith("gif"));
	}
	
	/**
	 * Directories are rejected first; any other file is judged by its name ending.
	 */
	public static boolean IsFileVideo(File file) {
		// directories are not videos
		if (file.isDirectory()) {
			return false;
		}

		return IsFileVideo(file.getName());
	}

	public static boolean IsFileVideo(String file) {		
		// A case-insensitive name ending of "mp4" is the only video type recognised.
		return file.toLowerCase().endsWith("mp4");
	}

	public static String[] GetAllTableScripts() {
		// One CREATE TABLE statement per element, each a single string built from concatenated
		// pieces. Callers run them one by one to create the local tables. A new array is built on
		// every call, so callers may change it without affecting later calls.
		String[] scripts = {
"CREATE TABLE [appLog]"
+"([logTime] datetime(8) NOT NULL,"
+"[module] nvarchar(50) ,"
+"[detail] nvarchar(4000) )",

"CREATE TABLE [bidService]( [bidServiceId] int(4) NOT NULL ,"
+"[companyId] int(4) NOT NULL ,"
+"[bidService] nvarchar(50) ,"
+"[wTimeStamp] datetime(8) NOT NULL ,"
+"[bidServiceUnitPrice] money(19))",

"CREATE TABLE [company]" +
"([companyId] int(4) PRIMARY KEY NOT NULL," +
"[companyName] nvarchar(50)," +
"[wTimeStamp] datetime(8))",

"CREATE TABLE [inspBid]" +
"([bidId] int(4) PRIMARY KEY NOT NULL," +
"[inspectionId] nvarchar(20) NOT NULL," +
"[bidServiceId] int(4) NOT NULL," +
"[description] nvarchar(2000)," +
"[quantity] nchar(4) NOT NULL," +
"[unitprice] money(19) NOT NULL," +
"[amount] money(19) NOT NULL," +
"[wTimeStamp] datetime(8) NOT NULL)",

"CREATE TABLE [inspFG]" +
"([inspectionId] nvarchar(20) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[wTimeStamp] datetime(8), Primary Key(inspectionId,fctGrpCode) )",

"CREATE TABLE [inspNa]" +
"([inspectionId] nvarchar(20) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[content] varchar(4000) NOT NULL," +
"[wTimeStamp] datetime(8), Primary Key(inspectionId,fctGrpCode))",

"CREATE TABLE [inspNaPrompt]" +
"([inspectionId] nvarchar(20) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[content] varchar(4000) NOT NULL," +
"[wTimeStamp] datetime(8), Primary Key(inspectionId,fctGrpCode))",

"CREATE TABLE [inspSig]" +
"([inspectionId] nvarchar(20) PRIMARY KEY NOT NULL," +
"[sig1] ntext(16)," + // Signature information
"[sig2] ntext(16)," + // customer signature
"[seqNum] int(4)," + // sequence number
"[wTimeStamp] datetime(8))", 

"CREATE TABLE [insptr]" +
"([inspectorId] int(4) UNIQUE," + // inspector unique id
"[companyId] int(4) UNIQUE," + // inspector's own unique company id
"[firstName] nvarchar(50)," + // inspector's first name
"[lastName] nvarchar(50)," + // inspector's last name
"[title] nvarchar(50)," + // inspector's title
"[login] nvarchar(80)," + // inspector's login name
"[password] nvarchar(50)," + // inspector's password
"[savePWD] nvarchar(50)," +
"[role] nvarchar(50)," + // inspector's role
"[status] nvarchar(20)," + // inspector's status
"[counter] int(4)," +
"[lastSyncTime] datetime(8), " + // last sync time
"[lastPatchScript] nvarchar(50), " + // last patch script
"[appDay] int(4), " + // expired days
"[selPhotoStage] int(4) default 2," + //select photo stage
"[dataValidation] int(4) default 1, " + // data Validation
"[autoFocus] int(4) default 0, " +
"[phone] nvarchar(50), " +
"[sig] nvarchar(50), " +
"[email] nvarchar(50), " +
"[workPhone] nvarchar(50) default '', " +
"[ContractorCode] varchar(255) default '', " +
"[lastFormSyncTime] datetime(8)," +
"[hasGps] int(4) default 1, " +
"[ABCCode] varchar(255)," +
"[plan] varchar(255), " +
"[onTeam] nvarchar(50) default '0', " + // team leader
"[country] nvarchar(50) default '', " +// inspector's country 
"Primary Key(inspectorId,companyId) )",

"CREATE TABLE [jobActionLog]" +
"([inspectionId] int(4) NOT NULL," + // Referencing [Inspection Header]
"[JobAction] int(4) NOT NULL," + // 1: 'Job Pull'; 2: 'Job Proactive'; 3: 'Job Transfer'
"[AdditionalInfo] nvarchar(50)," + // for 'Job Proactive' consists of 
									// 'a->b': a: 0(manual input), other number(the address number
									// in the address list); b: distance
								// for 'Job Transfer' means 'Tranfers the job to this user'
								// for 'Job Pull', Empty
"[TakenBy] int(4) NOT NULL," + // Referencing [Inspector]
"[TakenOn] datetime(8))", // Taken On Time

"CREATE TABLE [options]" + // option information
"([inspectorId] int(4) NOT NULL," + // inspectorId
"[code] nvarchar(50) NOT NULL," + // option code
"[value] nvarchar(50) NOT NULL)", // option value

"CREATE TABLE [product]" +
"([productCode] nvarchar(50) NOT NULL," +
"[companyId] int(4) NOT NULL," +
"[productName] nvarchar(80)," +
"[wTimeStamp] datetime(8)," +
"[VerificationLevel] int(4)," +
"[SelAllGroups] int(4)," +
"[disableGrpSel] int(4)," +
"[signature] int(4) not null default 0, " +
"[status] nvarchar(1) null, " +
"[autoDateStamp] bit(1), " +
"[autoTimeStamp] bit(1), " +
"[industryType] nvarchar(2), " +
"[Disclosure] nvarchar(4000) NULL default '', " +
"[NeedSignature] int(1) default 0, " +
"[CanSkipSignature] int(1) default 0, " +
"[newJobOnApp] int(1) default 0," +
"[sendECT] int(1) default 0, " +
"[avdOption] nvarchar(255) default '', " +
"Primary Key(productCode,companyId))",

"CREATE TABLE [stage]" + // stage information
"([companyId] int(4) NOT NULL," + /*
								 * ezInspection
								 * company id
								 */
"[productCode] nvarchar(50) NOT NULL," + // product code this stage belongs to
"[StageCode] nvarchar(20) NOT NULL," + // stage code
"[description] nvarchar(50)," + // stage description
"[seqNum] int(4)," + // stage sequence number
" Primary Key(companyId,productCode,StageCode))",

"CREATE TABLE [subStage]" + // sub stage information
"([companyId] int(4) NOT NULL," + /*
								 * ezInspection
								 * company id
								 */
"[productCode] nvarchar(50) NOT NULL," + // product code this stage belongs to
"[StageCode] nvarchar(20) NOT NULL," + // stage code
"[subStageCode] nvarchar(20) NOT NULL," + // substage code
"[description] nvarchar(50)," + // stage description
"[seqNum] int(4)," + // stage sequence number
" Primary Key(companyId,productCode,StageCode,subStageCode))",

"CREATE TABLE [header]" + // header
"([inspectionId] nvarchar(20) PRIMARY KEY NOT NULL," + // job Id
// *** now following are information from inspection job (most are text?) ***//
"[clientInspId] nvarchar(20)," + // Auto generated, i.e. aaa0001
"[companyId] int(4)," + // Inspector's company Id
"[ownerCoId] int(4)," + // Referencing [Company.companyId] field, the company
							// to which the inspection job belongs
"[productCode] nvarchar(50)," + // product code: For imported jobs, this is
								// usually "Other"
"[description] nvarchar(100)," + // Job description if available.
"[inspectorId] int(4)," + // Referencing [Inspector].inspectorId. Id of the
							// inspector to which job is assigned
"[status] nvarchar(10)," + // State Id of the job. This is a drop-down list of
							// Job State
"[InspectedDate] datetime(8)," + // Inspected date, if available.
"[isChanged] int(4)," + // 0: not changed, 1: changed, 2: used by normal
							// update; 
"[syncStatus] nvarchar(10)," + // 0:pending, 1:syncing, 2:download data to
								// local, 3:success, 4: failed
"[wTimeStamp] datetime(8)," + // time stamp added when record are added to
								// device.
"[sortNum] int(4)," + // sequence number saved in server
"[POLNUM] nvarchar(100)," + // corresponding to job number
"[CITY] NVarchar(255)," + // Job city
"[ADDR] nvarchar(255)," + // Job address
"[STATE] NVarchar(255)," + // Job state
"[ZIP] NVarchar(255)," + // Job zip
"[Longitude] NVarchar(50)," + // Job longitude
"[Latitude] NVarchar(50)," + // Job latitude
"[DueDate] datetime(8)," + // the due date of inspection job
"[note] nvarchar(2000)," + // job note
"[DueRealRep] datetime(8)," + // Job due date
"[attachmentCount] int(4)," + // attachment count
"[windowStartDate] datetime(8)," + // window start date
"[issuedDate] datetime(8)," + // issued date
"[synced] nvarchar(1)," + // 0:not sync, 1:syncing, 2: ready to upload, 3:
							// Uploading
"[serviceCode] nvarchar(200)," + // all selected service codes
"[routeName] nvarchar(100)," + // Referencing job route name
"[HistoricalInspectionId] int(4)," + // sequence number saved in server
"[photoTakenTime] datetime," +	// current photo taken time
"[QC] int(4)," +
"[photoCompleted] int(1), " +					// 0:Incompleted, 1:Completed
"[propertyNote] nvarchar(2000), " +				// Property Note
"[dispatchDate] datetime," +					// Dispatch Date
"[redoNote] nvarchar(2000),  " +					// Redo Note (if job is redo)
"[aspen] int(4) default 0,  " + 			//if the job is an aspen job
"[ppbit] int(1) default 0, " + 			// if this job has a photo pro bit
"[ppbid] int(1) NULL default 0, " + 	// if this job dose has photo pro order
"[county] nvarchar(255) default '',"+
"[propertyId] nvarchar(255) default ''," +
"[enterDate] datetime(8) NULL," +
"[exitDate] datetime(8) NULL," +
"[dateSynced] int(1) DEFAULT 0," + //only for app
"[enterDateSynced] int(1) DEFAULT 0," +//only for app
"[manualStart] int(1) DEFAULT 0, " +//only for app:mean if insp renew this job by manual
"[propertyName] nvarchar(255) default '', " + 
"[INSPH2] VARCHAR(255) default ''," + 
"cleaningFee [double](8,2) NULL default 0, " + 
"riskId nvarchar(50) default '', " + //setting for hasoffers
"[onTeam] nvarchar(50) default '0', " + // for team leader
"[teamMember] nvarchar(2000) default '', " + //for team leader
"[upc] nvarchar(50) default '0'," +
"[isScheduling] int(4) default 0, " +
"[schedulTime] nvarchar(50) default ''," + //for schedule job time
"[hasDownloadHistory] int(4) default 0)",

"CREATE TABLE [inspAtt]" + // inspection attachment information
"([id] int(4) NOT NULL," + // attachment id
"[inspectionId] nvarchar(20)," + // inspection job id
"[name] nvarchar(128)," + // attachment name
"[size] int(4)," + // attachment size (in bytes)
"[wTimeStamp] datetime(8)," + // attachment creation time stamp
"[type] nvarchar(20), " + // attachment type: image, 
"[stage] nvarchar(50), " + // attachment related stage
"[sourceTag] varchar(10), " + // attachment source tag: capture, select
"[isCard] char(1), " + // attachment from the specific task
"[lat] varchar(50) default '', " + // latitude
"[lng] varchar(50) default '', " + // longitude
"[takenOn] datetime(8), " + // taken on
"[takenOnString] nvarchar(50) NULL default '' ," + // takenOnString
"[desc] nvarchar(200) default '', " + // description
"[reportId] int(11) NULL default 0, " + // flip report
"[reportStatus] nvarchar(50) NULL default '', " + // status
"[fieldCode] nvarchar(50) default '', " +//ezInsphub: upload to which field
"inspLogId nvarchar(50) default '')", //for appending photos to inspLog


"CREATE TABLE [issueAtt]" + // inspection issue attachment information
"([id] int(4) NOT NULL," + // attachment id
"[inspectionId] nvarchar(20)," + // inspection job id
"[name] nvarchar(128)," + // attachment name
"[wTimeStamp] datetime(8)," + // attachment creation time stamp
"[type] nvarchar(20), " + // attachment type, photo, signature
"[stage] nvarchar(50), " + // attachment related issue rankCode
"[isCard] char(1), " + // attachment from the specific task
"issueId nvarchar(50) default '')",

"CREATE TABLE [prcFct]" +
"([prcFctCode] nvarchar(50) NOT NULL," + // price factor code
"[fctGrpCode] nvarchar(50) NOT NULL," + // factor group code
"[productCode] nvarchar(50) NOT NULL," +
"[companyId] int(4) NOT NULL," +
"[type] nvarchar(50)," +
"[description] nvarchar(50)," + // price factor description
"[priorityNum] int(4)," + // priority number
"[isRequired] int(4)," + // is required
"[wTimeStamp] datetime(8)," +
"[dataType] nvarchar(50)," + // data type
"[keyFactor] int(4), " +
"[maxLength] int(4) default 0, "+
"[isEncrypt] int(4) default 0, "+ 
"[avdOption] nvarchar(255) default '|2|', " +
"[formula] nvarchar(255) default ''," + //Form Calculation for sum,avg.. 
" Primary Key(prcFctCode,fctGrpCode,productCode,companyId) )",

"CREATE TABLE [fctGrp]" +
"([fctGrpCode] nvarchar(50) NOT NULL," +
"[productCode] nvarchar(50) NOT NULL," +
"[companyId] int(4) NOT NULL," +
"[fctGrpName] nvarchar(50)," + // fctGrp description
"[hasNote] int(4) NOT NULL," + // fctGrp has note
"[priorityNum] int(4)," +
"[wTimeStamp] datetime(8)," +
"[isRequired] int(4), " +
"[instanceType] int(4) default 0, " + // server not use now
"[avdOption] nvarchar(30) default '', " +  
" Primary Key(fctGrpCode,productCode,companyId) )",

"CREATE TABLE [insptn]" +
"([inspectionId] nvarchar(20) NOT NULL," +
"[prcFctCode] nvarchar(50) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[value] nvarchar(255)," +
"[wTimeStamp] datetime(8)," +
" Primary Key(inspectionId,prcFctCode,fctGrpCode) )",

"CREATE TABLE [insptnPrompt]" +
"([inspectionId] nvarchar(20) NOT NULL," +
"[prcFctCode] nvarchar(50) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[value] nvarchar(255)," +
"[wTimeStamp] datetime(8)," +
" Primary Key(inspectionId,prcFctCode,fctGrpCode) )",

"CREATE TABLE [formRank]" +
"([prcFctCode] nvarchar(50) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[productCode] nvarchar(50) NOT NULL," +
"[companyId] int(4) NOT NULL," +
"[value] nvarchar(255) NOT NULL," +
"[rank] varchar(10)," +
"[wTimeStamp] datetime(8)," +
" Primary Key(prcFctCode,fctGrpCode,productCode,companyId,value)  )",

"CREATE TABLE [ETData]" +
"([prcFctCode] nvarchar(50) NOT NULL," +
"[fctGrpCode] nvarchar(50) NOT NULL," +
"[productCode] nvarchar(50) NOT NULL," +
"[companyId] int(4) NOT NULL," +
"[value] nvarchar(80) NOT NULL," +
"[text] nvarchar(400)," +
"[priorityNum] int(4)," +
"[wTimeStamp] datetime(8)," +
" Primary Key(prcFctCode,fctGrpCode,productCode,companyId,value)  )",

"CREATE TABLE [JobGroupInstance]" +
"([GroupInstanceID] nvarchar(50) NOT NULL, " +
"[FormCoId] int(4) NOT NULL," +
"[ProductCode] nvarchar(50) NOT NULL," +
"[GroupCode] nvarchar(50) NOT NULL," +
"[wTimestamp] datetime(8)," +
"[InspectionId] int(4) NOT NULL," +
" Primary Key(GroupInstanceID,InspectionId))",


"CREATE TABLE [RepNote]" + // Inspection job note, photo issue note
"([InspectionId] nvarchar(20), " + // Inspection job id
"[Log] varchar(4000)," + // Log text
"[Writer] nvarchar(100)," + // Log writer
"[Type] nvarchar(50)," + // photo issue, or normal log // NORMAL or ISSUE
"[TimeStamp] nvarchar(50), " + // Taken on
"[isReader] int(1) DEFAULT 0," + // if its set, means it is from Reader
"[inspLogId] nvarchar(50), " + // log id
"[inspectorId] nvarchar(50), " + //If Project Open, upload to which inspector's VANE
"[riskId] nvarchar(50)," + //If the insp log from clms/ACRM, use the riskId to let Clms jobs get insp log
"[topicId] nvarchar(50) default '0', " + //If the insp log from Topic, use the topicId to let Topic jobs get insp log
"[topicLocalId] nvarchar(50) default '0')", //maps the inspLogId of the topic

"CREATE TABLE [MapAddress]" + 
"([inspectionId] nvarchar(20), " + //Id for job
"[NewAddress] nvarchar(255)," +	//new address text
"[CITY] nvarchar(100)," + 	// new city
"[ADDR] nvarchar(255)," +	//new address
"[STATE] nvarchar(20)," +	// new state
"[ZIP] nvarchar(20))",	// new zip

"CREATE TABLE [InspST]" + 
"([inspectionId] nvarchar(20), " + //Id for job
"[ServiceType] nvarchar(255)," +	//service type
"[Instructions] nvarchar(255), " +	//Instructions
"[priority] nvarchar(50) default ''," + //priority
"[issueId] nvarchar(50) default '')",	// issueId

"CREATE TABLE [companyRelation]" + //Company and its relation companies
"([companyid] int(4), " +
"[companyName] nvarchar(50)," +
"[status] nvarchar(1))",

"CREATE TABLE [payment]" + // payment information
"([inspectionId] nvarchar(20) NOT NULL," + /*
										 * ezInspection
										 * Job Id
										 */
"[itemId] nvarchar(50) NOT NULL," + // payment itemId, service type or attribute
"[serviceType] nvarchar(50), " + // service Type name
"[isChecked] int(4))", // Whether the item is checked or not (1: checked, 0: not
					// checked)
"CREATE TABLE [eziNews]([id] int(4) UNIQUE, " +
"[title] varchar(100),[newsContent] nvarchar(2000)," +
"[fromCompanyName] nvarchar(1000),[fromInspectorName] nvarchar(1000),[updateDate] datetime)",

"CREATE TABLE [propertyPhoto]"+   //ezInspHub
    "([id] [nvarchar](50)," + 
	"[propertyId] nvarchar(50), " +
	"[fileName] nvarchar(50)," +
	"[fileDescription] nvarchar(50), "+
	"[stageCode] varchar(50), "+
	"[updateDate] varchar(50))",
	
"CREATE TABLE [fctGrpSort] ([propertyId] [nvarchar](50) NOT NULL," +
     "[companyId] [int] NOT NULL," +
     "[formCoId] [int] NOT NULL," + 
     "[productCode] [nvarchar](50) NOT NULL," + 
     "[fctGrpCode] [nvarchar](50) NOT NULL," +
     "[priorityNum] [int] NOT NULL)",

"CREATE TABLE [reportIssue] (" +
"[id] integer PRIMARY KEY autoincrement, " +
"[oriInspectionId] [int] NOT NULL," + //original InspectionId
"[newInspectionId] [int] NOT NULL," + //report Code
"[note] [nvarchar](2000) NOT NULL default '', " + //issue note
"[actionType] [int](1) default 0, " + //0: "Report", 1: "Issue"
"[wTimeStamp] [nvarchar](50) NOT NULL," + // create timestamp
"[issueId] int(4) default 0)",  // issue id

//use for ezRoute, but now just used for ezRoute single
"CREATE TABLE [routePoint] (" +
"[routeId] [nvarchar](50) NOT NULL," + // jobId for single, upc for multi
"[createTime] datetime(8) NOT NULL," + // create timestamp
"[lat] [nvarchar](100)," + // latitude
"[lng] [nvarchar](100)," + // longtitude
"[hAccuracy] [nvarchar](100)," + // accuracy
"[speed] [nvarchar](100)," + // speed
"[relatedRouteId] [nvarchar](50)," + // not used now 
"[synced] [int](1) default 0)",   //0: not sync, 1: syncing, 2: complete, 3: fail

"CREATE TABLE [formUI] (" +
        "[formName] [nvarchar(50)] NOT NULL, " +
        "[crcCode] [nvarchar(50)] NOT NULL)",

//use for ezRoute, but now just used for ezRoute multi
"CREATE TABLE [route] (" +
"[routeId] [nvarchar](50) NOT NULL," + // route id
"[startTime] datetime(8) NULL," + // start time
"[endTime] datetime(8) NULL," + // end time
"[startLocation] [nvarchar](200)," + // start location
"[endLocation] [nvarchar](200)," + // end location
"[startCLLocation] [nvarchar](100)," + // start CL location: latitude,longtitude
"[endCLLocation] [nvarchar](100)," +   // end CL location: latitude,longtitude
"[miles] [double](6,2) default 0," + // miles
"[amount] [double](6,2) default 0," + // amount
"[type] [int](1) default 0," + // 0: single, 1: multiple
"[synced] [int](1) default 0)",


"CREATE TABLE [mobileAppRating] " +
"([rateId] integer PRIMARY KEY autoincrement, " +
"[inspectorId] int NOT NULL," + //inspector id
"[lastFeedbackDate] nvarchar(20) NULL," + //lastFeedbackDate
"[stars] int NULL," +
"[reviewed] [varchar](10) NULL DEFAULT ('N'),"+
"[comments] [varchar](500) NULL, " +
"[syncFlag] varchar(10) NULL, " +
"[wTimeStamp] datetime(8) NULL)",

"CREATE TABLE [rvroInvoiceItems] " +
"([inspectionId] nvarchar(20), " +
"[itemId] nvarchar(50), " +
"[serviceType] nvarchar(100), " +
"[description] nvarchar(100)," +
"[sortServiceType] nvarchar(200), " +
"[status] nvarchar(2), " +
"[serviceNote] nvarchar(2000) default '')",   // service note

"CREATE TABLE [rvroInvoiceItemsDetails] " +
"([id] nvarchar(50), " +
"[synced] int(4)," +
"[inspectionId] nvarchar(20), " +
"[detailsId] nvarchar(50), " +
"[itemId] nvarchar(50), " +
"[serviceType] nvarchar(100), " +
"[startDate] nvarchar(50)," +
"[endDate] nvarchar(50), " +
"[duration] nvarchar(50))",

"CREATE TABLE [recipient] " +
"([inspectorId] nvarchar(50), " +
"[firstName] nvarchar(50), " +
"[lastName] nvarchar(50), " +
"[role] nvarchar(50), " +
"[tempUser] nvarchar(2), " +
"[wTimeDate] nvarchar(50))",

"CREATE TABLE [repNote_recipient]" + 
        "([id] integer PRIMARY KEY autoincrement, " +
        "[inspLogId] nvarchar(50), " +
        "[inspectorId] nvarchar(50), " +
        "[inspectionId] nvarchar(50))",
        
"CREATE TABLE [topicNote]( " +
        "[id] integer PRIMARY KEY autoincrement, " + //autoIncreaseId
        "[topicId] nvarchar(50), " + //topicId
        "[type] nvarchar(50), " + //start Topic, comment Topic, close Topic, reopen Topic
        "[topicNote] nvarchar(2000), " + //topicNote
        "[wTimeStamp] nvarchar(50))",    //create timestamp
        
"CREATE TABLE [codeTable]" + 
        "([id] integer PRIMARY KEY autoincrement, " +//autoIncreaseId
        " [code] nvarchar(50), " +// maybe initial local code or send code that need update
        "[value] nvarchar(50))", // maybe the value(Topic id) for the initial code
        
"CREATE TABLE [rvroInvoiceStartEndTime] " +
        "([id] nvarchar(50), " +
        "[synced] int(4)," +
        "[inspectionId] nvarchar(20), " +
        "[detailsId] nvarchar(50), " +
        "[serviceType] nvarchar(100), " +
        "[startDate] nvarchar(50)," +
        "[endDate] nvarchar(50), " +
        "[duration] nvarchar(50), " +
        "[status] nvarchar(50), " + //null, 'stop', 'cancel' (cancel: user cancel the startTime)
        "[msg] nvarchar(2000), " +     //if get yes or no msg from server, need pass show for user
        "[wTimeStamp] TIMESTAMP DEFAULT CURRENT_TIMESTAMP)" //localtime when user start job
		};
		return scripts;
	}

	/**
	 * Parses the reply and reads the text of the first `m` element. It returns "" when that text
	 * equals "ok" in any letter case; otherwise it returns the text itself as the error message.
	 * Any failure returns the preset "Can not convert" message.
	 */
	public static String CheckResponse(InputStream xmldoc) {
		String ret = "Can not convert response to XML file.";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		Document document;
		try {
			builder = factory.newDocumentBuilder();
			document = builder.parse(xmldoc);
			// A reply with no `m` element makes item(0) return null. An empty `<m/>` has no first
			// child. In both cases the resulting NullPointerException is caught by the last catch,
			// so ret keeps its preset message.
			String value = document.getElementsByTagName("m").item(0).getFirstChild().getNodeValue();
			ret = value.equalsIgnoreCase("ok") ? "" : value;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the parsed DOM, or null when the parser cannot be created or the stream is not
	 * well-formed XML. Callers must check for null before using the result.
	 */
	public static Document GenerateXML(InputStream xmldoc) {
		Document document = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			document = builder.parse(xmldoc);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}

	/**
	 * Unlike CheckResponse, this returns the raw text of the first `m` element, with no check for
	 * "ok". On failure it returns "Exception occured" followed by a digit and the exception
	 * message. The digit is 1 for parser setup, 2 for malformed XML, 3 for I/O, and 4 for anything
	 * else, including a missing `m` element.
	 */
	public static String SyncConfigInfo(InputStream xmldoc) {
		String ret = "";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		Document document;
		try {
			builder = factory.newDocumentBuilder();
			document = builder.parse(xmldoc);
			ret = document.getElementsByTagName("m").item(0).getFirstChild().getNodeValue();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			ret = "Exception occured1:" + e.getMessage();
		} catch (SAXException e) {
			e.printStackTrace();
			ret = "Exception occured2:" + e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			ret = "Exception occured3:" + e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			ret = "Exception occured4:" + e.getMessage();
		}
		return ret;
	}
	
	/**
	 * Replaces eight ASCII symbols with wide or typographic characters, one replace pass per
	 * symbol. The replacements are never ASCII symbols themselves, so the order of the passes does
	 * not change the outcome.
	 */
	public static String RepalceCharacters(String content) {
		content = content.replace("!", "！");
		content = content.replace("@", "＠");
		content = content.replace("#", "＃");
		content = content.replace("$", "￥");
		content = content.replace("%", "％");
		content = content.replace("^", "…");
		content = content.replace("&", "＆");
		content = content.replace("*", "＊");
		return content;
	}
	
	/**
	 * Appends one line, ending in CRLF, to a per-day file named LOG_info_ plus the date as
	 * yyyyMMdd plus ".txt", inside the log directory on external storage. Write errors are printed
	 * and otherwise ignored.
	 */
	public static void WriteLog(String logMsg) {
		File logParentPath = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
				+ CommonConstant.LOG_PATH);
			
			if (!logParentPath.exists()) {
				// mkdir creates only the last directory of the path. If a parent directory is
				// missing, nothing is created and the following write fails inside the try.
				logParentPath.mkdir();
			}

			Date date = new Date();
			// A new formatter is created on every call, so concurrent callers never share a
			// SimpleDateFormat instance.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
			String fileName = logParentPath.getPath() +"/LOG_info_" + df.format(date) + ".txt";
			
			try {
				// The append flag keeps earlier entries from the same day. The day is read from
				// the device clock and zone when the call is made.
				FileWriter fOut = new FileWriter(fileName, true);
				fOut.write(logMsg+"\r\n");
				fOut.flush();
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * logMsg is used as a format string: its first %s receives the exception text and all stack
	 * frames. Without a %s the trace is dropped. A stray % that is not a valid format specifier
	 * throws before anything is written. Entries go to LOG_ plus yyyyMMdd plus ".txt", each
	 * followed by a blank line.
	 */
	public static void WriteLog2(String logMsg ,Exception e) {
		    Log.d(CommonConstant.TAG, "WriteLog: "
		    	+ Thread.currentThread().getId()+ " - " 
		    	+ Thread.currentThread().getName());
			
			// The trace starts with e.toString() and then lists every frame, each followed by a
			// space. Nothing separates the exception text from the first frame.
			String stackTrace = e.toString();
			if ( e.getStackTrace().length >0){
				for(StackTraceElement s:e.getStackTrace()){
					stackTrace+=s.toString()+" ";
				}
			}					
			logMsg = String.format(logMsg, stackTrace);
			
			File logParentPath = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
				+ CommonConstant.LOG_PATH);
			
			if (!logParentPath.exists()) {
				logParentPath.mkdir();
			}

			Date date = new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
			String fileName = logParentPath.getPath() +"/LOG_" + df.format(date) + ".txt";
			
			try {
				FileWriter fOut = new FileWriter(fileName, true);
				fOut.write(logMsg+"\r\n\r\n");
				fOut.flush();
				fOut.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Same flow as WriteLog2: logMsg is a format string whose %s receives the trace. This version
	 * adds two newlines after the trace, writes to LOG_exception_ plus yyyyMMdd plus ".txt", and
	 * adds no line ending of its own.
	 */
	public static void WriteLog(String logMsg ,Exception e) {
        Log.d(CommonConstant.TAG, "WriteLog1: "
                + Thread.currentThread().getId()+ " - "
                + Thread.currentThread().getName());

        String stackTrace = e.toString();
        if ( e.getStackTrace().length >0){
            for(StackTraceElement s:e.getStackTrace()){
                stackTrace+=s.toString()+" ";
            }
        }
        logMsg = String.format(logMsg, stackTrace+"\n\n");

        File logParentPath = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + CommonConstant.LOG_PATH);

        if (!logParentPath.exists()) {
            logParentPath.mkdir();
        }
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String fileName = logParentPath.getPath() +"/LOG_exception_" + df.format(date) + ".txt";

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(fileName, true);
            // getBytes() with no argument encodes with the platform default charset.
            fOut.write(logMsg.getBytes());
            fOut.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
        }finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
	}

	//For removing files older than 7 days
	public static void RemoveExpiredLog(){
		// Deletes every entry in the log directory whose last-modified time is more than seven
		// days before now, whatever its name. This covers the files of all three WriteLog
		// variants. Any exception is printed and otherwise ignored.
		try{
			File directory = new File(
			Environment.getExternalStorageDirectory().getAbsolutePath()
			+CommonConstant.LOG_PATH);
			if(!directory.exists())return;
			File[] expiredFiles = directory.listFiles(
				new FileFilter() {
					public boolean accept(File file) {
						//extract the number of milliseconds the file was last modified:
						long sorceLong = new Date().getTime() - file.lastModified();
						// 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms, which is seven days. The long
						// literals keep the product from overflowing int. A file exactly that old
						// is kept, because the test is strictly greater.
						long ms = 1000L * 60L * 60L * 24L * 7L;
						if (sorceLong > ms) {
							return true;
						} else {
							return false;
						}
					}
				});
			// listFiles returns null when the path is not a readable directory. That case, and an
			// empty result, end the method with nothing deleted.
			if (expiredFiles == null || expiredFiles.length == 0)return;
			// then remove qualifying old files:
			for (File expiredFile : expiredFiles) {
				// The boolean result of delete is ignored, so a file that cannot be removed stays
				// until a later run.
				expiredFile.delete();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sends content to the Google translation REST endpoint with the target language code and
	 * returns the translated text. Every failure, whether network, HTTP or JSON, returns the
	 * original content unchanged, so callers cannot tell a failed call from text that needed no
	 * translation.
	 */
	public static String Translate(String content,String language) {
		
		String googleUrlTranslate = "";
		try {	
			// The three %s slots are filled in order with the API key constant, the target
			// language, and the URL-encoded content. Everything travels in the query string.
			googleUrlTranslate 
				= "https://translation.googleapis.com/language/translate/v2?"
					+ "key=%s&"
					+ "target=%s&"
					+ "q=%s";
			// The one-argument URLEncoder.encode uses the platform default charset to encode the
			// text.
			String urlStr = String.format(
				googleUrlTranslate, 
				CommonConstant.GOOGLE_API_KEY,
				language,
				URLEncoder.encode(content));

			URL url = new URL(urlStr);
			URLConnection urlConnect = url.openConnection();
			urlConnect.setRequestProperty("Accept", 
					"text/html,application/xhtml+xml,"
					+"application/xml;q=0.9,image/webp,*/*;q=0.8");
			urlConnect.setRequestProperty("Content-Type", 
					"application/x-www-form-urlencoded");
						
											
			// getInputStream sends the request and throws on HTTP error codes. That exception goes
			// to the outer catch, so the original content is returned.
			InputStream in = urlConnect.getInputStream();
			
			InputStreamReader inputStreamReader = new InputStreamReader(in);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			StringBuffer strResult = new StringBuffer("");
			String strLine = null;
			
			// A read error partway through keeps the lines already read. The JSON parse below then
			// usually fails, and the original content is returned.
			try {
				while ((strLine = bufferedReader.readLine()) != null) 
				{
					strResult.append(strLine);
					strResult.append("\n");
				}
			} 
			catch (IOException e){
				e.printStackTrace();
			}		
			
			// The reply is expected to look like
			// {"data":{"translations":[{"translatedText":…,"detectedSourceLanguage":…}]}}. A
			// missing key throws JSONException, which is caught below.
			JSONObject jsonobj 
					= new JSONObject(strResult.toString()).getJSONObject("data");
			JSONArray translations=jsonobj.getJSONArray("translations");
			String translatedText = content;
			// A translation replaces the result only when its detected source language differs
			// from the target. If the text is already in the target language, content is returned.
			// When several entries qualify, the last one wins.
			for (int i = 0; i < translations.length(); i++) {
				JSONObject eachTranslate = translations.getJSONObject(i);
				if (!eachTranslate.getString("detectedSourceLanguage")
					.equals(language)) {
					translatedText = eachTranslate.getString("translatedText");
				}
				
			}
			return translatedText;
		} catch (Exception e) {
			// Any exception, including a malformed URL or malformed JSON, returns the input text
			// as it came.
			return content;
		}
	}
	
	/*
	 * @Description: get current date string formatted by mLongDateFormat2
	 * */
	public static String CurrentDate() {
		// Formats the current time in the device default zone with the shared mLongDateFormat2
		// formatter from CommonConstant.
		Calendar calendar = Calendar.getInstance();
		return CommonConstant.mLongDateFormat2.format(calendar.getTime());
	}

	/*
     * @Description: get current date string formatted by mLongDateFormatSqlite
     * */
	public static String CurrentDate2() {
		// Same as CurrentDate, but uses the shared mLongDateFormatSqlite pattern.
		Calendar calendar = Calendar.getInstance();
		return CommonConstant.mLongDateFormatSqlite.format(calendar.getTime());
	}
	
	/*
	 * @Description: GUID
	 * */
	public static String GUID() {
		// A random (version 4) UUID in its standard 36-character form: hex digits separated by
		// hyphens.
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Returns true when any of up to 100 running tasks has the given package as either its top or
	 * its base activity. It stops at the first match.
	 */
	public static boolean isAppAlive(Context context, String packageName){ 
         boolean isAppRunning = false; 
         ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
         // Only the first 100 tasks returned are scanned, so a match beyond them is not found.
         List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
         for(ActivityManager.RunningTaskInfo i : list){
        	 if(i.topActivity.getPackageName().equals(packageName) 
        			 || i.baseActivity.getPackageName().equals(packageName)){
	                 isAppRunning = true;
	                 break;
        	 }
         }
         return isAppRunning;
	}
	
	/**
	 * Exact, case-sensitive comparison against a fixed set of product codes. Any other code,
	 * including one that differs only in letter case, returns false. A null productCode throws.
	 */
	public static boolean needLargePhoto(String productCode) {
		if (productCode.equals("AUC-INSP") || productCode.equals("AUC-TSA") || productCode.equals("Com") 
				|| productCode.equals("Res-Con") || productCode.equals("Hom-Equ")|| productCode.equals("NVMS-927") 
				|| productCode.equals("MCS-PHO")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean need1024Photo(String productCode) {
		// Only the one listed product code returns true; the comparison is exact and
		// case-sensitive.
		if (productCode.equals("XFSEPPT1")) {
			return true;
		} else {
			return false;
		}
	}
	
	/*
	 * WIFI connect utility
	 */
	public static boolean isWifi(Context mContext) {
        // Returns true only when an active network exists and its type is Wi-Fi. With no
        // connection, getActiveNetworkInfo returns null and the result is false.
        ConnectivityManager connectivityManager 
        	= (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
        	&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
	}
	
	/**
	 * Reports whether the EditText can scroll vertically or is already scrolled. It must be called
	 * after layout, because getLayout() is null before the view has been laid out.
	 */
	public static boolean canVerticalScroll(EditText editText) {     
		//scrollY is pixels ABOVE the visible screen top     
			int scrollY = editText.getScrollY();
		    //viewHeight is visible screen size      
			int viewHeight = editText.getHeight();      
			//scroll range: text height minus the visible area inside the padding
			int textHeight = editText.getLayout().getHeight() - (viewHeight
							- editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());     
			// textHeight is the scroll range: the full text height minus the visible area inside
			// the padding. When it is zero, the text fits the view exactly and there is nothing to
			// scroll.
			if (textHeight == 0) {         
				return false;     
			}
			// Example: layout height 500, view height 300, padding 10 top and 10 bottom gives
			// textHeight 500 − 280 = 220. At scrollY 0 the check 0 < 219 is true. If the text is
			// shorter than the view, textHeight is negative and the result is false while scrollY
			// is 0.
			return (scrollY > 0 || scrollY < textHeight - 1);  
	}
	
	/**
	 * @param desStr
	 * @return
	 * 是否为数字
	 */
	public static boolean isNumeric(String desStr){
	    // The whole string must consist of ASCII digits. "0123" is true, while "-1", "1.5" and "
	    // 1" are false. Because `*` allows zero digits, the empty string counts as numeric, and a
	    // null input throws.
	    Pattern pattern = Pattern.compile("[0-9]*");
	    Matcher isNum = pattern.matcher(desStr);
	    if( !isNum.matches() )
	    {
	        return false;
	    }
	    return true;
	}
	
	
	/**
	 * Converts a US/Pacific time string to local time.
	 * @param utcTime
	 * @return String
	 */
	public static String pst2Local(String utcTime) {
		// Parses and formats with the same mLongDateFormatSqlite pattern, so only the time zone
		// changes between input and output.
		return pst2Local(utcTime, CommonConstant.mLongDateFormatSqlite);
	}

	public static String pst2Local(String utcTime, SimpleDateFormat psfFormat) {
		// Reads the input with the caller's pattern and writes the output in the shared
		// mLongDateFormatSqlite pattern.
		return pst2Local(utcTime, psfFormat, CommonConstant.mLongDateFormatSqlite);
	}

	public static String pst2Local(String utcTime, SimpleDateFormat psfFormat,
                                   SimpleDateFormat localFormater) {
		psfFormat = (SimpleDateFormat) psfFormat.clone(); // the caller's (often shared) formatter keeps its zone
		// The input is read as US/Pacific time, whatever zone the caller's formatter had.
		psfFormat.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
		Date gpsUTCDate = null;
		try {
			// Example: an input of 10:00 Pacific, converted on a device whose zone is three hours
			// ahead, comes back as 13:00 in the output pattern.
			gpsUTCDate = psfFormat.parse(utcTime);
		} catch (ParseException e) {
			e.printStackTrace();
			// Text that does not match the pattern is returned unchanged, so callers may receive
			// Pacific time where they expected local time.
			return utcTime;
		}
		// The output formatter is not copied, so its own zone is switched to the device default.
		// That switch stays in place on a shared formatter after the call.
		localFormater.setTimeZone(TimeZone.getDefault());
		return localFormater.format(gpsUTCDate);
	}

	/**
	 * Formats dateTime with the country-dependent pattern, using "-" as the separator. The
	 * formatter uses the device default locale and zone.
	 */
	public static String dateFormatByDash(boolean isDateTime, String country, Date dateTime) {
		String foramt = dateFormat(isDateTime, "-", country);
		DateFormat dateFormat = new SimpleDateFormat(foramt);
		return dateFormat.format(dateTime);
	}

	/**
	 * Same as dateFormatByDash, but with "/" as the separator. For a code on none of the lists,
	 * with isDateTime true, the pattern is MM/dd/yyyy.
	 */
	public static String dateFormatBySlash(boolean isDateTime, String country, Date dateTime) {
		String foramt = dateFormat(isDateTime, "/", country);
		DateFormat dateFormat = new SimpleDateFormat(foramt);
		return dateFormat.format(dateTime);
	}

	/**
	 * Same pattern choice with ":" as the separator. With isDateTime true and a code on no list,
	 * this gives "MM:dd:yyyy".
	 */
	public static String dateFormatByColon(boolean isDateTime, String country, Date dateTime) {
		String foramt = dateFormat(isDateTime, ":", country);
		DateFormat dateFormat = new SimpleDateFormat(foramt);
		return dateFormat.format(dateTime);
	}

	/**
	 * Picks a date pattern from the country code and puts the separator between its parts.
	 * isDateTime true gives a three-part pattern with the year; false gives two parts, day and
	 * month, with no year. None of the patterns includes a time of day.
	 */
	private static String dateFormat (boolean isDateTime, String dash, String country) {
		String format;
		// Each list is a pipe-delimited set of three-digit codes. The surrounding pipes ensure
		// that only exact codes match: "012" matches, while "12" or "0" do not.
		String Europe = "|012|032|036|040|048|050|056|068|076|112|152|170|188|191|196|203|208|218|233|246|250|276|300|320|352|356|360|368|372|376|380|400|414|422|434|442|458|470|484|499|504|512|528|554|578|600|604|616|620|634|642|643|682|688|702|703|704|705|724|736|756|760|764|784|788|792|804|807|818|826|858|862|887|";
		String ASIA = "|008|070|100|156|158|344|348|392|410|440|710|752|";
		String AFRICA = "|428|";
		
		// The lists are checked in order: Europe, then ASIA, then AFRICA. The first list
		// containing the code decides the pattern. Any other code, including null (which becomes
		// "|null|"), falls through to the month-first default.
		if (Europe.contains("|" + country + "|")) {
			if (isDateTime) {
				format = "dd%sMM%syyyy";
			} else {
				format = "dd%sMM";
			}
		} else if (ASIA.contains("|" + country + "|")) {
			if (isDateTime) {
				format = "yyyy%sMM%sdd";
			} else {
				format = "MM%sdd";
			}
		} else if (AFRICA.contains("|" + country + "|")) {
			if (isDateTime) {
				format = "yyyy%sdd%sMM";
			} else {
				format = "dd%sMM";
			}
		} else {
			if (isDateTime) {
				format = "MM%sdd%syyyy";
			} else {
				format = "MM%sdd";
			}
		}
		
		// A three-part pattern has two %s slots and a two-part pattern has one, so the separator
		// count passed here must follow isDateTime. For example, "dd%sMM%syyyy" with "." becomes
		// "dd.MM.yyyy".
		if (isDateTime) {
			format = String.format(format, dash, dash);
		} else {
			format = String.format(format, dash);
		}
		return format;
	}
	
	/**
	 * Parses string with the same country-dependent pattern and separator used for formatting, so
	 * it reverses dateFormatBy* for the same arguments.
	 */
	public static Date ConvertStringToDate(boolean isDateTime, String dash, String country, String string) {
		String foramt = dateFormat(isDateTime, dash, country);
		DateFormat dateFormat = new SimpleDateFormat(foramt);
		// The epoch, Date(0), is the fallback value: any parse failure is silently swallowed, and
		// this value is returned instead of an error.
		Date date = new Date(0);
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// instead of failing. A two-part pattern with no year parses to a date in 1970.
			date = dateFormat.parse(string);
		} catch (Exception e) {
		}
		return date;
	}
}
