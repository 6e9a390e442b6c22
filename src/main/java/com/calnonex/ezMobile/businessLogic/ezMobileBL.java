/*
 * Gives screens and sync code one object for reading and writing the app's local database: jobs
 * and their headers, inspection answers, attachments, downloaded form definitions, routes and
 * route points, notes, ratings and invoice items. Most public methods open a fresh DBHelper on the
 * stored context, make one or a few helper calls, log a caught failure under CommonConstant.TAG,
 * close the helper and return either the helper's result or the default they started with (an
 * empty list, 0, false, an empty string, null or a new entity). The helper sits in the single
 * field mDB, so each wrapper replaces the previous instance, and a method that calls another
 * wrapper goes on with whichever helper that inner call left behind. A few methods add logic of
 * their own: PatchDB upgrades the schema step by step, GetDataGroupInfo turns stored option codes
 * into display text, CompleteJob chooses the completion time, and GetInspectorId matches a login
 * against the stored inspectors.
 */
package com.calnonex.ezMobile.businessLogic;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.dataAccessor.DBHelper;
import com.calnonex.ezMobile.dataEntity.AlertNews;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.FctGrpSort;
import com.calnonex.ezMobile.dataEntity.FormRank;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspST;
import com.calnonex.ezMobile.dataEntity.Inspector;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.JobPrcFactor;
import com.calnonex.ezMobile.dataEntity.MapAddress;
import com.calnonex.ezMobile.dataEntity.Messages;
import com.calnonex.ezMobile.dataEntity.MobileAppRating;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Payment;
import com.calnonex.ezMobile.dataEntity.Product;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItems;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItemsDetails;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceStartEndTime;
import com.calnonex.ezMobile.dataEntity.Recipient;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.RepNote_Recipient;
import com.calnonex.ezMobile.dataEntity.ReportIssue;
import com.calnonex.ezMobile.dataEntity.Route;
import com.calnonex.ezMobile.dataEntity.RoutePoint;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.dataEntity.SyncSummaryReUpload;
import com.calnonex.ezMobile.dataEntity.TopicNote;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

public class ezMobileBL{
	/**
	 * Null until the first wrapper runs; after that it holds the helper opened most recently,
	 * because every wrapper assigns a new DBHelper here before its first database call.
	 */
	private DBHelper mDB = null;
	/**
	 * Context handed to each new DBHelper; together with mDB it is the only state kept between
	 * calls.
	 */
	private Context _context;
	
	public ezMobileBL(Context context){
		_context = context;	
	}
	
