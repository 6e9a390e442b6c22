/*
 * Header record of one inspection job: identifiers, service and status, property address, schedule
 * and sync dates, photo counters and assorted flags. Each date has a Date field and a separate Str
 * text field, and the constructor sets every Date it touches to the epoch rather than null.
 * getSortNumFake gives unnumbered entries a large sort key, and getFullAddress formats the address
 * parts into one line.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class Header {
	public String InspectionId;
	public int CompanyId;
	public int OwnerCoId;
	public int FormCoId;
	public String ProductCode;
	public String ServiceCode;
	public String Status;
	public String PlicyNumber;
	public String Description;
	public String Note;
	public String Comments;
	public String Addr;
	public String City;
	public String State;
	public String Zip;
	public String county;
	public int InspectorId;
	public String RouteId;
	public int SortNum;
	public Date WindowStartDate;
	public Date DueDate;
	public Date DueRealRep;
	public Date InspectedDate;
	public Date IssuedDate;
	public Date DispatchDate;
	public String StrWindowStartDate;
	public String StrDueDate;
	public String StrDueRealRep;
	public String StrInspectedDate;
	public String StrIssuedDate;
	public int HistoryInspectionId;
	public int QC;
	public String RouteName;
	public String PhotoCompleted;
	public String IsChanged;
	public int PhotoCountOnServer;
	public String Longitude;
	public String Latitude;
	public String PropertyNote;
	public String RedoNote;
	public int Aspen;
	public int PPbid;
	public String ClientName;
	public String PropertyId;
	public String productName;
	public int ManualStart;
	public Date EnterDate;
	public Date ExitDate;
	public int DateSynced;
	public int EnterDateSynced;
	public String StrEnterDate;
	public String StrExitDate;
	public String TempValue;
	public String PropertyName;
	public String TimeZone;
	public String Insph2;
	public double cleaningFee;
	public String RiskId;
	public int NeedBackground;
	public int isLoss;
	/**
	 * Flag fields kept as text; the constructor sets these same defaults again.
	 */
	public String onTeam = "0"; 
	public String teamMember = "";
	public String upc = "0";
	public int isScheduling = 0;
	public String schedulTime = "";
	public String industryType = "";
	public int PhotoTaken;
	
	public Header()
	{
		InspectionId = "";
		CompanyId = 0;
		OwnerCoId = 0;
		FormCoId = 0;
		ProductCode = "";
		ServiceCode = "";
		Status = "";
		PlicyNumber = "";
		Description = "";
		Note = "";
		Comments = "";
		Addr = "";
		City = "";
		State = "";
		Zip = "";
		county = "";
		InspectorId = 0;
		RouteId = "";
		SortNum = 0;
		// new Date(0) is the epoch, so these dates are non-null and can be compared or formatted
		// without null checks.
		WindowStartDate = new Date(0);
		DueDate = new Date(0);
		DueRealRep = new Date(0);
		InspectedDate = new Date(0);
		IssuedDate = new Date(0);
		DispatchDate = new Date(0);
		StrWindowStartDate = "";
		StrDueDate = "";
		StrDueRealRep = "";
		StrInspectedDate = "";
		StrIssuedDate = "";
		HistoryInspectionId = 0;
		QC = 0;
		RouteName = "";
		PhotoCompleted = "";
		IsChanged = "";
		PhotoCountOnServer = 0;
		Longitude = "";
		Latitude = "";
		PropertyNote = "";
		RedoNote = "";
		Aspen = 0;
		PPbid = 0;
		ClientName = "";
		PropertyId = "";
		productName = "";
		EnterDate = new Date(0);
		ExitDate  = new Date(0);
		StrEnterDate = "";
		StrExitDate = "";
		DateSynced = 0;
		EnterDateSynced = 0;
		ManualStart = 0;
		TempValue = "";
		PropertyName = "";
		TimeZone = "";
		Insph2 = "";
		cleaningFee = 0;
		RiskId = "";
		NeedBackground = 0;
		isLoss = 0;
		onTeam = "0"; 
		teamMember = "";
		upc = "0";
		isScheduling = 0;
		schedulTime = "";
		industryType = "";
		PhotoTaken = 0;
	}
	
	/**
	 * Maps an unset SortNum of 0 to 9999, so in an ascending sort those entries follow any
	 * numbered below 9999; e.g. 3 stays 3 and 0 becomes 9999.
	 */
	public int getSortNumFake(){
		if(SortNum == 0){
			return 9999;
		}
		return SortNum;
	}
	
	/**
	 * E.g. Addr "A", City "B", State "C", Zip "D" gives "A, B, C D"; empty parts still leave their
	 * separators.
	 */
	public String getFullAddress(){
		return String.format("%s, %s, %s %s", Addr, City, State, Zip);
	}

}
