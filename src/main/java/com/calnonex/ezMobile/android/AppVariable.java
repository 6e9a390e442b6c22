/*
 * Process-wide application object holding the signed-in user's details, per-user settings, search
 * filters, sync times and many navigation flags, which activities read and write after casting
 * getApplicationContext() to this type. On start it sets up the crash handler and logs the
 * installed version name. LoadInspector copies a stored inspector's profile and some settings into
 * the current user and settings objects.
 */
package com.calnonex.ezMobile.android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.dataEntity.Inspector;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.Product;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppVariable extends MultiDexApplication {

	/**
	 * Fields start as empty strings, so values read before an inspector is loaded are empty rather
	 * than null; GetFullName then gives a single space.
	 */
	public class UserInfo {		
		public int InspectorId;
		public String FirstName;
		public String LastName;
		public String CurrentLogin;
		public String CurrentPassword;
		public String CompanyId;
		public String Email;
		public String Phone;
		public String Sig;
		public String WorkPhone;		
		public String ABCCode;
		public String ContractorCode;
		public String oneTeam;
		public String Role;
		public String Country;
		
		public UserInfo() {
			CurrentLogin="";
			CurrentPassword="";
			CompanyId ="";
			FirstName ="";
			LastName = "";
			Phone = "";
			Sig ="";
			Email = "";
			WorkPhone = "";
			ContractorCode ="";
			ABCCode = "";
			// LoadInspector overwrites Role but never oneTeam, so oneTeam keeps "0" unless set
			// elsewhere.
			oneTeam ="0";
			Role = "IN";
			Country = "";
		}
		
		public String GetFullName(){
			return FirstName + " " + LastName;
		}
	}
	/**
	 * Defaults used until LoadInspector copies SelPhotoStage, DataValidation and SaveToAlbum;
	 * CheckGPS and AutoFocus are never loaded there.
	 */
	public class UserSetting{		
		public int SelPhotoStage = 2;
		public int DataValidation = 0;
		public int CheckGPS=1;
		public int SaveToAlbum=1;
		public int AutoFocus=0;
	}
	
	public Product productInfo = new Product();
	public UserInfo CurrentUser = new UserInfo();
	
	public JobFactor LabelFactorForCamara;

	public int clientId = 0;
	/**
	 * This Date constructor counts years from 1900 and months from 0, so this is 1 January 1900
	 * local time; the alert refresh passes it to Sync until it is updated.
	 */
	public Date LastSyncTime = new Date(0,0,1);
	public Date LastFormSyncTime = new Date(0,0,1);
	public boolean doAdminTask = true;
	public boolean doECTTask = true;
	public boolean doSummaryTask = false;
	public String SearchByAddr = "";
	public String SearchByZip = "";
	public String SearchByJobName = "";
	public String SearchByJobId = "";
	public String SearchByState = "";
	public String SearchByCounty = "";
	public String SearchByCity = "";
	public String SearchBySortNum = "";
	public String SearchByStatus = "";
	public String productCode = "";
	public String CompanyId = "";
	public String InspectionId = "";
	public String SortField = CommonConstant.JOBLIST_SORTING_SORTNUM;
	public String FilterField = "";
	public String CurrentComments = "";	
	public String GroupCode = "";
	public String GroupName = "";
	public int    CurrentSelection = 0;
	public String CurrentAPKVersion = "";
	public boolean rlLayoutVisible = false;
	public HashMap<String, String> Routes = new HashMap<String, String>();
	public boolean haveData = true;
	public String  PolyNum = "";
	public boolean HasRouting = false;
	public boolean Auto_sync = false;
	public boolean Auto_up = false;
	public boolean Auto_down = false;
	public boolean Auto_reminder_job = false;
	public boolean Auto_Submit_Invoice = false;
	public boolean Reset_Form = false;
	
	public boolean RefreshJobList = false;
	
	public String JobType = "";
	public ArrayList<String> InspectionIDs = new ArrayList<String>();
    /**
     * Static, so these maps are shared across the whole process, not held per instance.
     */
    public static Map<Integer, Runnable> sRunnableMap = new HashMap<Integer, Runnable>();
    public static HashMap<String, Handler> sHandlerMap = new HashMap<String, Handler>();
    public boolean isGotoPhotoTab = false;
    public boolean isGotoJobTab = false;
    public boolean fromTakenPhoto = false;
    public boolean FromLogOut = false;
    public int SelectedPosition = 0;   
    public String SelectedStage = "";
    public String SelectedDesc = "";
    public String LastPhotoPath = "";
    
    public UserSetting Settings = new UserSetting();

    public String SelectedField = "";
    public String OldSelectedField = "";
    
    public String Industry = "";
    public String ShowSynergyLogo = "";
    public String ECTWCount = "0";
    
    @Override
	public void onCreate() {	
    	super.onCreate();
    	
    	// Initialised with the application context before the version lookup runs.
    	CrashHandler crashHandler = CrashHandler.getInstance();
    	crashHandler.init(getApplicationContext());
    	
		// Any failure looking up package info is ignored, so version logging never stops startup.
		try {
			PackageManager p = getPackageManager();
			String p1 = getPackageName();
			
			PackageInfo pInfo = p.getPackageInfo(p1, 0);
			String Version =  pInfo.versionName;
			
			CommonUtility.WriteLog("VersionNumer: " + Version);
		}
		catch (Exception exc){				
		}
    	
	}

	public String ServerUrl = "";
	
	/**
	 * Copies the profile and three settings from insptr; InspectorId, login, password and oneTeam
	 * are left unchanged and must be set separately. A null insptr throws at the first line.
	 */
	public void LoadInspector(Inspector insptr){
		CurrentUser.CompanyId = insptr.CompanyId;
		CurrentUser.FirstName = insptr.FirstName;
		CurrentUser.LastName = insptr.LastName;
		CurrentUser.Phone = insptr.Phone;
		CurrentUser.Sig = insptr.Sig;
		CurrentUser.Email = insptr.Email;
		CurrentUser.WorkPhone = insptr.WorkPhone;		
		CurrentUser.ContractorCode = insptr.ContractorCode;
		CurrentUser.ABCCode = insptr.ABCCode;
		CurrentUser.Role = insptr.Role;
		CurrentUser.Country = insptr.Country;	
		Settings.SelPhotoStage = insptr.SelPhotoStage;
		Settings.DataValidation = insptr.DataValidation; 
		Settings.SaveToAlbum = insptr.SaveToAlbum;
	}
}
