/*
 * Clears the shared factor list and returns it empty, so nothing is ever flagged.
 */
package com.calnonex.ezMobile.android.UIFunc;

import java.util.ArrayList;

public class FuncMMINSP extends FuncBase {
	public ArrayList<Object> FillNoLockboxPresent()
	{
		factorList.clear();
		return factorList;
	}
}
