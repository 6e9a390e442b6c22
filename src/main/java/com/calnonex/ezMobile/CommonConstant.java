/*
 * Gathers the app's shared fixed values in one class with no methods: storage folders, server
 * addresses, date patterns, photo sizing, release switches, and the string codes the database
 * stores, grouped by nested classes. The folder paths are computed once, when the class is first
 * loaded, from the external storage directory at that moment, so they stay the same for the rest
 * of the process. Each date formatter is a single static instance that every caller shares. Each
 * is pinned to Locale.US, so its text does not follow the device language.
 */
package com.calnonex.ezMobile;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonConstant {

	public static final String TAG = "ezMobile";

	// Every folder is a direct child of external storage: callers create each one with a single mkdir().
	public static final String PHOTO_PATH2 = "EZI";
	/**
	 * Built from PHOTO_PATH2, so code that needs only the folder name can use PHOTO_PATH2 and
	 * still agree with this full path.
	 */
	public static final String PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PHOTO_PATH2;
	public static final String Thumb_PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EZIThumb";
	public static final String Thumb_EXAM_PHOTO_PATH = Thumb_PHOTO_PATH + "/Exam";
	/**
	 * Sync moves each photo here once it is sent. It then compares a photo's parent folder with
	 * this exact string to tell whether the photo has already been moved.
	 */
	public static final String PHOTO_BACKUP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EZIBackup";
	public static final String Property_Photo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EZIProperty";
	public static final String Property_Photo_Thumb = Thumb_PHOTO_PATH + "/Property";
	/**
	 * Sync writes each downloaded layout file directly into this folder, under the name the server
	 * lists for it.
	 */
	public static final String CONFIG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EZIConfig";
	// appended to the external storage path
	public static final String LOG_PATH = "/EZILog";
	/**
	 * Starts with a slash like LOG_PATH; Sync.UploadVideos appends it to the external storage path
	 * and looks there for each video attachment by name.
	 */
	public static final String VIDEO_PATH = "/EZIVideo";
	// the downloaded apk, relative to external storage
	public static final String DownLOAD_PATH = "ezMobileAndroid.apk";
	public static final String PHOTO_DELIMITER = "_";

	/**
	 * The default base for sync requests. Sync reads a "url" value from the "SyncUrl" preferences
	 * and falls back to this. The update addresses below are built on this constant alone, so they
	 * do not follow that preference.
	 */
	public static final String MASTER_SITE_DOMAIN = "http://localhost";
	/**
	 * A relative path whose two %s take, in order, the inspector id and the page number, filled in
	 * with String.format.
	 */
	public static final String JOB_LINK_URL = "/jobLink?inspectorId=%s&page=%s";
	public static final String CHECK_UPDATE_URL = MASTER_SITE_DOMAIN + "/update/version.xml";
	/**
	 * Reuses DownLOAD_PATH as the file name under /update/, so the requested file and the saved
	 * file share one name.
	 */
	public static final String APK_DOWNLOAD_URL = MASTER_SITE_DOMAIN + "/update/" + DownLOAD_PATH;
	public static final String GOOGLE_API_KEY = "";

	// stored dates and the server time <t>, e.g. "0001/01/01 00:00:00"
	public static final SimpleDateFormat mLongDateFormatSqlite = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
	public static final SimpleDateFormat mShortDateFormatSqlite = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
	/**
	 * Date and time are joined by a literal T, with no time zone part.
	 */
	public static final SimpleDateFormat mTimeSheetFormatSqlite = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	// photo taken-on strings, service item times (read back by UtilityHelper.getDuration)
	public static final String mLongDateFormatStr2 = "MM/dd/yyyy HH:mm:ss";
	/**
	 * Built from mLongDateFormatStr2, so the pattern string and this formatter cannot drift apart.
	 * Sync parses the stored lastTopicSyncTime with it and writes lastRatePopTime in it.
	 */
	public static final SimpleDateFormat mLongDateFormat2 = new SimpleDateFormat(mLongDateFormatStr2, Locale.US);
	/**
	 * Twelve-hour clock with an AM/PM marker and no seconds; Locale.US keeps the marker in English
	 * whatever the device language.
	 */
	public static final SimpleDateFormat mLongDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
	public static final SimpleDateFormat mShortDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
	public static final SimpleDateFormat mShortTimeFormatAMPM = new SimpleDateFormat("hh:mm a", Locale.US);
	/**
	 * Twenty-four-hour time with milliseconds and no date.
	 */
	public static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
	// EXIF: DateTimeOriginal and GPSDateStamp
	public static final SimpleDateFormat mPhotoDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
	/**
	 * Same pattern as mPhotoDateFormat, held as a separate instance.
	 */
	public static final SimpleDateFormat mGpsDateFormatSqlite = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
	/**
	 * The date part of the EXIF pattern only, with colons between the fields.
	 */
	public static final SimpleDateFormat mExifFormat = new SimpleDateFormat("yyyy:MM:dd", Locale.US);

	/**
	 * Together with PHOTO_HIGHT this gives a 4:3 landscape size, 1600 by 1200.
	 */
	public static final int PHOTO_WIDTH = 1600;
	public static final int PHOTO_HIGHT = 1200;
	/**
	 * Not final, unlike the values around it, so it can be reassigned at run time and every later
	 * reader sees the new value.
	 */
	public static int photoQuqailty = 80;
	public static final float PhotoGalleryScale = 0.9f;

	// Release gates are >=1, >=3 and >=7; this source is the newest release, so all gated paths are on.
	public static final int releaseNo = 7;
	// false: JobListFragment then inflates fragment_job_list_renter, the layout holding its buttonFilter/buttonSort.
	public static final boolean needAutoUpdate = false;

	/**
	 * Same name as the sortNum column that Sync reads into each job row.
	 */
	public static final String JOBLIST_SORTING_SORTNUM = "sortNum";
	public static final String CompanyId23000 = "23000";
	public static final String LCGCompanyId = "LCG";
	// same list as NormalFormActivity.inspComments
	public static final String MortgageInspectionComments = "Vehicle;Trailer;Bikes;Patio furniture;Boat;Potted plants;Decorations;Toys;Flag;Basketball hoop;Trash at curb;Trash in can;Chimney;Smoke;Garage open PP visible;People inside;Lawn mower;Lawn needs water;Pet visible;Windows open;Lights on;Leaves raked;Dryer steam;Snow shoveled;Tracks in;Clothing;BBQ;Fans running;Gated community;Secure building;Locked gate;Secured but not winterized;No PP visible;Cannot see inside;Junk;Tires;Trash;Vehicles;Abandoned;Yard waste;Weeds;Under renovation;Garden hose;Cannot get info from utility company;Vacant lot;Interior debris;Exterior debris;Open windows;Broken windows;Unlocked doors;Vacant;O/O;No one home;Neighbor said occupied;Neighbor said owner occupied;Neighbor said vacant;Owner gave above info;Owner would not give info;Gates were open;Utilities Off;Utilities On;No answer at door;Neighbor not home";

	public static final class DataBase {
		public static final String Name = "ezMobile.db";
		/**
		 * An absolute folder inside the app's private data, unlike DB_SD_PATH, which is relative
		 * to external storage.
		 */
		public static final String DATABASE_PATH = "/data/data/com.calnonex.ezMobile.Android/databases";
		// appended to the external storage path
		public static final String DB_SD_PATH = "/EZIDB";
	}

	// column names of table insptr
	public static final class UserSettingColumns {
		public static final String SelPhotoStage = "selPhotoStage";
		public static final String DataValidation = "dataValidation";
		public static final String AutoFocus = "autoFocus";
		public static final String SaveToAlbum = "saveToAlbum";
		/**
		 * The stored column is hasGps, so queries depend on this constant's value, not its name.
		 */
		public static final String CheckGPS = "hasGps";
	}

	// prcFct.type values
	public static final class ControlTypes {
		/**
		 * The first eight values are short codes and the rest are whole words. A new control type
		 * needs its exact stored type value added here.
		 */
		public static final String TEXTBOX = "ED";
		public static final String SELECTABLELIST = "ET";
		public static final String RADIOBUTTONLIST = "RB";
		public static final String YESNO = "YN";
		public static final String CHECKBOX = "CB";
		public static final String CHECKBOXLIST = "CL";
		public static final String CALENDAR = "CA";
		public static final String LABEL = "LB";
		public static final String INSTRUCTION = "INSTRUCTION";
		public static final String MULTILINETEXT = "MULTILINETEXT";
		public static final String SIGNATURE = "SIGNATURE";
		public static final String SINGELCHECK = "SINGELCHECK";
		public static final String SELECTABLELISTYN = "SELECTABLELISTYN";
		public static final String RADIOLISTYN = "RADIOLISTYN";
		public static final String RADIOLISTYNN = "RADIOLISTYNN";
	}

	// prcFct.dataType values
	public static final class DataTypes {
		public static final String DATETIME = "datetime";
		public static final String INTEGER = "Integer";
		public static final String Numeric = "Numeric";
		public static final String PHONE = "phone";
		public static final String TIME = "time";
	}

	public static final class ValidationType {
		public static final String Required = "Required";
		public static final String Compare = "Compare";
		public static final String Custom = "Custom";
		public static final String Regular = "Regular";
		public static final String Attachment = "Attachment";
	}

	public static final class ValidationOperator {
		public static final String Equal = "Equal";
		public static final String NotEqual = "NotEqual";
		public static final String GreaterThan = "GreaterThan";
		public static final String GreaterThanEqual = "GreaterThanEqual";
		public static final String LessThan = "LessThan";
		public static final String LessThanEqual = "LessThanEqual";
		public static final String DataTypeCheck = "DataTypeCheck";
	}

	/**
	 * Shares the "Integer" and "Numeric" strings with DataTypes, but is a separate set of
	 * constants.
	 */
	public static final class ValidationDataType {
		public static final String Date = "Date";
		public static final String Integer = "Integer";
		public static final String Numeric = "Numeric";
	}

	public static final class PrefixXml {
		public static final String Actions = "Actions";
		public static final String Layout = "Layout";
		public static final String Validators = "Validators";
	}

	public static final class CommonFactor {
		public static final String COMMENTS = "COMMENTS";
		public static final String OCC = "OCC";
		public static final String VAC = "VAC";
		public static final String GEN_PRODUCT = "GEN_PRODUCT";
		public static final String GEN_GROUP = "GEN_GROUP";
		public static final String GEN_FACTOR = "GEN_FACTOR";
		public static final String WVINSP_CODE = "WVINSP";
		public static final String WVINSP_NOTE = "WVINSP_NOTE";
	}

	public static final class AttachmentType {
		public static final String Picture = "Picture";
	}

	public static final class IntentExtraKey {
		public static final String JobIds = "JobIds";
	}

	// "", "D", "D3", "N" and "Y" are the codes JobListFragment sets
	public static final class JobFilterStatusCode {
		public static final String LateDue = "D";
		public static final String DueWithin3Days = "D3";
		public static final String Active = "N";
		/**
		 * From here down the codes spell out their names in full, unlike the short codes above.
		 */
		public static final String NotStart = "NotStart";
		public static final String ReadyToUpload = "ReadyToUpload";
		public static final String DownloadedToday = "DownloadedToday";
		public static final String NeedMoreDataOrPhotos = "NeedMoreDataOrPhotos";
	}

	/**
	 * Display text for the filter codes of the same name. Active is shown for code "N", while each
	 * other label matches its code's name.
	 */
	public static final class JobFilterStatusDesc {
		public static final String Active = "Active";
		public static final String NotStart = "Not Start";
		public static final String ReadyToUpload = "Ready To Upload";
		public static final String DownloadedToday = "Downloaded Today";
		public static final String NeedMoreDataOrPhotos = "Need More Data Or Photos";
	}

	public static final class Synergy {
		/**
		 * Filled with String.format: the first %s goes before /logo, and the second is the folder
		 * between /logo/ and /logo.png.
		 */
		public static final String logoURLformat = "%s/logo/%s/logo.png";
		/**
		 * Unlike the other Synergy value, this is a local folder directly under external storage.
		 */
		public static final String LOGO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EZILogo";
	}
}
