/*
 * Inspector account and preferences: identity, login, role, sync timestamps and contact details as
 * text, plus four integer settings.
 */
package com.calnonex.ezMobile.dataEntity;

public class Inspector {
	public String InspectorId;
	public String CompanyId;
	public String FirstName;
	public String LastName;
	public String Title;
	public String Login;
	public String Password;
	public String SavePWD;
	public String Role;
	public String Status;
	public String Counter;
	/**
	 * Sync times are kept as text and start empty.
	 */
	public String LastSyncTime;
	public String LastFormSyncTime;
	public String LastPatchScriptTime;
	public String AppDay;
	public String Phone;
	public int SelPhotoStage;
	public int DataValidation;
	public int AutoFocus;
	public int SaveToAlbum;
	public String Sig;
	public String Email;
	public String WorkPhone;
	public String ContractorCode;
	public String ABCCode;
	public String Country;
	public String plan;

	public Inspector()
	{
		InspectorId = "";
		CompanyId = "";
		FirstName = "";
		LastName = "";
		Title = "";
		Login = "";
		Password = "";
		SavePWD = "";
		Role = "";
		Status = "";
		Counter = "";
		LastSyncTime = "";
		LastFormSyncTime = "";
		LastPatchScriptTime = "";
		AppDay = "";
		Phone = "";
		// Unlike the text fields, these four integer settings start at non-empty values, so a
		// caller that never loads settings keeps 2, 1, 0 and 1.
		SelPhotoStage = 2;
		DataValidation = 1;
		AutoFocus = 0;
		SaveToAlbum = 1;
	    Sig = "";
 		Email = "";
 		WorkPhone = "";
 		ContractorCode = "";
 		ABCCode = "";
 		Country = "";
 		plan = "";
	}
}
