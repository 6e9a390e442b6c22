/*
 * Plain holder for one action rule: a type, an on-load flag, two criteria objects, a group code,
 * and factor and function lists.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class ActionRule {
	public String ActionType;
	public boolean OnLoad;
	public DisplayCriteria EnableCriteria;
	public DisplayCriteria ActionFields;
	public String GroupCode;
	public ArrayList<ExpressionEntity> FactorList;
	/**
	 * Untyped list, so callers cast its elements when reading them.
	 */
	public ArrayList FunctionList;
	public ActionRule()
	{
		ActionType = "";
		OnLoad = false;
		EnableCriteria = new DisplayCriteria();
		ActionFields = new DisplayCriteria();
		GroupCode = "";
		FactorList = new ArrayList<ExpressionEntity>();
		FunctionList = new ArrayList();
	}
}
