/*
 * One comparison term: a factor code, operator and compare value, plus control type, history flag,
 * attachment filters, a parameter and a system setting name. All of these start empty or false.
 */
package com.calnonex.ezMobile.dataEntity;

public class ExpressionEntity {
	public String GroupCode;
	public String FactorCode;
	public String Operator;
	public String CompareValue;
	public String Control;
	public String Type;
	public boolean FromHistory;
	public String AttachmentType;
	public String AttachmentStage;
	public String AttachmentIsCard;
	public String Parameter;
	public String SystemSettingToCompare;
	
	public ExpressionEntity()
	{
		GroupCode = "";
        FactorCode = "";
        Operator = "";
        CompareValue = "";

        Control = "";
        Type = "";
        FromHistory = false;
        AttachmentType = "";
        AttachmentStage = "";
        AttachmentIsCard = "";
        Parameter = "";
        SystemSettingToCompare = "";
	}
}