	/**
	 * All filter and sort arguments pass through unchanged to DBHelper.loadJobs. Any Exception,
	 * not only an SQL one, is logged and leaves the empty list made above, so an empty result can
	 * mean either no matching jobs or a failed query.
	 */
	public ArrayList loadJobs(int inspectorId, String status, String addr, String sortField, String zipCode, String jobName, String jobId, String sortNum,String state,String county){
		
		ArrayList result = new ArrayList();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.loadJobs(inspectorId, status, addr, sortField, zipCode, jobName, jobId, sortNum,state,county); 
			
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	/**
	 * productList goes to the helper as given; like loadJobs this catches every Exception and then
	 * returns the empty list.
	 */
	public ArrayList SelectAllForJobList(String productList){
		
		ArrayList result = new ArrayList();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.SelectAllForJobList(productList);
			
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	
	/**
	 * Returns the helper's list of job ids, or an empty list after any logged exception.
	 */
	public ArrayList GetAllJobId(){
		
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetAllJobId(); 
			
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	/**
	 * Takes the filter arguments of loadJobs without the sort field, sort number and job name;
	 * count stays 0 when the helper throws any Exception.
	 */
	public int GetJobListCount(int inspectorId, String status, String addr, String zipCode, String jobId, String state,String county){
		int count=0;
		mDB = new DBHelper(_context);
		
		try{
			count = mDB.GetJobListCount(inspectorId, status, addr, zipCode, jobId, state, county); 
			
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return count;
	}	
	
	/**
	 * Count of all stored jobs with no filter; 0 on any logged exception.
	 */
	public int GetTotalJobCount(){
		int count = 0;
		
		mDB = new DBHelper(_context);
		try{
			count = mDB.GetTotalJobCount();
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return count;
	}
	
	/**
	 * Catches only android.database.SQLException, which is unchecked, so any other runtime error
	 * from the helper reaches the caller; on a caught SQL failure the caller gets the blank Header
	 * built here instead of the helper's result.
	 */
	public Header GetHeaderInfo(String id){
		Header header = new Header();
		
		mDB = new DBHelper(_context);
		
		try{
			header = mDB.GetHeaderInfo(id); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return header;
	}
	
	/**
	 * Hands inspectorId to the helper as a string; an SQL failure leaves the empty list.
	 */
	public ArrayList GetJobsByInsptor(String inspectorId){
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetJobsByInsptor(inspectorId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Forwards the inspector and prefix unchanged; the overload below adds an inspectionId and
	 * otherwise works the same way.
	 */
	public ArrayList<Header> GetJobsForUpload(String inspectorId,String prefix){
		ArrayList<Header> result = new ArrayList<Header>();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetJobsForUpload(inspectorId, prefix); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Same as the two-argument overload with an extra inspectionId passed to the matching DBHelper
	 * overload.
	 */
	public ArrayList<Header> GetJobsForUpload(String inspectorId, String inspectionId, String prefix){
		ArrayList<Header> result = new ArrayList<Header>();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetJobsForUpload(inspectorId, inspectionId, prefix); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}

	/**
	 * Returns the helper's list for the inspector, or an empty list when an SQLException is
	 * caught.
	 */
	public ArrayList<Header> GetHightLightJobs(String inspectorId) {
		ArrayList<Header> result = new ArrayList<Header>();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetHightLightJobs(inspectorId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
		
	}

	/**
	 * IDs is one string holding all ids, passed to the helper as is. Failures are only logged, so
	 * the caller cannot learn whether rows were removed.
	 */
	public void DeleteJobsByIDs(String IDs) {
		
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteJobsByIDs(IDs);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	/**
	 * Passes a status along with the ids; the one-argument overload below calls the DBHelper
	 * overload without it.
	 */
	public void DeleteValidationSucceedJobsByIDs(String IDs, String status) {
		
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteValidationSucceedJobsByIDs(IDs, status);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	/**
	 * Id-only form of the method above; each opens and closes its own helper.
	 */
	public void DeleteValidationSucceedJobsByIDs(String IDs) {
		
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteValidationSucceedJobsByIDs(IDs);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	
	/**
	 * The whole list goes to the helper in one call; an SQL failure is logged and the method
	 * returns normally.
	 */
	public void InsertValidationFailedJobsByIDs(ArrayList<SyncSummaryReUpload> syncSummaryList) {
		mDB = new DBHelper(_context);
		try{ 
			mDB.InsertValidationFailedJobsByIDs(syncSummaryList);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
	}
	

	/**
	 * Returns the helper's count for the account, or 0 when an SQLException is caught.
	 */
	public int GetValidationFailedJobs(String accountID) {
		int count=0;
		mDB = new DBHelper(_context);
		
		try{
			count = mDB.GetValidationFailedJobs(accountID);  
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return count;
		
	}
	
	
	/**
	 * The helper takes status first and accountID second, the reverse of this method's own
	 * parameter order, so the arguments are swapped on the way through.
	 */
	public ArrayList<String> GetJobsInfoByStatus(String accountID, String status) {
		
		ArrayList<String> result = new ArrayList<String>();
		
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetJobsInfoByStatus(status, accountID);
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
		
	}
	
	/**
	 * Ids are forwarded unchanged; failures are logged and not reported back.
	 */
	public void SetDelayDeleteJobsByIDs(String IDs) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SetDelayDeleteJobsByIDs(IDs);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		
	}
	
	/**
	 * Returns the helper's list for the inspector, or an empty list when an SQLException is
	 * caught.
	 */
	public ArrayList<Header> GetDelayJobsLast2Days(String inspectorId) {
		
		ArrayList<Header> result = new ArrayList<Header>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetDelayJobsLast2Days(inspectorId);
			}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
		
	}
	
	/**
	 * Returns whatever string the helper builds, or the empty string when an SQLException is
	 * caught.
	 */
	public String GetDelayJobs() {
		String d = "";
		mDB = new DBHelper(_context);
		
		try{
			d = mDB.GetDelayJobs();  
			}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return d;
		
	}

	/**
	 * Count for the inspector from the helper; 0 when an SQLException is caught.
	 */
	public int GetDownloadJobsByDays(String inspectorId) {
		int count = 0;
		mDB = new DBHelper(_context);
		
		try{
			count = mDB.GetDownloadJobsByDays(inspectorId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return count;
	}

	/**
	 * Same shape as GetDownloadJobsByDays, calling the helper's upload count instead; 0 on SQL
	 * failure.
	 */
	public int GetUploadJobsByDays(String inspectorId) {
		int count = 0;
		mDB = new DBHelper(_context);
		
		try{
			count = mDB.GetUploadJobsByDays(inspectorId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return count;		
	}

	/**
	 * Takes the inspector id as an int, unlike the two day-based counts above that take a string;
	 * 0 on SQL failure.
	 */
	public int GetAllUploadJobs(int inspectorId) {
		int count = 0;
		mDB = new DBHelper(_context);
		
		try{
			count = mDB.GetAllUploadJobs(inspectorId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return count;		
		
	}
	
	/**
	 * Keyed by account number; 0 when an SQLException is caught.
	 */
	public int GetReadyUploadJobsByStatus(String accountNo) {
		int count = 0;
		mDB = new DBHelper(_context);
		
		try{
			count = mDB.GetReadyUploadJobsByStatus(accountNo);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return count;		

	}
	
	/**
	 * IDs is a single string passed unchanged; the result holds one Header per row the helper
	 * returns, or is empty after an SQL failure.
	 */
	public ArrayList<Header> GetInspectionInfo(String IDs) {
		ArrayList<Header> result = new ArrayList<Header>();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetInspectionInfo(IDs);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
	}

	/**
	 * Calls the helper once per map entry with the key and its value, all on one helper. Only the
	 * string from the last call is returned, and HashMap iteration order is unspecified, so which
	 * entry produced it is not fixed; an empty map returns "". There is no catch, so an exception
	 * from the helper reaches the caller.
	 */
	public String UpdateInspectionSort(HashMap<String, String> ids) {
		String result = "";
		
		mDB = new DBHelper(_context);
		
		for (String key : ids.keySet()) {
			result = mDB.UpdateInspectionSort(key, ids.get(key));
		}
		
		mDB.close();
		return result;
	}

	/**
	 * No catch here: an exception from the helper goes straight to the caller; otherwise the
	 * helper's string is returned.
	 */
	public String UpdateInspection(String ids) {
		String result = "";
		
		mDB = new DBHelper(_context);
		
		result = mDB.UpdateInspection(ids);
		
		mDB.close();
		return result;
	}
	
	/**
	 * Same shape as UpdateInspection: one helper call, its string returned, no catch.
	 */
	public String UpdateDueDate(String ids) {
		String result = "";
		
		mDB = new DBHelper(_context);
		
		result = mDB.UpdateDueDate(ids);
		
		mDB.close();
		return result;
	}
	
	/**
	 * Latitude and longitude arrive as strings and are forwarded unchanged; no catch, so failures
	 * reach the caller.
	 */
	public void updateLocation(String lat,String lng,String jobId){
		
		mDB = new DBHelper(_context);
		
		mDB.updateLocation(lat, lng, jobId);
		
		mDB.close();
	}

	/**
	 * One helper call with the ids string and no catch; returns the helper's string.
	 */
	public String InsertInspection(String ids) {
		String result = "";
		
		mDB = new DBHelper(_context);
		
		result = mDB.InsertInspection(ids);
		
		mDB.close();
		return result;
	}
	
	/**
	 * Removes the stored values for one factor group of one inspection through the helper; an SQL
	 * failure is logged only.
	 */
	public void DeleteFactorGroupValue(String inspectionId, String factorGroupId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteFactorGroupValue(inspectionId, factorGroupId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	/**
	 * wTimeStamp is forwarded as a string, so its format is set by the caller; an SQL failure is
	 * logged only.
	 */
	public void InsertFactorGroup(String inspectionId, String factorGroupId,String wTimeStamp) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.InsertFactorGroup(inspectionId, factorGroupId,wTimeStamp);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	/**
	 * isNew is passed through unchanged to the helper, which decides how it affects the write.
	 */
	public void Insertinsptn(ArrayList values, boolean isNew) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.Insertinsptn(values, isNew);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();		
		
	}
	
	/**
	 * Declares SQLException, yet an SQLException from the helper call is caught and logged here
	 * rather than thrown.
	 */
	public void SyncInsptn(ArrayList values, boolean isNew) throws SQLException {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SyncInsptn(values, isNew);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();		
		
	}

	/**
	 * Same pattern as Insertinsptn for the prompt values, with the isNew flag passed through.
	 */
	public void Insertinsptnprompt(ArrayList values, boolean isNew) {
		mDB = new DBHelper(_context);
		try{
			mDB.Insertinsptnprompt(values, isNew);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * The raw list is forwarded in one helper call; SaveMultipleGroupData reaches the same
	 * DBHelper method with a flattened list.
	 */
	public void SaveInsptn(ArrayList values) {
		mDB = new DBHelper(_context);

		try{
			mDB.SaveInsptn(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * One-argument form; the overload below forwards an extra sync flag to the matching DBHelper
	 * overload.
	 */
	public void SaveInspNa(ArrayList values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveInspNa(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Same as SaveInspNa(values) but passes the sync flag on to the helper.
	 */
	public void SaveInspNa(ArrayList values, boolean sync) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveInspNa(values, sync);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Prompt variant of SaveInspNa, also forwarding the sync flag.
	 */
	public void SaveInspNaPrompt(ArrayList values, boolean sync) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveInspNaPrompt(values, sync);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	/**
	 * Saves the attachment list through one helper call; an SQL failure is logged only.
	 */
	public void SaveInspAtt(ArrayList values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveInspAtt(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * UpdateInspAtt, UpdateInspAtt2 and UpdateInspAtt3 differ only in which DBHelper method they
	 * call; each opens and closes its own helper.
	 */
	public void UpdateInspAtt(ArrayList values) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateInspAtt(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	public void UpdateInspAtt2(ArrayList values) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateInspAtt2(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	public void UpdateInspAtt3(ArrayList values) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateInspAtt3(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Saves the address list through one helper call; an SQL failure is logged only.
	 */
	public void SaveMapAddress(ArrayList values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveMapAddress(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Saves the notes together with the inspectionId; the overload without it below calls a
	 * different DBHelper overload.
	 */
	public void SaveRepNotes(ArrayList<RepNote> values, String inspectionId) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveRepNotes(values, inspectionId);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}	
	
	/**
	 * Single-note save; needDelete is forwarded unchanged for the helper to act on.
	 */
	public void SaveRepNote(RepNote value,boolean needDelete) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveRepNote(value,needDelete);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}	
	
	/**
	 * List save without an inspection id; failures are logged only.
	 */
	public void SaveRepNotes(ArrayList<RepNote> values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveRepNotes(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}	

	/**
	 * Returns the int the helper gives back for the saved note, or 0 when an SQLException is
	 * caught.
	 */
	public int SaveTopicNotes(TopicNote note) {
		mDB = new DBHelper(_context);
		
		try{
			int tmpId = 0;
			tmpId = mDB.SaveTopicNotes(note);
			return tmpId;
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return 0;
	}	
	
	/**
	 * List form of SaveTopicNotes; it returns nothing, so no ids come back to the caller.
	 */
	public void SaveTopicNotes(ArrayList<TopicNote> values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveTopicNotes(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}	
	
	/**
	 * Saves the InspST rows for one inspection in a single helper call.
	 */
	public void SaveInspST(ArrayList<InspST> values, String inspectionId) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveInspST(values, inspectionId);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}	
	
	/**
	 * Saves payment rows for one inspection; GetPaymentById reads them back.
	 */
	public void SavePayment(ArrayList<Payment> values, String inspectionId) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SavePayment(values, inspectionId);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}	
	
	/**
	 * Returns the helper's payments for the inspection, or an empty list after a caught SQL
	 * failure.
	 */
	public ArrayList<Payment> GetPaymentById(String inspectionId) {
		ArrayList<Payment> result = new ArrayList<Payment>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetPaymentById(inspectionId); 
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Returns the helper's notes for the inspection, or an empty list after a caught SQL failure.
	 */
	public ArrayList<RepNote> GetRepNotesById(String inspectionId) {
		ArrayList<RepNote> result = new ArrayList<RepNote>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetRepNotesById(inspectionId); 
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}


	/**
	 * Returns the helper's InspST rows for the inspection, or an empty list after a caught SQL
	 * failure.
	 */
	public ArrayList<InspST> GetInspSTById(String inspectionId) {
		ArrayList<InspST> result = new ArrayList<InspST>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetInspSTById(inspectionId); 
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	/**
	 * Returns the helper's MapAddress, or the blank one built here when an SQLException is caught.
	 */
	public MapAddress GetMapAddress(String inspectionId) {
		MapAddress obj = new MapAddress();
		mDB = new DBHelper(_context);
		
		try{
			obj = mDB.GetMapAddress(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return obj;
	}
	

	/**
	 * Forwards only the inspection id; which attachment rows go is decided by the helper.
	 */
	public void DelInspAttFromWeb(String inspectionId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DelInspAttFromWeb(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
	}
	
	/**
	 * Returns the helper's attachment list, or an empty list after a caught SQL failure.
	 */
	public ArrayList<JobAttachment> GetInspAtts4Video(String inspectionId) {
		ArrayList<JobAttachment> result = new ArrayList<JobAttachment>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetInspAtts4Video(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
		return result;
	}
	
	/**
	 * localOnly is forwarded to the helper; CompleteJob and CompleteJobPhoto call this with true.
	 */
	public ArrayList<JobAttachment> GetInspAtts(String inspectionId, boolean localOnly) {
		ArrayList<JobAttachment> result = new ArrayList<JobAttachment>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetInspAtts(inspectionId, localOnly);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	/**
	 * Adds a fieldCode filter to the two-argument overload; empty list on SQL failure.
	 */
	public ArrayList<JobAttachment> GetInspAtts(String inspectionId, boolean localOnly, String fieldCode) {
		ArrayList<JobAttachment> result = new ArrayList<JobAttachment>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetInspAtts(inspectionId, localOnly, fieldCode);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	/**
	 * Returns a raw list filtered by type; empty on SQL failure.
	 */
	public ArrayList GetInspAttsByType(String inspectionId, boolean localOnly, String type) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetInspAttsByType(inspectionId, localOnly, type);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	/**
	 * All four filters are strings passed unchanged; the count stays 0 when an SQLException is
	 * caught.
	 */
	public int GetAttachmentCount(String inspectionId, String type ,String stageCode,String isCard) {
		int result = 0;
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetAttachmentCount(inspectionId, type,stageCode,isCard);
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}

	/**
	 * No catch, so an exception from the helper reaches the caller.
	 */
	public void DeleteAppLogs() {
		mDB = new DBHelper(_context);
		mDB.DeleteAppLogs();
		mDB.close();
		
	}

	/**
	 * No catch: a failure in the helper goes to the caller.
	 */
	public void DeleteCompanyByIDs(String IDs) {
		mDB = new DBHelper(_context);
		mDB.DeleteCompanyByIDs(IDs);
		mDB.close();
		
	}

	/**
	 * The untyped list is forwarded in one call; an SQL failure is logged only.
	 */
	public void InsertCompanies(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertCompanies(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	/**
	 * Products, factor groups, price factors, ET data, form ranks, stages and sub-stages below
	 * come in delete and insert wrappers; each is a separate call that opens and closes its own
	 * helper, and a failure in either half is only logged.
	 */
	public void DeleteProducts(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteProducts(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Takes a list of strings, forwarded unchanged to the helper.
	 */
	public void DeleteFctGrpSort(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteFctGrpSort(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	/**
	 * Counterpart of DeleteFctGrpSort with the same string-list input.
	 */
	public void InsertFctGrpSort(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertFctGrpSort(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	/**
	 * Looks up sort rows by property, company, form company and product; empty list on SQL
	 * failure.
	 */
	public ArrayList<FctGrpSort> GetFctGrpSort(String propertyId,int companyId ,int formCoId,String productCode) {
		ArrayList<FctGrpSort> lst = new ArrayList<FctGrpSort>();
		mDB = new DBHelper(_context);
		try{
			 lst = mDB.GetFctGrpSort(propertyId,companyId,formCoId,productCode);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return lst;
	}
	
	

	/**
	 * Returns the helper's raw list, or an empty list when an SQLException is caught.
	 */
	public ArrayList GetUnsyncProducts() {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetUnsyncProducts();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Forwards the raw list in one call; failures are logged only.
	 */
	public void InsertProducts(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertProducts(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Returns the helper's product, or the blank Product built here after a caught SQL failure.
	 */
	public Product GetProduct(String companyId, String productCode){
		Product product = new Product();
		mDB = new DBHelper(_context);
		try{
			product = mDB.GetProduct(companyId, productCode);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return product;
	}
	
	/**
	 * All products for a company; empty list on SQL failure.
	 */
	public ArrayList<Product> GetProducts(String companyId){
		ArrayList<Product> products = new ArrayList<Product>();
		mDB = new DBHelper(_context);
		try{
			products = mDB.GetProducts(companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return products;
	}
	
	/**
	 * Forwards the raw list of factor groups to delete; failures logged only.
	 */
	public void DeleteFctGrps(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteFctGrps(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	/**
	 * Insert half for factor groups; an SQL failure is logged only.
	 */
	public void InsertFctGrps(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertFctGrps(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
	}

	/**
	 * Delete half for price factors; an SQL failure is logged only.
	 */
	public void DeleteprcFcts(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteprcFcts(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Insert half for price factors; an SQL failure is logged only.
	 */
	public void InsertPrcFcts(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertPrcFcts(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();	
	}

	/**
	 * Catches every Exception, while InsertETDatas below catches only SQLException, so other
	 * runtime errors on insert reach the caller.
	 */
	public void DeleteETDatas(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteETDatas(lst);
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Insert half for ET data; only an SQLException is caught here.
	 */
	public void InsertETDatas(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertETDatas(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Like DeleteETDatas, catches every Exception rather than only SQL ones.
	 */
	public void DeleteformRank(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteformRank(lst);
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Insert half for form ranks; only SQLException is caught.
	 */
	public void InsertformRank(ArrayList lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertformRank(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}
	
	/**
	 * Stages are removed by product code and company, not by a list.
	 */
	public void DeleteStages(String prdCode,String companyId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteStages(prdCode, companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Inserts the given stage list; failures logged only.
	 */
	public void InsertStages(ArrayList lstStages) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertStages(lstStages);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();			
	}
	
	/**
	 * Same shape as DeleteStages for sub-stages.
	 */
	public void DeleteSubStages(String prdCode,String companyId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteSubStages(prdCode, companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Inserts the given sub-stage list; failures logged only.
	 */
	public void InsertSubStages(ArrayList lstStages) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertSubStages(lstStages);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();			
	}
	
	/**
	 * Returns the helper's stages for the company and product, or an empty list on SQL failure.
	 */
	public ArrayList<Stage> GetAllStages(String companyId,String productCode) {   
		ArrayList<Stage> result = new ArrayList<Stage>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetAllStages(companyId,productCode); 
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	/**
	 * Removes one attachment named by fileName for the inspection; the overload below passes only
	 * the inspection id.
	 */
	public void DeleteInspAtt(String inspectionId, String fileName) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteInspAtt(inspectionId, fileName);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Forwards only the inspection id; what the helper removes for it is decided there.
	 */
	public void DeleteInspAtt(String inspectionId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteInspAtt(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	/**
	 * Forwards the raw list; an SQL failure is logged only.
	 */
	public void InsertInspector(ArrayList values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.InsertInspector(values);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}

	
	/**
	 * Takes a single string; the overload below writes one named column for one inspector instead.
	 */
	public void UpdateInspector(String values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateInspector(values);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	/**
	 * columnName, data and inspectorId go to the helper unchanged.
	 */
	public void UpdateInspector(String columnName, String data, String inspectorId) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateInspector(columnName, data, inspectorId);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	/**
	 * Returns the helper's Inspector, or the blank one built here after a caught SQL failure.
	 */
	public Inspector GetInspectorInfo(String accountNo) {
		
		Inspector inspr = new Inspector();
		mDB = new DBHelper(_context);
		
		try{
			inspr = mDB.GetInspectorInfo(accountNo); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return inspr;
	}
	

	/**
	 * hasRouting calls this with an empty code; whether "" matches all options is decided by the
	 * helper.
	 */
	public ArrayList GetOption(String inspectorId, String code) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetOption(inspectorId, code); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
				
		return result;
	}
	
	/**
	 * Returns the helper's string list for the prefix, or an empty list on SQL failure.
	 */
	public ArrayList<String> getProductsByPrefix(String prefix) {
		ArrayList<String> list = new ArrayList<String>();
		mDB = new DBHelper(_context);
		
		try{
			list = mDB.getProductsByPrefix(prefix);
		
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
				
		return list;
	}


	
	/**
	 * Reads the inspector's options and looks for code "routing" ignoring case; the first match
	 * decides, true only when its value is "1" (also ignoring case). No match, an empty list or a
	 * failed read gives false. Example: options [("Routing","1")] give true, [("routing","0")]
	 * give false.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean hasRouting(int inspectorId){
		boolean isHasRoutingOption = false;
		ArrayList result = GetOption(String.valueOf(inspectorId), "");
		for(int i=0; i<result.size(); i++){
			Option option = (Option)result.get(i);
			if(option.Code.equalsIgnoreCase("routing")){
				isHasRoutingOption = (option.Value.equalsIgnoreCase("1"));
				break;
			}
		}
		return isHasRoutingOption;
	}
	
	/**
	 * Passes account, code and value unchanged; an SQL failure is logged only.
	 */
	public void InsertOption(String accountNo, String code, String val) {
		
		mDB = new DBHelper(_context);
		
		try{
			mDB.InsertOption(accountNo, code, val); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
	}
	
	/**
	 * Update counterpart of InsertOption with the same three arguments.
	 */
	public void UpdatOption(String accountNo, String code, String val) {
		
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdatOption(accountNo, code, val); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
	}

	/**
	 * Saves the whole option list through one helper call.
	 */
	public void SaveOption(ArrayList<Option> list) {
		
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveOption(list); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}


	

	/**
	 * Returns the helper's log entries for the given time, or an empty list on SQL failure.
	 */
	public ArrayList GetAppLog(Date lastSyncTime) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetAppLog(lastSyncTime); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
	}
	
	/**
	 * No catch, so a failure in the helper reaches the caller.
	 */
	public void ChangePassword(int inspectorId, String password){
		mDB = new DBHelper(_context);
	
		mDB.ChangePassword(inspectorId,password);
		
		mDB.close();
	}
	
	/**
	 * Four-key list lookup; the two-argument overload further down returns a map instead.
	 */
	public ArrayList GetETData(String productCode,String companyId,String fctGrpCode,String prcFctCode) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetETData(productCode,companyId,fctGrpCode,prcFctCode); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;	
	}
	
	/**
	 * Returns the helper's map, or the empty map made here when an SQLException is caught.
	 */
	public HashMap<String,FormRank> GetFormRank(String productCode,String companyId,String fctGrpCode,String prcFctCode) {
		HashMap result = new HashMap<String,FormRank>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetFormRank(productCode,companyId,fctGrpCode,prcFctCode); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;	
	}
	
	/**
	 * Returns the helper's list for the form company and product, or an empty list on SQL failure.
	 */
	public ArrayList getAllEtData4MultiLang(String formCoId,String prdCode){
		ArrayList etDataList = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			etDataList = mDB.getAllEtData4MultiLang(formCoId, prdCode);
		}catch(SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return etDataList;
	}

	/**
	 * Passes 0 as the helper's third argument; GetMultipleGroupsByProdCD passes 1 to the same
	 * DBHelper method.
	 */
	public ArrayList GetGroupsByProdCD(String productCode,String companyId) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetGroupsByProdCD(productCode, companyId, 0); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
	}
	
	/**
	 * Returns the helper's groups, or an empty list on SQL failure.
	 */
	public ArrayList GetOptionalGroups(String productCode,String companyId) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetOptionalGroups(productCode, companyId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * GetHeaderGroupInfo calls this with group "HEADER".
	 */
	public ArrayList GetGroupInfo(String productCode, String inspectionId,String group) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetGroupInfo(productCode, inspectionId,group); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;		
	}
	
	/**
	 * Adds the company id to the arguments of GetGroupInfo; empty list on SQL failure.
	 */
	public ArrayList GetFullFactorInfo(String productCode, String inspectionId,String group, int companyId) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetFullFactorInfo(productCode, inspectionId,group, companyId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
		
	}
	/**
	 * Returns the helper's list, or an empty list when an SQLException is caught.
	 */
	public ArrayList GetRequiredWithEmpty(String productCode,String inspectionId) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetRequiredWithEmpty(productCode, inspectionId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
		
	}
	/**
	 * Returns the helper's factors for the group, or an empty list on SQL failure.
	 */
	public ArrayList GetActiveFactorInfo(String productCode,
			String inspectionId, String groupCode) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetActiveFactorInfo(productCode,inspectionId,groupCode); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
	}
	
	/**
	 * Uses the same "HEADER" group code that GetDataGroupInfo skips.
	 */
	public ArrayList GetHeaderGroupInfo(String productCode,String inspectionId) {
		return GetGroupInfo(productCode, inspectionId, "HEADER");
	
	}
	
	/**
	 * Builds every group of the product for one inspection on a single helper, fills each
	 * non-HEADER group's factors and turns their stored option codes into display text. An
	 * SQLException anywhere is logged and whatever was filled before it stays in the returned
	 * list.
	 */
	public ArrayList GetDataGroupInfo(String productCode, String inspectionId,String companyId) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetGroupsByProdCD(productCode, companyId, 0);
			
			for(int i=0;i<result.size();i++){
				JobFactorGroup group = (JobFactorGroup)result.get(i);
				// InspectionId is set on each group, HEADER included, before the skip below.
				group.InspectionId = inspectionId;
				// HEADER gets no factor lookup here; GetHeaderGroupInfo reads it separately.
				if(group.FactorGroupCode.equals("HEADER")){
					continue;
				}
				
				// One query per group; it replaces whatever JobFactors the group came with.
				group.JobFactors = mDB.GetGroupInfoExcludeEmpty(productCode, inspectionId, group.FactorGroupCode);
				
				for(int j=0;j<group.JobFactors.size();j++){
					JobFactor factor = (JobFactor)group.JobFactors.get(j);
					
					// Factors of types ED, RB and YN keep their stored value as it is; every other
					// type goes through the option lookup below.
					if(factor.Type.equals("ED") || factor.Type.equals("RB") || factor.Type.equals("YN")){
						continue;
					}
					
					// replace stored option values with their display text
					ArrayList etDataForChkBox = mDB.GetETData(productCode, companyId, factor.FctGrpCode, factor.PrcFctCode);
					// Marks that the value was a pipe-wrapped list, so the outer pipes must be
					// removed once all replacements are done.
					boolean needRepeat = false;
					for(int k=0;k<etDataForChkBox.size();k++){
						ETData etData = (ETData)etDataForChkBox.get(k);
						// A single stored code equal to an option value is swapped for that
						// option's text outright, for example "1" becomes "Roof".
						if(etData.Value.equals(factor.Value)){
							factor.Value = etData.Text;
						}else if(factor.Value.indexOf("|"+etData.Value+"|") > -1){
							factor.Value = factor.Value.replace("|" + etData.Value + "|", "|" + etData.Text + "|");
							needRepeat = true;
						}
					}
					// Drops the first and last characters, the outer pipes: "|Roof|9|" becomes
					// "Roof|9".
					if(needRepeat){
						factor.Value = factor.Value.substring(1, factor.Value.length()-1);
					}
					// Remaining pipes become commas, so the example ends as "Roof,9".
					factor.Value = factor.Value.replace("|", ",");
				}
			}
			
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
		return result;		
		
	}
	
	/**
	 * Completes the job with a date chosen in this order: strInspectedDate when it is neither null
	 * nor empty, else the TakenOnString of the first local attachment, else the current time
	 * formatted with mLongDateFormat2.
	 */
	public void CompleteJobPhoto(String inspectionId, String completeType,String comments,String strInspectedDate) {
		mDB = new DBHelper(_context);
		
		try{
        	String localDate = strInspectedDate;
        	if(localDate == null || localDate.equals("")){
        		// GetInspAtts opens and closes its own helper and leaves it in mDB, so the
        		// CompleteJobPhoto call below goes through that instance rather than the one
        		// assigned at the top.
        		ArrayList attachments = GetInspAtts(inspectionId, true);
        		if(attachments.size() > 0){
        			JobAttachment att = (JobAttachment)attachments.get(0);
        			localDate = att.TakenOnString;
        		}else{
        			localDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
        		}
        	}
			// localDate is passed as a string; the helper stores it with the type and comments.
			mDB.CompleteJobPhoto(inspectionId, completeType,comments,localDate); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	} 
	
	/**
	 * Sets the job's time zone and completes it with a timestamp worked out here. For completeType
	 * "C" the inspected date is recomputed from the photos; the helper later receives either that
	 * date or the current time, depending on the company.
	 */
	public void CompleteJob(String inspectionId, String completeType,String inspectedDate,String companyId){
		mDB = new DBHelper(_context);
		
		try{
        	// Only type "C" recomputes inspectedDate; any other type keeps the caller's value. The
        	// nested GetHeaderInfo and GetInspAtts calls each replace mDB with a helper of their
        	// own.
        	if(completeType.equals("C")){
        		Header header = GetHeaderInfo(inspectionId);
				ArrayList<JobAttachment> attachments = GetInspAtts(inspectionId, true);
				JobAttachment lastAtt = null;
				// Walks the local attachments from the end of the list, so the last eligible one
				// is chosen.
				for(int i=attachments.size()-1;i>=0;i--){
					JobAttachment att = attachments.get(i);
					//latest photo, skipping C_ stage photos on MCS-INSP jobs
					if(att.Stage.contains("C_") && header.ProductCode.equals("MCS-INSP")){
						continue;
					}
					lastAtt = att;
					break;
				}
				
				// No eligible photo, or one with an empty TakenOnString, falls back to the current
				// time.
				if(lastAtt != null && !lastAtt.TakenOnString.isEmpty()){
					// A photo time later than the device clock is capped at the current time. A
					// TakenOnString that mLongDateFormat2 cannot parse throws ParseException, so
					// neither the time zone nor the completion is written.
					if(CommonConstant.mLongDateFormat2.parse(lastAtt.TakenOnString).after(Calendar.getInstance().getTime())){
						inspectedDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
					}else{
						inspectedDate = lastAtt.TakenOnString;
					}
				}else{
					inspectedDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
				}
        	}
        					
        	// For company ids 16048 and 7124 the stored time is the device's current time; for all
        	// others it is inspectedDate, which for type "C" was just derived and otherwise is the
        	// caller's value.
        	String timeStamp = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
        	if(!companyId.equals("16048")  && !companyId.equals("7124")){
        		timeStamp = inspectedDate;
        	}
        	
        	// Stores the default time zone's display name in US English on the job before
        	// completing it.
        	mDB.UpdateTimeZone(inspectionId, TimeZone.getDefault().getDisplayName(Locale.US));
        	
			mDB.CompleteJob(inspectionId, completeType,timeStamp);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} catch (ParseException e) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(e));
		}
		mDB.close();
		
		
	}
	
	/**
	 * Forwards the int bid for the inspection; an SQL failure is logged only.
	 */
	public void UpdateBid(String inspectionId, int bid) {
		mDB = new DBHelper(_context);

		try{
			mDB.UpdateBid(inspectionId, bid);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Job-level wipe through the helper; DeleteAllDataForSwitchUser below calls DeleteEverything
	 * instead.
	 */
	public void DeleteAllJobs() {
		mDB = new DBHelper(_context);

		try{
			mDB.DeleteAllJobs();
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
		
	}
	
	/**
	 * Calls the helper's DeleteEverything, a wider call than DeleteAllJobs.
	 */
	public void DeleteAllDataForSwitchUser() {
		mDB = new DBHelper(_context);

		try{
			mDB.DeleteEverything();
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
		
	}
	
	/**
	 * Removes stored forms through the helper; an SQL failure is logged only.
	 */
	public void DeleteForms() {
		mDB = new DBHelper(_context);

		try{
			mDB.DeleteForms();
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
		
	}
	
	/**
	 * Declares SQLException although the helper call's SQLException is caught here; the result is
	 * empty after such a failure.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList GetAllInspectors() throws SQLException {
		ArrayList inspectors = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			inspectors = mDB.GetAllInspectors(); 
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();

		return inspectors;
	}
	
	/**
	 * Returns 0 when no inspector is stored or an SQLException escapes, -1 when inspectors exist
	 * but none has both this login and this password (exact, case-sensitive equals), otherwise the
	 * first match's InspectorId parsed as an int. Example: stored ("jo","pw",12) and input
	 * ("jo","pw") give 12; input ("jo","x") gives -1.
	 */
	public int GetInspectorId(String accountNo, String password) {
		try {
			ArrayList inspectors = GetAllInspectors();
			
			if(inspectors.size() == 0){
				return 0;
			}else{
				for(int i=0; i<inspectors.size(); i++){
					Inspector inspr = (Inspector)inspectors.get(i);
					
					if (inspr.Login.equals(accountNo) && inspr.Password.equals(password)){
						return Integer.parseInt(inspr.InspectorId);
					}
				}
				
				return -1;
			}
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			
			return 0;
		}
		
	}

	/**
	 * PatchDB reads the mDB field, so the helper must be created here first; PatchDB has no other
	 * caller in this class.
	 */
	public void PrepareDB() {
		mDB = new DBHelper(_context);
		
		PatchDB();
		
		mDB.close();
		
	}
	

	/**
	 * Brings an older local schema up to date one step at a time: each block checks for a column
	 * or table and only then runs its ALTER or CREATE, so running this again on a patched database
	 * changes nothing. Steps run in this order, which matters where a later block adds columns to
	 * a table an earlier block creates.
	 */
	private void PatchDB() {
		// Single-column steps like this one add just the checked column, with the default that
		// rows existing before the change receive.
		if(!mDB.CheckColumnExists("prcFct", "isEncrypt")){
			mDB.ExecutePatchSql("ALTER TABLE prcFct ADD COLUMN [isEncrypt] int(4) NULL default 0");
		}

		if(!mDB.CheckColumnExists("prcFct", "maxLength")){
			mDB.ExecutePatchSql("ALTER TABLE prcFct ADD COLUMN [maxLength] int(4) NULL default 0");
		}
		
		if(!mDB.CheckColumnExists("insptr", "workPhone")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [workPhone] nvarchar(50) NULL default ''");
		}
		
		if(!mDB.CheckColumnExists("insptr", "ContractorCode")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [ContractorCode] varchar(255) NULL default ''");
		}
		if(!mDB.CheckColumnExists("insptr", "autoFocus")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [autoFocus] int(4) NULL default 0");
		}
		
		
		if(!mDB.CheckTableExists("MapAddress")){
			mDB.ExecutePatchSql("CREATE TABLE [MapAddress]([inspectionId] nvarchar(20), [NewAddress] nvarchar(255),[CITY] NVarchar(100),[ADDR] nvarchar(255),[STATE] NVarchar(20),[ZIP] NVarchar(20))");
		}

		// Only lat is checked, yet lng is added in the same block, so the pair must stay together
		// or a second run would try to add lng again.
		if(!mDB.CheckColumnExists("inspAtt", "lat")){
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [lat] varchar(50) NULL default ''");
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [lng] varchar(50) NULL default ''");
		}
		
		if(!mDB.CheckTableExists("InspST")){
			mDB.ExecutePatchSql("CREATE TABLE [InspST]([inspectionId] nvarchar(20), [ServiceType] nvarchar(255),[Instructions] nvarchar(255))");
		}
		
		// Presence of SelAllGroups stands for disableGrpSel as well, since both are added in this
		// one block.
		if(!mDB.CheckColumnExists("product", "SelAllGroups")){
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [SelAllGroups] int(4) NULL default 0");
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [disableGrpSel] int(4) NULL default 0");
			
		}
		
		if(!mDB.CheckColumnExists("header", "dispatchDate")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [dispatchDate] datetime NULL");
		}
		
		if(!mDB.CheckColumnExists("insptr", "lastFormSyncTime")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [lastFormSyncTime] datetime(8) NULL");
		}
		if(!mDB.CheckColumnExists("insptr", "ABCCode")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [ABCCode] varchar(255) NULL");
		}
		if(!mDB.CheckColumnExists("insptr", "plan")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [plan] varchar(255) NULL");
		}
		// Disclosure is the marker for three product columns added together.
		if(!mDB.CheckColumnExists("product", "Disclosure")){
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [Disclosure] nvarchar(4000) NULL default ''");
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [NeedSignature] int(1) NULL default 0");
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [CanSkipSignature] int(1) NULL default 0");
			
		}
		if(!mDB.CheckTableExists("payment")){
			mDB.ExecutePatchSql("CREATE TABLE [payment]([inspectionId] nvarchar(20) NOT NULL,[itemId] nvarchar(50) NOT NULL,[serviceType] nvarchar(50), [isChecked] int(4))");
		}
		if(!mDB.CheckColumnExists("header", "ppbid")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [ppbid] int(1) NULL default 0");
		}
		if(!mDB.CheckColumnExists("inspAtt", "desc")){
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [desc] nvarchar(200) NULL default ''");
		}
		
		if(!mDB.CheckColumnExists("header", "county")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [county] nvarchar(255) NULL default ''");
		}
		
		if(!mDB.CheckColumnExists("header", "propertyId")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [propertyId] nvarchar(255) NULL default ''");
		}
		// Creates the first shape of propertyPhoto; the block checking for its id column further
		// down drops and recreates it.
		if(!mDB.CheckTableExists("propertyPhoto")){
			mDB.ExecutePatchSql("CREATE TABLE [propertyPhoto]([propertyId] varchar(50) , [name] varchar(50),[stage] varchar(50),[updateDate] varchar(100),haveDownLoad varchar(1))");
		}
		if(!mDB.CheckTableExists("fctGrpSort")){
			mDB.ExecutePatchSql("CREATE TABLE [fctGrpSort] ([propertyId] [nvarchar](50) NOT NULL,[companyId] [int] NOT NULL,[formCoId] [int] NOT NULL,[productCode] [nvarchar](50) NOT NULL,[fctGrpCode] [nvarchar](50) NOT NULL,[priorityNum] [int] NOT NULL)");
		}
		
		// routePoint must exist before the relatedRouteId and synced columns are added to it
		// below.
		if(!mDB.CheckTableExists("routePoint")){
			mDB.ExecutePatchSql("CREATE TABLE [routePoint] ([routeId] [nvarchar](50) NOT NULL,[createTime] datetime(8) NOT NULL,[lat] [nvarchar](100),[lng] [nvarchar](100),[hAccuracy] [nvarchar](100),[speed] [nvarchar](100))");
		}
		
		
		// enterDate is the marker for three header columns added together.
		if(!mDB.CheckColumnExists("header", "enterDate")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [enterDate] datetime(8) NULL ");
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [exitDate] datetime(8) NULL ");
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [dateSynced] int(1) DEFAULT 0");
		}
		
		if(!mDB.CheckColumnExists("header", "enterDateSynced")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [enterDateSynced] int(1) DEFAULT 0");
		}

		if(!mDB.CheckColumnExists("header", "propertyName")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [propertyName] nvarchar(255) default ''");
		}
		// route is created here before the later blocks that add startCLLocation and
		// endCLLocation.
		if(!mDB.CheckTableExists("route")){
			mDB.ExecutePatchSql("CREATE TABLE [route] ([routeId] [nvarchar](50) NOT NULL,[startTime] datetime(8) NULL,[endTime] datetime(8) NULL,[startLocation] [nvarchar](200),[endLocation] [nvarchar](200),[miles] [double](6,2) default 0,[amount] [double](6,2) default 0,[type] [int](1) default 0,[synced] [int](1) default 0)");
		}
		if(!mDB.CheckColumnExists("routePoint", "relatedRouteId")){
			mDB.ExecutePatchSql("ALTER TABLE routePoint ADD COLUMN [relatedRouteId] nvarchar(50) default ''");
		}
		if(!mDB.CheckColumnExists("routePoint", "synced")){
			mDB.ExecutePatchSql("ALTER TABLE routePoint ADD COLUMN [synced] int(1) default 0");
		}
		if(!mDB.CheckColumnExists("route", "startCLLocation")){
			mDB.ExecutePatchSql("ALTER TABLE route ADD COLUMN [startCLLocation] nvarchar(100)");
		}
		if(!mDB.CheckColumnExists("route", "endCLLocation")){
			mDB.ExecutePatchSql("ALTER TABLE route ADD COLUMN [endCLLocation] nvarchar(100)");
		}
		// A propertyPhoto table without an id column is dropped with its rows and recreated with
		// the newer columns.
		if(!mDB.CheckColumnExists("propertyPhoto", "id")){
			mDB.ExecutePatchSql("drop table [propertyPhoto]");
			mDB.ExecutePatchSql("CREATE TABLE [propertyPhoto] ([id] [nvarchar](50),[propertyId] nvarchar(50), [fileName] nvarchar(50),[fileDescription] nvarchar(50), [stageCode] varchar(50), [updateDate] varchar(50))");
		}
		if(!mDB.CheckColumnExists("product", "newJobOnApp")){
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [newJobOnApp] int(1) NULL default 0");
			
		}
		
		// Creates reportIssue when its id column cannot be found, which also covers a missing
		// table.
		if(!mDB.CheckColumnExists("reportIssue", "id")){
			mDB.ExecutePatchSql("CREATE TABLE [reportIssue] ([id] integer PRIMARY KEY autoincrement,[oriInspectionId] [int] NOT NULL,[newInspectionId] [int] NOT NULL,[note] [nvarchar](2000) NOT NULL default '', [wTimeStamp] [nvarchar](50) NOT NULL)");
		}
		
		// reportId is the marker for the reportId and reportStatus pair.
		if(!mDB.CheckColumnExists("inspAtt", "reportId")){
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [reportId] int(4) NULL default 0");
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [reportStatus] nvarchar(50) NULL default ''");
		
		}
		if(!mDB.CheckTableExists("formUI")){
			mDB.ExecutePatchSql("CREATE TABLE [formUI] ([formName] [nvarchar(50)] NOT NULL, [crcCode] [nvarchar(50)] NOT NULL)");
		}
		if(!mDB.CheckColumnExists("header", "INSPH2")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [INSPH2] VARCHAR(255) NULL DEFAULT ''");
		}
		if(!mDB.CheckTableExists("insptnPrompt")){
			mDB.ExecutePatchSql("CREATE TABLE [insptnPrompt]([inspectionId] nvarchar(20) NOT NULL,[prcFctCode] nvarchar(50) NOT NULL,[fctGrpCode] nvarchar(50) NOT NULL,[value] nvarchar(255),[wTimeStamp] datetime(8), Primary Key(inspectionId,prcFctCode,fctGrpCode) )");
		}
		if(!mDB.CheckTableExists("inspNaPrompt")){
			mDB.ExecutePatchSql("CREATE TABLE [inspNaPrompt]([inspectionId] nvarchar(20) NOT NULL,[fctGrpCode] nvarchar(50) NOT NULL,[content] varchar(4000) NOT NULL,[wTimeStamp] datetime(8), Primary Key(inspectionId,fctGrpCode))");
		}
		
		if(!mDB.CheckColumnExists("fctGrp", "avdOption")){
			mDB.ExecutePatchSql("ALTER TABLE [fctGrp] ADD COLUMN [avdOption] nvarchar(30) NULL default ''");
		}
		
		if(!mDB.CheckColumnExists("product", "sendECT")){
			mDB.ExecutePatchSql("ALTER TABLE product ADD COLUMN [sendECT] int(1) NULL default 0");
		}
		
		if(!mDB.CheckColumnExists("reportIssue", "actionType")){
			mDB.ExecutePatchSql("ALTER TABLE reportIssue ADD COLUMN [actionType] int(1) NULL default 0");
		}
		
		if(!mDB.CheckTableExists("SyncSummaryReUpload")){
			mDB.ExecutePatchSql("CREATE TABLE [SyncSummaryReUpload] ([InspectionId] [nvarchar](20) NOT NULL,[InspectorId]  int(4) NOT NULL,[Type] [nvarchar](20)  NULL,[Status] [nvarchar](20) NULL,[POLNUM] [nvarchar](100) NULL,[InspectedDate] datetime(8) NULL,[Address] [nvarchar](200) NULL,[SyncDate] datetime(8) NOT NULL)");
		}
		if(!mDB.CheckTableExists("mobileAppRating")){
			mDB.ExecutePatchSql("CREATE TABLE [mobileAppRating] ([rateId] integer PRIMARY KEY autoincrement, [inspectorId] int NOT NULL,[lastFeedbackDate] nvarchar(20) NULL,[stars] int NULL,[reviewed] [varchar](10) NULL DEFAULT ('N'),[comments] [varchar](500) NULL, [syncFlag] varchar(10) NULL, [wTimeStamp] datetime(8) NULL)");
		}
		
		if(!mDB.CheckColumnExists("inspAtt", "takenOnString")){
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [takenOnString] nvarchar(50) NULL default ''");
		}
		
		if(!mDB.CheckColumnExists("header", "manualStart")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [manualStart] int(1) DEFAULT 0");
		}
		
		if(!mDB.CheckColumnExists("RepNote", "isReader")){
			mDB.ExecutePatchSql("ALTER TABLE RepNote ADD COLUMN [isReader] int(1) DEFAULT 0");
		}
		
		if(!mDB.CheckColumnExists("header", "cleaningFee")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN cleaningFee [double](8,2) NULL default 0");
		}
		
		// Creating rvroInvoiceItems also creates rvroInvoiceItemsDetails, so both tables are new
		// together.
		if(!mDB.CheckTableExists("rvroInvoiceItems")){
			mDB.ExecutePatchSql("CREATE TABLE [rvroInvoiceItems] ([inspectionId] nvarchar(20), [itemId] nvarchar(50), [serviceType] nvarchar(100), [description] nvarchar(100),[sortServiceType] nvarchar(200), [status] nvarchar(2) )");
			mDB.ExecutePatchSql("CREATE TABLE [rvroInvoiceItemsDetails] ([id] nvarchar(50), [synced] int(4), [inspectionId] nvarchar(20), [detailsId] nvarchar(50), [itemId] nvarchar(50), [serviceType] nvarchar(100), [startDate] nvarchar(50),[endDate] nvarchar(50), [duration] nvarchar(50))");
		}
		
		// A details table made before id and synced were part of it gets both columns here.
		if(!mDB.CheckColumnExists("rvroInvoiceItemsDetails", "id")){
			mDB.ExecutePatchSql("ALTER TABLE rvroInvoiceItemsDetails ADD COLUMN [id] nvarchar(50) ");
			mDB.ExecutePatchSql("ALTER TABLE rvroInvoiceItemsDetails ADD COLUMN [synced] nvarchar(50)");
		}
		
		if(!mDB.CheckTableExists("recipient")){
			mDB.ExecutePatchSql("CREATE TABLE [recipient] ([inspectorId] nvarchar(50), [firstName] nvarchar(50), [lastName] nvarchar(50), [role] nvarchar(50), [tempUser] nvarchar(2), [wTimeDate] nvarchar(50))");
		}
		
		// inspLogId is the marker for three RepNote columns added together.
		if(!mDB.CheckColumnExists("RepNote", "inspLogId")){
			mDB.ExecutePatchSql("ALTER TABLE RepNote ADD COLUMN [inspLogId] nvarchar(50) ");
			mDB.ExecutePatchSql("ALTER TABLE RepNote ADD COLUMN [inspectorId] nvarchar(50) ");
			mDB.ExecutePatchSql("ALTER TABLE RepNote ADD COLUMN [riskId] nvarchar(50) ");
		}
		
		if(!mDB.CheckTableExists("repNote_recipient")){
			mDB.ExecutePatchSql("CREATE TABLE [repNote_recipient] ([id] integer PRIMARY KEY autoincrement, [inspLogId] nvarchar(50), [inspectorId] nvarchar(50), [inspectionId] nvarchar(50))");
		}
		
		if(!mDB.CheckColumnExists("header", "riskId")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN riskId nvarchar(50) default ''");
		}
		
		if(!mDB.CheckColumnExists("rvroInvoiceItems", "serviceNote")){
			mDB.ExecutePatchSql("ALTER TABLE rvroInvoiceItems ADD COLUMN serviceNote nvarchar(2000) default ''");
		}
		
		if(!mDB.CheckTableExists("rvroInvoiceStartEndTime")){
			mDB.ExecutePatchSql("CREATE TABLE [rvroInvoiceStartEndTime] ([id] nvarchar(50), [synced] int(4),[inspectionId] nvarchar(20), [detailsId] nvarchar(50), [serviceType] nvarchar(100), [startDate] nvarchar(50),[endDate] nvarchar(50), [duration] nvarchar(50), [status] nvarchar(50), [msg] nvarchar(2000), [wTimeStamp] TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
		}
		
		// onTeam is the marker for three header columns added together.
		if(!mDB.CheckColumnExists("header", "onTeam")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [onTeam] nvarchar(50) default '0'");
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [teamMember] nvarchar(2000) default ''");
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [upc] nvarchar(50) default '0'");
		}
		
		if(!mDB.CheckColumnExists("insptr", "onTeam")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [onTeam] nvarchar(50) default '0'");
		}
		
		if(!mDB.CheckColumnExists("inspAtt", "fieldCode")){
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [fieldCode] nvarchar(50) default ''");
		}
		
		// topicId is the marker for the topicId and topicLocalId pair.
		if(!mDB.CheckColumnExists("RepNote", "topicId")){
			mDB.ExecutePatchSql("ALTER TABLE RepNote ADD COLUMN [topicId] nvarchar(50) default '0'");
			mDB.ExecutePatchSql("ALTER TABLE RepNote ADD COLUMN [topicLocalId] nvarchar(50) default '0'");
		}
		
		if(!mDB.CheckTableExists("topicNote")){
			mDB.ExecutePatchSql("CREATE TABLE [topicNote]( [id] integer PRIMARY KEY autoincrement, [topicId] nvarchar(50), [type] nvarchar(50), [topicNote] nvarchar(2000), [wTimeStamp] nvarchar(50))");
		}

		if(!mDB.CheckTableExists("codeTable")){
			mDB.ExecutePatchSql("CREATE TABLE [codeTable]([id] integer PRIMARY KEY autoincrement,  [code] nvarchar(50), [value] nvarchar(50))");
		}
		
		if(!mDB.CheckColumnExists("inspAtt", "inspLogId")){
			mDB.ExecutePatchSql("ALTER TABLE inspAtt ADD COLUMN [inspLogId] nvarchar(50) default ''");
		}
		
		if(!mDB.CheckColumnExists("prcFct", "avdOption")){
			mDB.ExecutePatchSql("ALTER TABLE [prcFct] ADD COLUMN [avdOption] nvarchar(255) default '|2|'");
		}
		
		if(!mDB.CheckColumnExists("prcFct", "formula")){
			mDB.ExecutePatchSql("ALTER TABLE [prcFct] ADD COLUMN [formula] nvarchar(255) default ''");
		}

		if(!mDB.CheckColumnExists("reportIssue", "issueId")){
			mDB.ExecutePatchSql("ALTER TABLE [reportIssue] ADD COLUMN [issueId] int(4) default ''");
		}
		
		if(!mDB.CheckColumnExists("product", "avdOption")){
			mDB.ExecutePatchSql("ALTER TABLE [product] ADD COLUMN [avdOption] nvarchar(255) default ''");
		}
			
		if(!mDB.CheckColumnExists("InspST", "priority")){
			mDB.ExecutePatchSql("ALTER TABLE [InspST] ADD COLUMN [priority] nvarchar(50) default ''");
		}
		if(!mDB.CheckTableExists("issueAtt")){
			mDB.ExecutePatchSql("CREATE TABLE [issueAtt]([id] int(4) NOT NULL,[inspectionId] nvarchar(20),[name] nvarchar(128),[wTimeStamp] datetime(8),[type] nvarchar(20), [stage] nvarchar(50), [isCard] char(1), issueId nvarchar(50) default '')");
		}
		
		if(!mDB.CheckColumnExists("InspST", "issueId")){
			mDB.ExecutePatchSql("ALTER TABLE [InspST] ADD COLUMN [issueId] nvarchar(50) default ''");
		}
		
		if(!mDB.CheckColumnExists("header", "isScheduling")){
			mDB.ExecutePatchSql("ALTER TABLE [header] ADD COLUMN [isScheduling] int(4) default 0");
		}	
		
		if(!mDB.CheckColumnExists("header", "schedulTime")){
			mDB.ExecutePatchSql("ALTER TABLE [header] ADD COLUMN [schedulTime] nvarchar(50) default ''");
		}	
		
		if(!mDB.CheckColumnExists("header", "hasDownloadHistory")){
			mDB.ExecutePatchSql("ALTER TABLE [header] ADD COLUMN [hasDownloadHistory] int(4) default 0");
		}	
		
		// SQLite ignores case in table names, so "inspatt" in the statements names the inspAtt
		// table used above; OrgWidth also stands for OrgHeight.
		if(!mDB.CheckColumnExists("inspatt", "OrgWidth")){
			mDB.ExecutePatchSql("alter TABLE inspatt add column OrgWidth int(4) default 0");
			mDB.ExecutePatchSql("alter TABLE inspatt add column OrgHeight int(4) default 0");
		}	
		
		if(!mDB.CheckColumnExists("insptr", "country")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [country] nvarchar(50) default ''");
		}
		if(!mDB.CheckTableExists("formRank")){
			mDB.ExecutePatchSql("CREATE TABLE [formRank]([prcFctCode] nvarchar(50) NOT NULL,[fctGrpCode] nvarchar(50) NOT NULL,[productCode] nvarchar(50) NOT NULL,[companyId] int(4) NOT NULL,[value] nvarchar(255) NOT NULL,[rank] varchar(10),[wTimeStamp] datetime(8), Primary Key(prcFctCode,fctGrpCode,productCode,companyId,value)  )");
		}
		if(!mDB.CheckColumnExists("insptr", "saveToAlbum")){
			mDB.ExecutePatchSql("ALTER TABLE insptr ADD COLUMN [saveToAlbum] int(4) default 1");
		}
		
		if(!mDB.CheckColumnExists("header", "timeZone")){
			mDB.ExecutePatchSql("ALTER TABLE header ADD COLUMN [timeZone] nvarchar(100) NULL default ''");
		}
		
	}
	

	/**
	 * Runs the given script unchanged with no catch, so a failing statement reaches the caller.
	 */
	public void PatchSql(String script) {
		mDB = new DBHelper(_context);
		mDB.ExecutePatchSql(script);
		mDB.close();
	}
	
	/**
	 * No catch; returns the helper's count for the named table.
	 */
	public int GetTableRowsCount(String table) {
		int count = 0;
		mDB = new DBHelper(_context);
		count = mDB.GetTableRowsCount(table);
		mDB.close();
		return count;	
	}
	

	/**
	 * Declares SQLException but catches the helper call's SQLException and logs it.
	 */
	public void InsertAppLogs(String module,String description) throws SQLException {
		mDB = new DBHelper(_context);
		
		try{
			mDB.InsertAppLogs(module, description);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();

	}
	
	/**
	 * Stores the sync time for the account; an SQL failure is logged only.
	 */
	public void UpdateLastSyncTime(Date lastSyncTime, String accountNo) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateLastSyncTime(lastSyncTime, accountNo);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();

	}
	
	/**
	 * Same as UpdateLastSyncTime for the form sync time.
	 */
	public void UpdateLastFormSyncTime(Date lastSyncTime, String accountNo) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateLastFormSyncTime(lastSyncTime, accountNo);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();

	}

	/**
	 * Get last sync Time
	 * @param accountNo
	 */
	public String GetLastSyncTime(String accountNo) {		
		// No catch here, so a failure reaches the caller and the helper's string is returned as
		// is.
		mDB = new DBHelper(_context);

		String result = mDB.GetLastSyncTime(accountNo);
		mDB.close();
		
		return result;
	}
	
	/**
	 * Get last patch Time
	 * @param accountNo
	 */
	public String GetLastPatchTime(String accountNo) {		
		// Same shape as GetLastSyncTime: no catch, helper result returned directly.
		mDB = new DBHelper(_context);

		String result = mDB.GetLastPatchTime(accountNo);
		mDB.close();
		
		return result;
	}
	
	/**
	 * Stores the patch time for the account; failures are logged only.
	 */
	public void UpdateLastPatchTime(Date lastPatchTime, String accountNo) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateLastPatchTime(lastPatchTime, accountNo);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();

	}
	
	/**
	 * Returns the helper's list, or an empty list on SQL failure; GetAllInspNa below calls a
	 * different DBHelper method for the same id.
	 */
	public ArrayList GetInspNa(String inspectionId) {
		
		ArrayList result = new ArrayList();
		
		mDB = new DBHelper(_context);
		
		try{	
			result = mDB.GetInspNa(inspectionId);
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Returns the helper's list for the inspection, or an empty list on SQL failure.
	 */
	public ArrayList GetAllInspNa(String inspectionId) {
		
		ArrayList result = new ArrayList();
		
		mDB = new DBHelper(_context);
		
		try{	
			result = mDB.GetAllInspNa(inspectionId);
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * One-argument form; the overload below adds product code and company id.
	 */
	public ArrayList GetInspFG(String inspectionId){
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetInspFG(inspectionId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Passes product code and company id along with the inspection; empty list on SQL failure.
	 */
	public ArrayList GetInspFG(String inspectionId,String prdcode,String companyId){
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetInspFG(inspectionId,prdcode,companyId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Returns the helper's list, or an empty list when an SQLException is caught.
	 */
	public ArrayList GetInspSig(String inspectionId){
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetInspSig(inspectionId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}

	/**
	 * Runs sql through the helper and returns its boolean; a caught SQLException gives false. The
	 * finally block closes the helper on both paths.
	 */
	public boolean ExecuteExpression(String sql){
		mDB = new DBHelper(_context);
		try{
			return mDB.ExecuteExpression(sql);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return false;

	}

	
	/**
	 * factorGroupCode and realGroupCode are both forwarded; wTimeStamp is a caller-formatted
	 * string.
	 */
	public void InsertMultipleGroup(String inspectionId, String factorGroupCode,String realGroupCode,String wTimeStamp) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.InsertMultipleGroup(inspectionId, factorGroupCode,realGroupCode,wTimeStamp);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	
	/**
	 * Declares SQLException but catches the helper's one and logs it.
	 */
	public void DeleteMultipleGroup(String inspectionId, String groupInstanceId) throws SQLException {
		mDB = new DBHelper(_context);
		
		try{
			mDB.DeleteMultipleGroup(inspectionId, groupInstanceId);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
	}
	/**
	 * No catch; an SQLException from the helper reaches the caller, as the throws clause states.
	 */
	public boolean IsMultipleGroupForm(String formCoId, String productCode) throws SQLException {
		mDB = new DBHelper(_context);
		
		boolean hasMultipleGrp = mDB.IsMultipleGroupForm(formCoId, productCode);
		
		mDB.close();
		
		return hasMultipleGrp;
	}
	
	/**
	 * Passes 1 as the helper's third argument, where GetGroupsByProdCD passes 0.
	 */
	public ArrayList GetMultipleGroupsByProdCD(String productCode,String companyId) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetGroupsByProdCD(productCode, companyId, 1); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result;
	}
	
	/**
	 * Returns the helper's groups, or an empty list when an SQLException is caught.
	 */
	public ArrayList GetMultipleGroupData(String inspectionId) {
		ArrayList result = new ArrayList();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetMultipleGroupData(inspectionId); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		return result;
		
	}
	
	/**
	 * Loads the groups for the inspection, then fills each group's JobFactors with a per-group
	 * query, all on one helper. This overload takes inspectionId first, while the three-argument
	 * one below takes productCode first.
	 */
	public ArrayList GetMultipleFactorData(String inspectionId, String productCode) {
		ArrayList result = new ArrayList();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetMultipleGroupData(inspectionId); 
			
			for(int i=0; i<result.size(); i++){
				JobFactorGroup jfg = (JobFactorGroup)result.get(i);
				
				jfg.JobFactors = mDB.GetMultipleFactorData(productCode, inspectionId,jfg.FactorGroupCode); 
			}
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		return result;		
	}
	

	/**
	 * Single-group query with productCode first; empty list on SQL failure.
	 */
	public ArrayList GetMultipleFactorData(String productCode, String inspectionId, String group) {
		ArrayList result = new ArrayList();
		
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetMultipleFactorData(productCode, inspectionId, group); 
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		return result;
		
	}
	
	/**
	 * Gathers the JobFactors of every group into one list and saves it with a single SaveInsptn
	 * call, so an empty input saves an empty list.
	 */
	public void SaveMultipleGroupData(ArrayList lstData) {
		mDB = new DBHelper(_context);
		
		try{
			ArrayList insert = new ArrayList();
			for(int i=0;i<lstData.size();i++){
				JobFactorGroup grp = (JobFactorGroup)lstData.get(i);
				insert.addAll(grp.JobFactors);
			}
			mDB.SaveInsptn(insert);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
	}	
	
 	/**
 	 * Returns the helper's map, or null when an SQLException is caught.
 	 */
 	public HashMap<String,JobFactorGroup> GetFactorGroup(String productCode,String companyId){ 
 		mDB = new DBHelper(_context);
		
		try{
			return mDB.GetFactorGroup(productCode,companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			mDB.close();
			return null;
		}
 		
	}
 	/**
 	 * Returns the helper's map, or null when an SQLException is caught; the throws clause is never
 	 * used by the caught helper call.
 	 */
 	public HashMap<String,JobPrcFactor> GetPrcFactor(String productCode,String companyId,String inspectionId) throws SQLException{
 		mDB = new DBHelper(_context);
		
		try{
			return mDB.GetPrcFactor(productCode,companyId,inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			mDB.close();
			return null;
		}
 		
	}
	/**
	 * Two-key map form, grouping option lists by key, unlike the four-argument GetETData that
	 * returns one list; null after a caught SQL failure.
	 */
	public HashMap<String,ArrayList<ETData>> GetETData(String productCode,String companyId) throws SQLException{
		mDB = new DBHelper(_context);
		
		try{
			return mDB.GetETData(productCode,companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			mDB.close();
			return null;
		}
 		
	}

 	/**
 	 * Saves the map of factors through the helper in one call; failures logged only.
 	 */
 	public void SaveInsptn2(HashMap<String,JobPrcFactor> data) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveInsptn2(data);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
	}	
	

	/**
	 * Saves the news list in one helper call; failures logged only.
	 */
	public void SaveNews(ArrayList<AlertNews> as) {

		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveNews(as);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	
	}

	/**
	 * Returns the helper's list, or null when an SQLException is caught.
	 */
	public ArrayList<AlertNews> GetNews() {
		mDB = new DBHelper(_context);
		
		try{
			return mDB.GetNews();
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return null;		
	}
	

	/**
	 * Returns the helper's name, or "" when an SQLException is caught.
	 */
	public String GetCompanyName(int companyId) {
		mDB = new DBHelper(_context);
		
		try{
			return mDB.GetCompanyName(companyId);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return "";	
	}
	
	/**
	 * The methods ending in 2 take string lists (or, for stages, product and company) and call
	 * DBHelper methods of the same names; each opens and closes its own helper.
	 */
	public void DeleteFctGrps2(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteFctGrps2(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
	}

	public void InsertFctGrps2(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertFctGrps2(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
	}

	/**
	 * Delete half for price factors in the string-list form.
	 */
	public void DeleteprcFcts2(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteprcFcts2(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Insert half for price factors in the string-list form.
	 */
	public void InsertPrcFcts2(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertPrcFcts2(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();	
	}

	/**
	 * Catches every Exception, like DeleteETDatas, while InsertETDatas2 catches only SQLException.
	 */
	public void DeleteETDatas2(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteETDatas2(lst);
		}catch (Exception ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Insert half for ET data in the string-list form.
	 */
	public void InsertETDatas2(ArrayList<String> lst) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertETDatas2(lst);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}
	
	
	/**
	 * Stages removed by product and company in the second form.
	 */
	public void DeleteStages2(String prdCode,String companyId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteStages2(prdCode,companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Inserts the stage strings through the helper.
	 */
	public void InsertStages2(ArrayList<String> lstStages) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertStages2(lstStages);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();			
	}
	
	/**
	 * Sub-stages removed by product and company in the second form.
	 */
	public void DeleteSubStages2(String prdCode,String companyId) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteSubStages2(prdCode,companyId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();		
	}

	/**
	 * Inserts the sub-stage strings through the helper.
	 */
	public void InsertSubStages2(ArrayList<String> lstStages) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertSubStages2(lstStages);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();			
	}
	/**
	 * The finally block closes the helper even after a successful return; a caught SQL failure
	 * gives a new empty list.
	 */
	public ArrayList<String> GetHeaderPropertyId(String inspectorId){
		mDB = new DBHelper(_context);
		try{
			return mDB.GetHeaderPropertyId(inspectorId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return new ArrayList<String>();
	}
	
	/**
	 * Returns the helper's photos for the given property ids, or an empty list on SQL failure;
	 * finally closes the helper.
	 */
	public ArrayList<PropertyPhoto> GetPropertyPhoto(ArrayList<String> list){
		mDB = new DBHelper(_context);
		try{
			return mDB.GetPropertyPhoto(list);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return new ArrayList<PropertyPhoto>();
	}
	
	/**
	 * One-argument form; the overload below also passes a language code.
	 */
	public ArrayList<PropertyPhoto> GetFirstPropertyPhoto(ArrayList<String> list){
		mDB = new DBHelper(_context);
		try{
			return mDB.GetFirstPropertyPhoto(list);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return new ArrayList<PropertyPhoto>();
	}
	
	/**
	 * Same as the overload above with currentLanguage forwarded to the helper.
	 */
	public ArrayList<PropertyPhoto> GetFirstPropertyPhoto(ArrayList<String> list,String currentLanguage){
		mDB = new DBHelper(_context);
		try{
			return mDB.GetFirstPropertyPhoto(list,currentLanguage);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return new ArrayList<PropertyPhoto>();
	}
	
	 /**
	  * Returns the helper's string for one field of one group, or "" when an SQLException is
	  * caught.
	  */
	 public String GetFieldValue(String inspectionid,String groupcode,String prcFctCode){ 
	 		mDB = new DBHelper(_context); 
			try{
				return mDB.GetFieldValue(inspectionid,groupcode,prcFctCode);
			}catch (SQLException ex){
				Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			}finally{
				mDB.close();
			}
			return "";
	 		
	 } 
	/**
	 * Saves the photo list; the finally block closes the helper whether or not the save failed.
	 */
	public void SavePropertyPhoto(ArrayList<PropertyPhoto> list){
		mDB = new DBHelper(_context);
		try{
			mDB.SavePropertyPhoto(list);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	public void PRAGMAOFF() throws SQLException {
		mDB = new DBHelper(_context);
		
		try {
			mDB.PRAGMAOFF();
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} finally {
			mDB.close();
		}
	}

	public void PRAGMAON() throws SQLException {
		mDB = new DBHelper(_context);
		
		try {
			mDB.PRAGMAON();
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} finally {
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's sync time string, or "" when an SQLException is caught.
	 */
	public String GetGroupsSyncTime(String productCode, String companyId) throws SQLException {
		mDB = new DBHelper(_context);

		try {

			return mDB.GetGroupsSyncTime(productCode, companyId);

		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} finally {
			mDB.close();
		}
		
		return "";
	}

	/**
	 * Stores one point; an SQL failure is logged only.
	 */
	public void InsertRoutePoint(RoutePoint point) {
		mDB = new DBHelper(_context);
		try{
			mDB.InsertRoutePoint(point);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Forwards the route id to the helper; failures logged only.
	 */
	public void UpdateRoutePoints(String routeId) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateRoutePoints(routeId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Returns the helper's points, or an empty list on SQL failure.
	 */
	public ArrayList<RoutePoint> GetRoutePoints() {
		ArrayList<RoutePoint> result = new ArrayList<RoutePoint>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetRoutePoints();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}

	/**
	 * Passes a latitude and longitude box plus the current date; returns the helper's strings, or
	 * an empty list on SQL failure.
	 */
	public ArrayList<String> GetJobEnterRange(double minLat,double maxLat,double minLng, double maxLng,Date currentDate) {
		ArrayList<String> result = new ArrayList<String>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetJobEnterRange(minLat,maxLat,minLng, maxLng, currentDate);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Passes two boxes, the first four bounds and then the exit bounds, in that order.
	 */
	public ArrayList<String> GetJobExitRange(double minLat,double maxLat,double minLng, double maxLng,double exitMinLat,double exitMaxLat,double exitMinLng, double exitMaxLng) {
		ArrayList<String> result = new ArrayList<String>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetJobExitRange(minLat,maxLat,minLng, maxLng,exitMinLat,exitMaxLat,exitMinLng, exitMaxLng);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	/**
	 * manualStart is an int forwarded with the date; UpdateEnterDate2 below calls a separate
	 * DBHelper method with the same arguments.
	 */
	public void UpdateEnterDate(String inspectionId,Date date,int manualStart) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateEnterDate(inspectionId,date,manualStart);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Same arguments as UpdateEnterDate but a different helper method.
	 */
	public void UpdateEnterDate2(String inspectionId,Date date,int manualStart) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateEnterDate2(inspectionId,date,manualStart);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Stores the exit date for the inspection; failures logged only.
	 */
	public void UpdateExitDate(String inspectionId,Date date) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateExitDate(inspectionId,date);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Forwards the inspection id to clear its stored dates; failures logged only.
	 */
	public void EmptyEnterExitDate(String inspectionId) {
		mDB = new DBHelper(_context);
		try{
			mDB.EmptyEnterExitDate(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	/**
	 * ect is forwarded as a string; failures logged only.
	 */
	public void UpdateECT(String inspectionId,String ect) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateECT(inspectionId,ect);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	/**
	 * Marks the inspection's dates as synced through the helper.
	 */
	public void UpdateDateSynced(String inspectionId) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateDateSynced(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Enter-date counterpart of UpdateDateSynced.
	 */
	public void UpdateEnterDateSynced(String inspectionId) {
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateEnterDateSynced(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Returns the helper's point, or the blank RoutePoint built here after a caught SQL failure.
	 */
	public RoutePoint GetFirstRoutePoint() {
		RoutePoint point = new RoutePoint();
		mDB = new DBHelper(_context);

		try {
			
			point = mDB.GetFirstRoutePoint();
		
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();

		return point;
	}
	
	/**
	 * Returns the helper's jobs, or an empty list on SQL failure.
	 */
	public ArrayList<Header> GetJobsForDateSync() {
		ArrayList<Header> result = new ArrayList<Header>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.GetJobsForDateSync();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Declares SQLException but catches and logs it.
	 */
	public void DeleteRoutePoint() throws SQLException{
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteRoutePoint();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}

	
	/**
	 * Returns the helper's jobs, or an empty list on SQL failure.
	 */
	public ArrayList<Header> getJobsForFlagSync() {
		ArrayList<Header> result = new ArrayList<Header>();
		mDB = new DBHelper(_context);
		
		try{
			result = mDB.getJobsForFlagSync();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		return result;
	}
	
	/**
	 * Returns the helper's points, or an empty list on SQL failure.
	 */
	public ArrayList<RoutePoint> GetUnloggedRoutePoints() {
		ArrayList<RoutePoint> result = new ArrayList<RoutePoint>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetUnloggedRoutePoints();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();

		return result;
	}

	/**
	 * Returns the helper's point for the related route, or a blank RoutePoint after a caught SQL
	 * failure.
	 */
	public RoutePoint GetLastestRelatedRoutePoint(String relatedRouteId) {
		RoutePoint point = new RoutePoint();
		mDB = new DBHelper(_context);
		try{
			point = mDB.GetLastestRelatedRoutePoint(relatedRouteId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
		return point;
	}
	
	/**
	 * The route wrappers that return boolean give the helper's result, or false when an
	 * SQLException is caught.
	 */
	public boolean UpdateRoutePointsToSynced(Date lastSyncTime) {
		boolean result = false;
		mDB = new DBHelper(_context);
		try{
			result = mDB.UpdateRoutePointsToSynced(lastSyncTime);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}
	
	public boolean UpdateRoutePointRelatedRouteId(String routeId, String relatedRouteId) {
		boolean result = false;
		mDB = new DBHelper(_context);
		try{
			result = mDB.UpdateRoutePointRelatedRouteId(routeId, relatedRouteId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Returns the helper's success flag; false also after a caught SQL failure.
	 */
	public boolean InsertRoute(Route route) {
		boolean result = false;
		mDB = new DBHelper(_context);
		try{
			result = mDB.InsertRoute(route);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Forwards the date to the helper; failures logged only.
	 */
	public void DeleteRoute(Date date) {
		mDB = new DBHelper(_context);
		try{
			mDB.DeleteRoute(date);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Returns the helper's routes of that type, or an empty list on SQL failure.
	 */
	public ArrayList<Route> GetRoutesByType(int type) {
		ArrayList<Route> result = new ArrayList<Route>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetRoutesByType(type);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Filters by type and synced flag; empty list on SQL failure.
	 */
	public ArrayList<Route> GetRoutesForSync(int type, int synced) {
		ArrayList<Route> result = new ArrayList<Route>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.GetRoutesForSync(type, synced);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Returns the helper's route, or a blank Route after a caught SQL failure.
	 */
	public Route GetLatestRoute() {
		Route route = new Route();
		mDB = new DBHelper(_context);

		try {
			route = mDB.GetLatestRoute();
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();

		return route;
	}
	
	/**
	 * Returns the helper's flag, or false after a caught SQL failure.
	 */
	public boolean UpdateRoute(Route route) {
		boolean result = false;
		mDB = new DBHelper(_context);
		try{
			result = mDB.UpdateRoute(route);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Stores the synced flag for the route; false after a caught SQL failure.
	 */
	public boolean UpdateRouteStatus(String routeId, int synced) {
		boolean result = false;
		mDB = new DBHelper(_context);
		try{
			result = mDB.UpdateRouteStatus(routeId, synced);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Stores the type for the route; false after a caught SQL failure.
	 */
	public boolean UpdateRouteType(String routeId, int type) {
		boolean result = false;
		mDB = new DBHelper(_context);
		try{
			result = mDB.UpdateRouteType(routeId, type);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		return result;
	}

	/**
	 * Returns the helper's issues, or an empty list when an SQLException is caught.
	 */
	public ArrayList<ReportIssue> GetReportIssue() {
		ArrayList<ReportIssue> items = new ArrayList<ReportIssue>();
		mDB = new DBHelper(_context);

		try {
			
			items = mDB.GetReportIssue();
		
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();

		return items;
	}

	/**
	 * Two-id form; the overload below also passes issueId. Both close the helper in finally.
	 */
	public void UpdateReportIssue(String reportId,String inspectionId){
		mDB = new DBHelper(_context);
		try {
			
			mDB.UpdateReportIssue(reportId, inspectionId);
		
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally {
			mDB.close();
		}
	}
	
	public void UpdateReportIssue(String reportId,String inspectionId,String issueId){
		mDB = new DBHelper(_context);
		try {
			
			mDB.UpdateReportIssue(reportId, inspectionId,issueId);
		
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally {
			mDB.close();
		}
	}
	/**
	 * Catches every Exception, not only SQL ones, and closes the helper in finally.
	 */
	public ArrayList<JobAttachment> GetReportIssuePhoto() {
		ArrayList<JobAttachment> lst = new ArrayList<JobAttachment>();
		mDB = new DBHelper(_context);

		try {
			
			lst = mDB.GetReportIssuePhoto();
		
		} catch (Exception ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} finally {
			mDB.close();
		}


		return lst;
	}

	/**
	 * Filters by report id; any Exception is logged and leaves an empty list.
	 */
	public ArrayList<JobAttachment> GetReportIssuePhoto(String reportId) {
		ArrayList<JobAttachment> lst = new ArrayList<JobAttachment>();
		mDB = new DBHelper(_context);

		try {
			
			lst = mDB.GetReportIssuePhoto(reportId);
		
		} catch (Exception ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();

		return lst;
	}
	
	/**
	 * Returns the helper's int for the saved issue, or 0 when an SQLException is caught; finally
	 * closes the helper on both paths.
	 */
	public int SaveReportIssue(ReportIssue obj) {
		mDB = new DBHelper(_context);

		try {
			
			return mDB.SaveReportIssue(obj);
		
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} finally {
			mDB.close();
		}

		return 0;
	}
	
	/**
	 * Updates the report photo; finally closes the helper either way.
	 */
	public void UpdateReportPhoto(JobAttachment att) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateReportPhoto(att);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}

	/**
	 * Returns null, not an empty map, when an SQLException is caught.
	 */
	public HashMap<String,String> GetFormUI() {
		HashMap<String,String> list = null;
		mDB = new DBHelper(_context);

		try {
			
			list = mDB.GetFormUI();
		
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		} finally {
			mDB.close();
		}
		
		return list;
	}

	/**
	 * Saves the form name map; finally closes the helper.
	 */
	public void SaveFormUI(HashMap<String,String> formUIs){
		mDB = new DBHelper(_context);
		try{
			mDB.SaveFormUI(formUIs);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Clears stored form UI rows through the helper; finally closes it.
	 */
	public void DeleteFormUI(){
		mDB = new DBHelper(_context);

		try{
			mDB.DeleteFormUI();
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
	}
	
	/**
	 * Returns null rather than an empty list after a caught SQL failure.
	 */
	public ArrayList<MobileAppRating> GetAppRating(int inspectorId){
		ArrayList<MobileAppRating> list = null;
		mDB = new DBHelper(_context);
		
		try{
			list = mDB.GetAppRating(inspectorId);
		
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return list;
	}
	
	/**
	 * Updates the given rating; finally closes the helper.
	 */
	public void UpdateAppRating(MobileAppRating rating){
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateAppRating(rating);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Inserts the given rating; finally closes the helper.
	 */
	public void InsertAppRating(MobileAppRating rating){
		mDB = new DBHelper(_context);
		
		try{
			mDB.InsertAppRating(rating);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's int, or 0 when an SQLException is caught.
	 */
	public int isReviewedApp(int inspectorId){
		int isReviewed = 0;
		mDB = new DBHelper(_context);
		
		try{
			isReviewed = mDB.isReviewedApp(inspectorId);
		
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return isReviewed;
	}
	
	/**
	 * Like GetAppRating, returns null after a caught SQL failure.
	 */
	public ArrayList<MobileAppRating> GetPendingSyncRecords(int inspectorId){
		ArrayList<MobileAppRating> list = null;
		mDB = new DBHelper(_context);
		
		try{
			list = mDB.GetPendingSyncRecords(inspectorId);
		
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		
		return list;
	}

	/**
	 * All twelve delete and insert sets go to the helper in one call, unlike the per-table
	 * wrappers above. Returns false only when an SQLException is caught, true otherwise; isReset
	 * is a Boolean object passed through unchanged. The finally block closes the helper on both
	 * paths.
	 */
	public boolean downloadForms(HashSet<String> deleteFctGrp, HashSet<String> deletePrcFct,
			HashSet<String> deleteEtdata, HashSet<String> deleteStage,
			HashSet<String> deleteSubStage, HashSet<String> deleteFormRank,
			HashSet<String> insertFctGrp, HashSet<String> insertPrcFct,
			HashSet<String> insertEtdata, HashSet<String> insertStage,
			HashSet<String> insertSubStage, HashSet<String> insertFormRank,
			Boolean isReset) {

		mDB = new DBHelper(_context);
		try{
			mDB.downloadForms(deleteFctGrp, deletePrcFct,
					 deleteEtdata, deleteStage,
					 deleteSubStage, deleteFormRank,
					 insertFctGrp, insertPrcFct,
					 insertEtdata, insertStage,
					 insertSubStage, insertFormRank,
					 isReset);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			return false;
		}finally{
			mDB.close();
		}
		return true;
	}
	
	/**
	 * Forwards the inspection id; finally closes the helper.
	 */
	public void UpdateRepNotesReader(String inspectionId){
		mDB = new DBHelper(_context);
		try{
			mDB.UpdateRepNotesReader(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's jobs, or a new empty list after a caught SQL failure.
	 */
	public ArrayList<Header> GetJobsForReject() {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetJobsForReject();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<Header>();
	}
	
	/**
	 * Saves the items list; finally closes the helper.
	 */
	public void saveRvroInvoiceItems(ArrayList<RVROInvoiceItems> rvroObjs) {
		mDB = new DBHelper(_context);
		try{
			mDB.saveRvroInvoiceItems(rvroObjs);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's items for the inspection, or an empty list on SQL failure.
	 */
	public ArrayList<RVROInvoiceItems> getRvroInvoiceItems(String inspectionId) {
		ArrayList<RVROInvoiceItems> result = new ArrayList<RVROInvoiceItems>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.getRvroInvoiceItems(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return result;
	}
	
	/**
	 * Adds one details row; finally closes the helper.
	 */
	public void addRvroInvoiceItemsDetails(RVROInvoiceItemsDetails rvroObj) {
		mDB = new DBHelper(_context);
		try{
			mDB.addRvroInvoiceItemsDetails(rvroObj);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Status update for one item; finally closes the helper.
	 */
	public void updateRvroInvoiceItemsStatus(RVROInvoiceItems rvroObj){
		mDB = new DBHelper(_context);
		try{
			mDB.updateRvroInvoiceItemsStatus(rvroObj);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Note update for one item; finally closes the helper.
	 */
	public void updateRvroInvoiceItemsNote(RVROInvoiceItems rvroObj){
		mDB = new DBHelper(_context);
		try{
			mDB.updateRvroInvoiceItemsNote(rvroObj);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's details, or an empty list on SQL failure.
	 */
	public ArrayList<RVROInvoiceItemsDetails> getRvroInvoiceItemsDetails() {
		ArrayList<RVROInvoiceItemsDetails> result = new ArrayList<RVROInvoiceItemsDetails>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.getRvroInvoiceItemsDetails();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return result;
	}
	
	/**
	 * Filters details by inspection and service type; empty list on SQL failure.
	 */
	public ArrayList<RVROInvoiceItemsDetails> getRvroInvoiceItemsDetailsById(String inspectionId, String serviceType) {
		ArrayList<RVROInvoiceItemsDetails> result = new ArrayList<RVROInvoiceItemsDetails>();
		mDB = new DBHelper(_context);
		try{
			result = mDB.getRvroInvoiceItemsDetailsById(inspectionId, serviceType);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return result;
	}
	
	/**
	 * Passes rowId and detailId unchanged; closes outside any finally.
	 */
	public void updateRvroInvoiceItemsDetails(String rowId,String detailId){
		mDB = new DBHelper(_context);
		try{
			mDB.updateRvroInvoiceItemsDetails(rowId,detailId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	
	/**
	 * Forwards the recipient list; finally closes the helper.
	 */
	public void updateRecipient(ArrayList<Recipient> list) {
		mDB = new DBHelper(_context);
		try{
			mDB.updateRecipient(list);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's recipients, or a new empty list after a caught SQL failure.
	 */
	public ArrayList<Recipient> GetRecipient() {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetRecipient();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<Recipient>();
	}
	
	/**
	 * Returns the helper's rows for inspLogId, or an empty list on SQL failure.
	 */
	public ArrayList<RepNote_Recipient> GetRepNotesRecipient(String inspLogId) {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetRepNotesRecipient(inspLogId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote_Recipient>();
	}
	
	/**
	 * Saves the rows; finally closes the helper.
	 */
	public void SaveRepNoteRecipient(ArrayList<RepNote_Recipient> list) {
		mDB = new DBHelper(_context);
		try{
			mDB.SaveRepNoteRecipient(list);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * GetRepNotes, GetTopicRepNotes and GetAllRepNotes differ only in the DBHelper method they
	 * call; each gives an empty list on SQL failure.
	 */
	public ArrayList<RepNote> GetRepNotes() {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetRepNotes();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote>();
	}
	
	public ArrayList<RepNote> GetTopicRepNotes() {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetTopicRepNotes();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote>();
	}
	
	public ArrayList<RepNote> GetAllRepNotes() {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetAllRepNotes();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote>();
	}
	
	/**
	 * Declares SQLException but catches it; oldType and newType are forwarded unchanged.
	 */
	public void UpdateRepNotesType(String oldType,String newType) throws SQLException {
		mDB = new DBHelper(_context);
		
		try{
			mDB.UpdateRepNotesType(oldType, newType);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Saves one start and end time object; finally closes the helper.
	 */
	public void saveRvroInvoiceStartEndTime(RVROInvoiceStartEndTime rvroObjs) {
		mDB = new DBHelper(_context);
		try{
			mDB.saveRvroInvoiceStartEndTime(rvroObjs);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's rows, or an empty list on SQL failure.
	 */
	public ArrayList<RVROInvoiceStartEndTime> getRvroInvoiceStartEndTime() {
		mDB = new DBHelper(_context);
		try{
			return mDB.getRvroInvoiceStartEndTime();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RVROInvoiceStartEndTime>();
	}
	
	/**
	 * Takes no argument; the helper decides which rows change.
	 */
	public void updateRvroStartEndTime() {
		mDB = new DBHelper(_context);
		try{
			mDB.updateRvroStartEndTime();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's rows for the inspection, or an empty list on SQL failure.
	 */
	public ArrayList<RVROInvoiceStartEndTime> getALLRvroInvoiceStartEndTime(String inspectionId) {
		mDB = new DBHelper(_context);
		try{
			return mDB.getALLRvroInvoiceStartEndTime(inspectionId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RVROInvoiceStartEndTime>();
	}
	
	/**
	 * Returns the helper's int, or 0 when an SQLException is caught, although the method declares
	 * it.
	 */
	public int saveMessages(Messages msgs) throws SQLException {
		mDB = new DBHelper(_context);
		
		try{
			return mDB.saveMessages(msgs);
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return 0;
	}
	
	/**
	 * Returns the helper's notes for the inspection and topic, or an empty list on SQL failure.
	 */
	public ArrayList<RepNote> getMessages(String inspectionId, String topicId) {
		mDB = new DBHelper(_context);
		try{
			return mDB.getMessages(inspectionId, topicId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote>();
	}
	
	/**
	 * Stores one code and value pair; getCodeTable reads a value back by code.
	 */
	public void saveCodeTable(String code,String value) {
		mDB = new DBHelper(_context);
		try{
			mDB.saveCodeTable(code, value);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Returns the helper's value for the code, or "" when an SQLException is caught.
	 */
	public String getCodeTable(String code) {
		mDB = new DBHelper(_context);
		try{
			return mDB.getCodeTable(code);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return "";
	}
	
	/**
	 * Returns the helper's notes, or an empty list on SQL failure.
	 */
	public ArrayList<RepNote> GetTopicsAndJob() {
		mDB = new DBHelper(_context);
		try{
			return mDB.GetTopicsAndJob();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote>();
	}
	
	/**
	 * Passes the local id and the web id in that order; finally closes the helper.
	 */
	public void updateTopicId(String localId, String webId) {
		mDB = new DBHelper(_context);
		try{
			mDB.updateTopicId(localId, webId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Same order as updateTopicId: local id first, then web id.
	 */
	public void updateRepNoteId(String localId, String webId) {
		mDB = new DBHelper(_context);
		try{
			mDB.updateRepNoteId(localId, webId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
	}
	
	/**
	 * Looks up by the string topicId; a blank TopicNote comes back after a caught SQL failure.
	 */
	public TopicNote getTopicByTopicId(String topicId) {
		mDB = new DBHelper(_context);
		try{
			return mDB.getTopicByTopicId(topicId);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new TopicNote();
	}
	
	/**
	 * Looks up by the int id; a blank TopicNote comes back after a caught SQL failure.
	 */
	public TopicNote getTopicById(int id) {
		mDB = new DBHelper(_context);
		try{
			return mDB.getTopicById(id);
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new TopicNote();
	}
	
	/**
	 * Returns the helper's notes, or an empty list on SQL failure.
	 */
	public ArrayList<RepNote> getUnreadeNote() {
		mDB = new DBHelper(_context);
		try{
			return mDB.getUnreadeNote();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}finally{
			mDB.close();
		}
		return new ArrayList<RepNote>();
	}
	
	/**
	 * Saves the raw list through the helper; failures logged only.
	 */
	public void SaveIssueInspAtt(ArrayList values) {
		mDB = new DBHelper(_context);
		
		try{
			mDB.SaveIssueInspAtt(values);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	

	/**
	 * Returns the helper's list, or a new empty list after a caught SQL failure.
	 */
	public ArrayList<JobAttachment> GetIssueAtts(String issueId) {
		mDB = new DBHelper(_context);
		try {
			return mDB.GetIssueAtts(issueId);
		} catch (SQLException ex) {
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			mDB.close();
			return new ArrayList<JobAttachment>();
		}
	}
	
	/**
	 * Returns the helper's list, or a new empty list after a caught SQL failure.
	 */
	public ArrayList<String> GetHistoryJobList(){
		mDB = new DBHelper(_context);
		try{
			return mDB.GetHistoryJobList();
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
			mDB.close();
			return new ArrayList<String>();
		}
	}
	
	/**
	 * hasDownloadHistory is forwarded as a string with the inspection id.
	 */
	public void updateHeaderDownloadHistoryPhoto(String hasDownloadHistory, String inspectionId){
		mDB = new DBHelper(_context);
		try{
			 mDB.updateHeaderDownloadHistoryPhoto(hasDownloadHistory, inspectionId);
		}catch (SQLException ex){ 
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
	}
	
	/**
	 * Returns the helper's int for the file and inspection, or 0 when an SQLException is caught.
	 */
	public int CheckSendPhoto(String fileName, String inspectionId) {
		
		int result = 0;
		
		mDB = new DBHelper(_context);
		
		try{	
			result = mDB.CheckSendPhoto(fileName, inspectionId);
			
		}catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		
		mDB.close();
		
		return result; 
	}
	
	/**
	 * Compares the product against productTimestamp through the helper; false when an SQLException
	 * is caught.
	 */
	public boolean checkProductNeedSync(String companyId, String prdCode, Date productTimestamp){
		mDB = new DBHelper(_context);
		boolean needSync = false;
		try {
			needSync = mDB.checkProductNeedSync(companyId, prdCode, productTimestamp);
		} catch (SQLException ex){
			Log.e(CommonConstant.TAG, Log.getStackTraceString(ex));
		}
		mDB.close();
		
		return needSync;
	}
	
}
